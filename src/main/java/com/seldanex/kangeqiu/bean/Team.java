/*
 * One side of a match: name, logo and rank as strings, then nine int counts covering the score
 * fields and the yellow and red cards. It implements Parcelable so it can be passed in an Intent
 * or Bundle. The parcel constructor and writeToParcel must handle the fields in the same order and
 * with the same types.
 */
package com.seldanex.kangeqiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 球队：比赛里的主队或客队（名称、队徽、排名和各项比分）
 */
public class Team implements Parcelable {
    public String name;
    public String logo;
    public String rank;
    public int score;
    public int half_score;
    public int corner_score;
    public int after_score;
    public int penalty_score;
    public int home_score;
    public int visiting_score;
    public int yellow;
    public int red;

    public Team() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A new field has to go in at
     * the same position in both methods, or every later value lands in the wrong field.
     */
    protected Team(Parcel in) {
        name = in.readString();
        logo = in.readString();
        rank = in.readString();
        score = in.readInt();
        half_score = in.readInt();
        corner_score = in.readInt();
        after_score = in.readInt();
        penalty_score = in.readInt();
        home_score = in.readInt();
        visiting_score = in.readInt();
        yellow = in.readInt();
        red = in.readInt();
    }

    /**
     * flags is not needed here because every field is a String or an int, written directly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(rank);
        dest.writeInt(score);
        dest.writeInt(half_score);
        dest.writeInt(corner_score);
        dest.writeInt(after_score);
        dest.writeInt(penalty_score);
        dest.writeInt(home_score);
        dest.writeInt(visiting_score);
        dest.writeInt(yellow);
        dest.writeInt(red);
    }

    /**
     * Returns zero because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this field under exactly this name; the platform uses it to rebuild a
     * single team or an array of teams from a parcel.
     */
    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public int getHalf_score() {
        return half_score;
    }

    public int getCorner_score() {
        return corner_score;
    }

    public int getAfter_score() {
        return after_score;
    }

    public int getPenalty_score() {
        return penalty_score;
    }

    public int getHome_score() {
        return home_score;
    }

    public int getVisiting_score() {
        return visiting_score;
    }

    public int getYellow() {
        return yellow;
    }

    public int getRed() {
        return red;
    }
}
