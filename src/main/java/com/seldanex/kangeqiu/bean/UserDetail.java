/*
 * Holds a user's profile and membership fields and makes them Parcelable, so an instance can be
 * passed between Android components inside an Intent or Bundle. The Parcel constructor and
 * writeToParcel must handle the fields in one fixed order, and CREATOR is the entry point Android
 * uses to rebuild instances from a Parcel.
 */
package com.seldanex.kangeqiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetail implements Parcelable {
    public String description;
    public String userid;
    public String favor;
    public String nickname;
    public String avatar;
    public String sex;
    public String score;
    public int mobile;
    public String mobile_number;
    public long screen_deadline;
    public String screen_expired_date;
    public String register_time;
    public int registration;
    /** 1 when the member has set a password (login by code alone leaves none) */
    public int is_set_password;
    /** the programme privilege: its expiry (0 none) and date, as on MemberDetail */
    public long scheme_expired;
    public String scheme_expired_date;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, which is not declaration
     * order: description comes after mobile_number. Reading a string where an int or long was
     * written shifts every later field, so a new field must go at the same position in both
     * methods. This is the only constructor the class has.
     */
    public UserDetail(Parcel in) {
        userid = in.readString();
        favor = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        sex = in.readString();
        score = in.readString();
        mobile = in.readInt();
        mobile_number = in.readString();
        description = in.readString();
        screen_deadline = in.readLong();
        screen_expired_date = in.readString();
        register_time = in.readString();
        registration = in.readInt();
        is_set_password = in.readInt();
        scheme_expired = in.readLong();
        scheme_expired_date = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to unparcel instances; newArray
     * only sizes an array, leaving every slot null.
     */
    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 says the parcelled fields contain no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(favor);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(sex);
        dest.writeString(score);
        dest.writeInt(mobile);
        dest.writeString(mobile_number);
        dest.writeString(description);
        dest.writeLong(screen_deadline);
        dest.writeString(screen_expired_date);
        dest.writeString(register_time);
        dest.writeInt(registration);
        dest.writeInt(is_set_password);
        dest.writeLong(scheme_expired);
        dest.writeString(scheme_expired_date);
    }
}
