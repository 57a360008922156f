/*
 * Carries one highlight record (video URL, time, cover, names, both Team sides, stage, ball type,
 * status and date) and implements Parcelable by hand. writeToParcel flattens the fields in a fixed
 * order. The nested Creator, exposed as the static CREATOR field, reads them back in that same
 * order, so any field that is added, removed or reordered must be changed in both methods
 * together.
 */
package com.seldanex.kangeqiu.bean

import android.os.Parcel
import android.os.Parcelable

data class HighlightsInfo(
    var video_url: String,
    var time: String,
    var cover: String,
    var name: String,
    var event_name: String,
    var home: Team,
    var away: Team,
    var stage: String,
    var ball_type: Int,
    var match_status_info: String,
    var match_date: String
) : Parcelable {
    /**
     * The no-argument constructor fills every string with an empty string, sets ball_type to 0 and
     * creates a default Team for each side.
     */
    constructor() : this(
        "", "", "", "", "", Team(), Team(), "", 0, "", ""
    ) {

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(video_url)
        dest.writeString(time)
        dest.writeString(cover)
        dest.writeString(name)
        dest.writeString(event_name)
        // Both Team sides go through their own Parcelable implementation, and createFromParcel
        // reads them back with this class's class loader.
        dest.writeParcelable(home, flags)
        dest.writeParcelable(away, flags)
        dest.writeString(stage)
        dest.writeInt(ball_type)
        dest.writeString(match_status_info)
        dest.writeString(match_date)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighlightsInfo> = Creator()
    }

    class Creator : Parcelable.Creator<HighlightsInfo> {
        /**
         * If any read from the parcel yields null, the matching !! throws a NullPointerException
         * instead of building an object with null fields.
         */
        override fun createFromParcel(parcel: Parcel): HighlightsInfo {
            // Fields are read in the same order writeToParcel writes them
            return HighlightsInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Team>(HighlightsInfo::class.java.classLoader)!!,
                parcel.readParcelable<Team>(HighlightsInfo::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<HighlightsInfo?> {
            return arrayOfNulls(size)
        }
    }

}
