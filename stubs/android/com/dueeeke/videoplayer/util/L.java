package com.dueeeke.videoplayer.util;

import android.util.Log;

/** Stand-in for DKVideoPlayer (not served): its log helper. */
public final class L {
    private static final String TAG = "DKPlayer";

    private L() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
