package cn.jpush.android.api;

import android.content.Context;

/**
 * Plain stand-in for the JPush client (not served by Maven): lifecycle calls are accepted,
 * no push service is started.
 */
public class JPushInterface {
    private static boolean resumed;

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }
}
