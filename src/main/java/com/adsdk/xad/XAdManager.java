/*
 * Sets up the ad SDK once per process and keeps its shared state in static fields. initSDK checks
 * the application, app id and secret, stores the settings in AppConfig and runs AppInitializer. It
 * then builds a media cache proxy, registers activity callbacks, sets OkGo to three retries,
 * starts DownloadManager and registers a package-install receiver. After one successful initSDK,
 * later calls return early, and getCacheProxy hands out the proxy it built.
 */
package com.adsdk.xad;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.adsdk.xad.core.AppConfig;
import com.adsdk.xad.core.util.AppInitializer;
import com.adsdk.xad.core.util.Logger;
import com.adsdk.xad.download.DownloadManager;
import com.adsdk.xad.download.receiver.DownloadReceiver;
import com.lzy.okgo.OkGo;

import media.cache.proxy.CacheProxy;

public class XAdManager {
    /**
     * Stays null until initSDK builds the proxy, and stays null if the build throws.
     */
    public static CacheProxy cacheProxy;
    /**
     * Set only after the argument checks pass, so a call rejected for a missing argument can be
     * retried.
     */
    public static boolean initialized = false;

    /**
     * Finds the running-process entry whose pid matches this process; returns an empty string when
     * the ActivityManager or its process list is unavailable or nothing matches.
     */
    public static String getProcessName(Context context) {
        String pn = "";
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager)
                context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null && mActivityManager.getRunningAppProcesses() != null && mActivityManager.getRunningAppProcesses().size() > 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess != null && appProcess.pid == pid) {
                    pn = appProcess.processName;
                }
            }
        }
        return pn;
    }

    /**
     * 注册Activity切换监听
     */
    public static void registerActivityCallbacks(final Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Registers only when the current process name equals the package name, which is the app's
     * default process; an empty name from getProcessName never matches. Exceptions are printed and
     * swallowed so initSDK carries on.
     */
    public static void registerDownloadReceiver(Context context) {
        try {
            if (context.getPackageName().equals(getProcessName(context))) {
                DownloadReceiver mReceiver = new DownloadReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                // Package-added broadcasts carry a package: data URI, and a filter with no data
                // scheme would not match them.
                filter.addDataScheme("package");
                context.registerReceiver(mReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CacheProxy getCacheProxy() {
        return cacheProxy;
    }

    /**
     * Only application, appId and appSecret are checked; channel and userId are stored as given,
     * including null or empty.
     */
    public static void initSDK(Application application, String appId, String appSecret, String channel, String userId, boolean enableLog) {
        if (initialized) {
            Logger.debug("SDK已经初始化过");
            return;
        }

        // The checks run in order, so only the first failing argument is logged.
        String errorMsg = "";
        if (application == null) {
            errorMsg = "Application参数不能为空";
        } else if (TextUtils.isEmpty(appId)) {
            errorMsg = "AppId不能为空";
        } else if (TextUtils.isEmpty(appSecret)) {
            errorMsg = "AppSecret不能为空";
        }
        if (!errorMsg.isEmpty()) {
            Logger.error(errorMsg);
            return;
        }

        initialized = true;

        // These are written before AppInitializer.initialize runs, so anything it reads from
        // AppConfig sees the new values.
        AppConfig.appId = appId;
        AppConfig.channel = channel;
        AppConfig.appSecret = appSecret;
        AppConfig.userId = userId;
        AppConfig.enableLog = enableLog;

        AppInitializer.initialize(application);

        // Throwable is caught so a failing cache build leaves cacheProxy null without stopping the
        // remaining setup.
        try {
            CacheProxy.Builder builder = new CacheProxy.Builder(application);
            // 100 * 1024 * 1024 = 104,857,600 bytes, which still fits in an int.
            builder.setMaxCacheSize(100 * 1024 * 1024);
            cacheProxy = builder.build();
        } catch (Throwable e) {
            Logger.error(e.toString());
        }

        registerActivityCallbacks(application);

        // 下载初始化
        OkGo.getInstance().init(application).setRetryCount(3);
        DownloadManager.init(application);
        registerDownloadReceiver(application);
    }

    /**
     * Passes an empty userId; setUserId can fill it in afterwards.
     */
    public static void initSDK(Application application, String appId, String appSecret, String channel, boolean enableLog) {
        initSDK(application, appId, appSecret, channel, "", enableLog);
    }

    /**
     * Overwrites AppConfig.userId with no check of initialized, so it works before or after
     * initSDK.
     */
    public static void setUserId(String userId) {
        AppConfig.userId = userId;
    }

}
