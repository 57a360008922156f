/*
 * Returns the device id from TelephonyManager.getDeviceId, guarded first by a READ_PHONE_STATE
 * check and then by catching the SecurityException that newer Android versions throw to ordinary
 * apps; every failure path gives "".
 */
package com.adsdk.xad.core.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * The device's IMEI, or "" without the phone-state permission or where the system refuses it.
 */
public class ImeiUtils {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
