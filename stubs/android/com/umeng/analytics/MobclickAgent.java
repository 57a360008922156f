package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for the Umeng analytics agent (not served by Maven): page timing calls are
 * accepted and counted, nothing is sent.
 */
public class MobclickAgent {
    private static int resumed;

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        if (resumed > 0) resumed--;
    }
}
