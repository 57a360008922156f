/*
 * Reads this app's versionName from the PackageManager, turning both a missing package and a null
 * versionName into an empty string.
 */
package com.renleria.base.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息工具
 */
public class PackageHelper {

    /** 本应用的版本名，取不到时为空串 */
    public static String getLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
