/*
 * Groups eight Ad slots, one per match section, and moves them through a Parcel. writeToParcel
 * writes a marker int and then each slot with writeValue. Creator reads the marker and then reads
 * the slots back in the same order, so the two sequences must change together.
 */
package com.seldanex.kangeqiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 比赛广告
 */
public final class AdsMatch implements Parcelable {

    /**
     * A raw Creator, so createFromParcel returns Object and callers must cast the result.
     */
    public static final Parcelable.Creator CREATOR = new AdsMatch.Creator();
    public Ad analysis;
    public Ad chat;
    public Ad infor;
    public Ad lineup;
    public Ad odds;
    public Ad stats;
    public Ad tlive;
    public Ad video;

    public AdsMatch() {

    }

    public final Ad getAnalysis() {
        return analysis;
    }

    public final void setAnalysis(Ad analysis) {
        this.analysis = analysis;
    }

    public final Ad getChat() {
        return chat;
    }

    public final void setChat(Ad chat) {
        this.chat = chat;
    }

    public final Ad getInfor() {
        return infor;
    }

    public final void setInfor(Ad infor) {
        this.infor = infor;
    }

    public final Ad getLineup() {
        return lineup;
    }

    public final void setLineup(Ad lineup) {
        this.lineup = lineup;
    }

    public final Ad getOdds() {
        return odds;
    }

    public final void setOdds(Ad odds) {
        this.odds = odds;
    }

    public final Ad getStats() {
        return stats;
    }

    public final void setStats(Ad stats) {
        this.stats = stats;
    }

    public final Ad getTlive() {
        return tlive;
    }

    public final void setTlive(Ad tlive) {
        this.tlive = tlive;
    }

    public final Ad getVideo() {
        return video;
    }

    public final void setVideo(Ad video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Marker read by createFromParcel. It is always 1 here, so that method's null branch is
        // never taken for data written by this class.
        parcel.writeInt(1);
        // writeValue tags each value with its type, so a null slot is read back as null.
        parcel.writeValue(analysis);
        parcel.writeValue(chat);
        parcel.writeValue(infor);
        parcel.writeValue(lineup);
        parcel.writeValue(odds);
        parcel.writeValue(stats);
        parcel.writeValue(tlive);
        parcel.writeValue(video);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
            // Reads the leading int from writeToParcel; zero gives null, any other value a new
            // instance with its sections read back.
            if (source.readInt() == 0) {
                return null;
            }
            // Ad's class loader is handed to readValue so it can resolve the stored slot classes.
            ClassLoader loader = Ad.class.getClassLoader();
            AdsMatch match = new AdsMatch();
            // The order must match writeToParcel exactly. A mismatch assigns values to the wrong
            // section or fails the cast.
            match.analysis = (Ad) source.readValue(loader);
            match.chat = (Ad) source.readValue(loader);
            match.infor = (Ad) source.readValue(loader);
            match.lineup = (Ad) source.readValue(loader);
            match.odds = (Ad) source.readValue(loader);
            match.stats = (Ad) source.readValue(loader);
            match.tlive = (Ad) source.readValue(loader);
            match.video = (Ad) source.readValue(loader);
            return match;
        }

        @Override
        public final Object[] newArray(int size) {
            return new AdsMatch[size];
        }
    }
}
