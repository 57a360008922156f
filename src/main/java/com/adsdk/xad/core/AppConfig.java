package com.adsdk.xad.core;

/**
 * The SDK's settings, set by XAdManager.initSDK and read with every ad request.
 */
public class AppConfig {
    public static String appId;
    public static String appSecret;
    public static String channel;
    public static String userId;
    public static boolean enableLog;
}
