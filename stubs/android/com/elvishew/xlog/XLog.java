/*
 * These calls need no XLog.init here, whereas the library throws an IllegalStateException when it
 * was not initialised.
 */
package com.elvishew.xlog;

import android.util.Log;

/**
 * Stand-in for the XLog logger (not served by Maven): the static calls the app makes, printed
 * with android.util.Log under the tag "XLog".
 */
public class XLog {
    static final String DEFAULT_TAG = "XLog";

    public static Logger.Builder tag(String tag) {
        return new Logger.Builder().tag(tag);
    }

    public static void v(String msg) {
        Log.v(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void v(String format, Object... args) {
        Log.v(DEFAULT_TAG, Logger.format(format, args));
    }

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String format, Object... args) {
        Log.d(DEFAULT_TAG, Logger.format(format, args));
    }

    public static void i(String msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void i(String format, Object... args) {
        Log.i(DEFAULT_TAG, Logger.format(format, args));
    }

    public static void w(String msg) {
        Log.w(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void w(String format, Object... args) {
        Log.w(DEFAULT_TAG, Logger.format(format, args));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String format, Object... args) {
        Log.e(DEFAULT_TAG, Logger.format(format, args));
    }
}
