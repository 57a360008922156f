package com.dueeeke.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/** Stand-in for DKVideoPlayer (not served): the few device helpers the app calls. */
public final class PlayerUtils {
    public static final int NO_NETWORK = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 4;
    public static final int NETWORK_OTHER = 5;

    private PlayerUtils() {
    }

    /** 0 none, 1 wifi, 4 mobile, 5 other. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NO_NETWORK;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NETWORK_WIFI;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return NETWORK_MOBILE;
        return NETWORK_OTHER;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * isIncludeNav is ignored: both sizes come from the resources' display metrics, while the
     * library counts the navigation bar when it is true.
     */
    public static int getScreenWidth(Context context, boolean isIncludeNav) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context, boolean isIncludeNav) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** A touch within 40 px of the screen's edges. */
    public static boolean isEdge(Context context, MotionEvent e) {
        int edge = 40;
        return e.getRawX() < edge || e.getRawX() > getScreenWidth(context, true) - edge
                || e.getRawY() < edge || e.getRawY() > getScreenHeight(context, true) - edge;
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
