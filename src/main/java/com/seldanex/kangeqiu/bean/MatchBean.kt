/*
 * Groups an id and name with optional lists of ContinentBean countries and HotMatch events, and
 * implements Parcelable. The companion CREATOR passes incoming parcels to the secondary Parcel
 * constructor.
 */
package com.seldanex.kangeqiu.bean

import android.os.Parcel
import android.os.Parcelable

data class MatchBean(
    var id: Int,
    var name: String?,
    var countries: List<ContinentBean>?,
    var events: List<HotMatch>? = null,
) : Parcelable {
    // Restoring countries from a parcel is not supported
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        countries=TODO("countties")
    ) {
    }

    /**
     * Writes id first and then name, which matches the order in which the Parcel constructor reads
     * them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The named companion serves as the static CREATOR that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<MatchBean> {
        override fun createFromParcel(parcel: Parcel): MatchBean {
            return MatchBean(parcel)
        }

        override fun newArray(size: Int): Array<MatchBean?> {
            return arrayOfNulls(size)
        }
    }

}
