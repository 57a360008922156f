/*
 * Checks whether a package is installed by asking the PackageManager for its info with no flags: a
 * NameNotFoundException means absent, a returned result means present.
 */
package com.adsdk.xad.util.app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a package is installed on the device.
 */
public class AppInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
