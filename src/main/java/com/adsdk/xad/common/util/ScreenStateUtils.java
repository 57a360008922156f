/*
 * Reads two screen facts from system services for the exposure check; a missing power service
 * counts as the screen being on, and a missing keyguard service counts as unlocked.
 */
package com.adsdk.xad.common.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Whether the screen is on and unlocked, for the exposure check.
 */
public class ScreenStateUtils {

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}
