/*
 * Holds a live stream source name and its list of SignalBean entries, and implements Parcelable so
 * it can be passed between Android components. writeToParcel writes a leading 1 before the name
 * and the list, and the Creator reads that int first and returns null when it is 0. Writer and
 * reader must therefore keep the same order: marker, name, list.
 */
package com.seldanex.kangeqiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 直播源名称bean
 */

public final class LiveSourceBean implements android.os.Parcelable {
    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Marker that the Creator checks first; removing it would make every later read start one
        // int too early.
        parcel.writeInt(1);
        parcel.writeString(this.name);
        parcel.writeList(this.list);
    }

    public String name;
    public List<SignalBean> list;

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // A 0 marker yields a null bean instead of an empty one, so callers reading from a
            // parcel must handle null.
            if (in.readInt() == 0) {
                return null;
            }
            LiveSourceBean bean = new LiveSourceBean();
            bean.name = in.readString();
            // Passing the SignalBean class loader lets readArrayList rebuild the list elements
            // that writeList wrote.
            bean.list = in.readArrayList(SignalBean.class.getClassLoader());
            return bean;
        }

        public final Object[] newArray(int size) {
            return new LiveSourceBean[size];
        }
    }
}
