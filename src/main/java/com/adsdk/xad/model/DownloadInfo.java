package com.adsdk.xad.model;

import java.io.Serializable;

/**
 * The app an ad offers for download: its APK address, package and name.
 */
public class DownloadInfo implements Serializable {
    public String url;
    public String packageName;
    public String appName;
}
