/*
 * Country entry sorted by an index letter derived from name_zh and moved through a Parcel.
 */
package com.seldanex.kangeqiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.core.util.NameIndexUtils;

public class CountryCode implements SortBean, Parcelable {

    public String name_zh, code;

    /**
     * Reads name_zh and then code, matching the order of writeToParcel.
     */
    public CountryCode(Parcel in) {
        name_zh = in.readString();
        code = in.readString();
    }

    public static final Creator<CountryCode> CREATOR = new Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel in) {
            return new CountryCode(in);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };

    @Override
    public String getIndex() {
        // Computed from name_zh on each call, with nothing cached.
        return NameIndexUtils.getIndexLetter(name_zh);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name_zh);
        dest.writeString(code);
    }
}
