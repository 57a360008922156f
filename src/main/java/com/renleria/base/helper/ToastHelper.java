/*
 * Shows short or long toasts through one private path. That path returns without showing anything
 * when the context or message is null, and it uses the application context so the toast holds no
 * reference to the calling activity.
 */
package com.renleria.base.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastHelper {

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (context == null || message == null) return;
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}
