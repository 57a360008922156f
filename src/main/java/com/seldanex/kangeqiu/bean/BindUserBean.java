/*
 * Carries three user strings and moves them through a Parcel in a fixed order.
 */
package com.seldanex.kangeqiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BindUserBean implements Parcelable {
    public String avatar;
    public String nickname;
    public String userid;

    public BindUserBean() {

    }
    /**
     * Reads avatar, nickname and userid in the order writeToParcel writes them. Reordering either
     * side swaps fields silently.
     */
    public BindUserBean(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
        userid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns it as null again.
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(userid);
    }

    public static final Creator<BindUserBean> CREATOR = new Creator<BindUserBean>() {
        @Override
        public BindUserBean createFromParcel(Parcel in) {
            return new BindUserBean(in);
        }

        @Override
        public BindUserBean[] newArray(int size) {
            return new BindUserBean[size];
        }
    };
}
