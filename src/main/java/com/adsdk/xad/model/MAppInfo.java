/*
 * Describes the host app for ad requests. generateValues copies appId and channel from static
 * AppConfig fields and gets the app name and version from AppInfoUtils. AppConfig has to be set
 * before the call, since its values are copied only as they stand at that moment.
 */
package com.adsdk.xad.model;

import android.content.Context;

import com.adsdk.xad.core.AppConfig;
import com.adsdk.xad.core.util.AppInfoUtils;

import java.io.Serializable;

public class MAppInfo implements Serializable {

    /**
     * 应用ID
     */
    public String appId;
    /**
     * Android设备包名 String
     */
    public String packageName;
    /**
     * 应用名称 String
     */
    public String appName;
    /**
     * 应用版本名 String
     */
    public String versionName;
    /**
     * 应用版本号 Long
     */
    public long versionCode;
    /**
     * 应用渠道 String
     */
    public String channel;
    
    public void generateValues(Context context) {
        appId = AppConfig.appId;
        packageName = context.getPackageName();
        appName = AppInfoUtils.getAppName(context);
        versionName = AppInfoUtils.getVersionName(context);
        versionCode = AppInfoUtils.getVersionCode(context);
        channel = AppConfig.channel;
    }

}
