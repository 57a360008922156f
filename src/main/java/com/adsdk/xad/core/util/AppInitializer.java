package com.adsdk.xad.core.util;

import android.app.Application;

import com.adsdk.xad.core.AppConfig;

/**
 * Keeps the application the SDK was initialised with.
 */
public class AppInitializer {
    public static Application application;

    public static void initialize(Application app) {
        application = app;
        Logger.debug("initialized, appId = " + AppConfig.appId + ", channel = " + AppConfig.channel);
    }
}
