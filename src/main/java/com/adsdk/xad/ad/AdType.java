/*
 * Integer codes for ad formats: splash through draw feed use 1 to 9, while CUSTOM_TYPE_DEFAULT is
 * 99, outside that run.
 */
package com.adsdk.xad.ad;

public class AdType {
    public static final int TYPE_SPLASH = 1;      // 开屏
    public static final int TYPE_BANNER = 2;      // 横幅
    public static final int TYPE_SLIDESHOW = 3;   // 轮播

    public static final int TYPE_IMAGE = 4;               // 图片
    public static final int TYPE_NATIVE_EXPRESS = 5;      // 信息流
    public static final int TYPE_INTERSTITIAL = 6;        // 插屏
    public static final int TYPE_APP = 7;                 // 应用
    public static final int TYPE_FLOAT = 8;               // 浮窗
    public static final int TYPE_DRAW_FEED = 9;           // Draw信息流

    public static final int CUSTOM_TYPE_DEFAULT = 99;
}
