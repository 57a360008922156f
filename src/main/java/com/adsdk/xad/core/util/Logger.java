package com.adsdk.xad.core.util;

import android.util.Log;

import com.adsdk.xad.core.AppConfig;

/**
 * The SDK's log: debug lines only when AppConfig.enableLog is on, errors always.
 */
public class Logger {
    public static final String TAG = "XAd";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (AppConfig.enableLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
