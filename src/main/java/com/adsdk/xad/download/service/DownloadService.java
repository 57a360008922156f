/*
 * Reacts to commands passed as intent extras; the only command handled reports that an advertised
 * app finished installing. Callers use startAction, which puts an action name and a package name
 * into an intent and launches the service through startServiceCompat. onHandleIntent reads the
 * action and, for ACTION_PACKAGE_ADDED, passes the package to handlePackageAdded, which finds the
 * matching ad in DownloadManager, marks it installed and tracks an installFinish event.
 */
package com.adsdk.xad.download.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.adsdk.xad.util.app.AppInstallChecker;
import com.adsdk.xad.track.AdTracker;
import com.adsdk.xad.download.DownloadManager;
import com.adsdk.xad.model.AdInfo;

public class DownloadService extends IntentServiceCompat {
    public static final String LOG_TAG = DownloadService.class.getSimpleName();

    public DownloadService() {
        super(LOG_TAG);
    }


    public static void startServiceCompat(Context context, Intent intent) {
        try {
            // From API 26 the service is launched with startForegroundService, below that with
            // startService; any exception is only printed, so callers never learn that the launch
            // failed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startAction(Context context, String action, String pkg) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("action", action);
        intent.putExtra("pkg", pkg);
        startServiceCompat(context, intent);
    }

    /**
     * 应用安装完成后，上报对应广告的安装完成事件
     */
    private void handlePackageAdded(String packageName) {
        try {
            Context context = getApplicationContext();
            // Nothing is reported unless the name is non-empty and the checker confirms the
            // package is installed; a failed package lookup is caught below and only printed.
            if (!TextUtils.isEmpty(packageName)
                    && AppInstallChecker.isInstalled(context, packageName)) {
                // app installed
                int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                AdInfo adInfo = DownloadManager.getInstance().getAdInfo(packageName);
                // A package with no ad in DownloadManager is ignored; for a known ad, the
                // installed state is updated before the event is tracked.
                if (adInfo != null) {
                    DownloadManager.getInstance().onAppInstalled(adInfo);
                    AdTracker.getInstance().trackEvent(context, adInfo, adInfo.getAdPosId(), "installFinish");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent carries no command, so it is dropped.
        if (intent == null) {
            return;
        }

        final String action = intent.getStringExtra("action");
        Log.i(LOG_TAG, "action=" + action);
        //根据action处理服务命令
        if ("ACTION_PACKAGE_ADDED".equals(action)) {
            handlePackageAdded(intent.getStringExtra("pkg"));
        }
    }
}
