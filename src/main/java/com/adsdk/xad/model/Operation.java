package com.adsdk.xad.model;

import android.content.Context;

import com.adsdk.xad.core.util.LinkOpener;
import com.adsdk.xad.download.DownloadManager;
import com.adsdk.xad.web.WebActivity;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.Serializable;

/**
 * Describes what a click on an ad does. type picks the action and value holds its target link.
 */
public class Operation implements Serializable {
    /**
     * 无任何响应类型
     */
    public static final int TYPE_NONE = 0;
    /**
     * 网页查看
     */
    public static final int TYPE_WEBVIEW = 1;
    /**
     * 浏览器打开
     */
    public static final int TYPE_BROWSER = 2;
    /**
     * 下载类型
     */
    public static final int TYPE_DOWNLOAD = 3;
    /**
     * 打开第三方应用
     */
    public static final int TYPE_DEEP_LINK = 4;

    /**
     * Has no case in handleClick, so handleClick takes no action for this type.
     */
    public static final int TYPE_CUSTOM = 5;

    /**
     * 点击类型
     */
    public int type = TYPE_NONE;

    /**
     * value类型
     */
    public int valueType;

    /**
     * 行为要跳转到的地址
     */
    public String value;

    /**
     * 打开第三方应用
     *
     * @param context
     * @param link    跳转链接
     */
    public void openDeepLink(Context context, String link) {
        LinkOpener.openDeepLink(context, link);
    }

    /**
     * 开发者可从广告回调中的 创建的{@link CustomAdData} 对象中获取该
     * {@link Operation} 对象
     *
     * @param context
     * @param adInfo
     * @param listener
     */
    public DownloadTask download(Context context, AdInfo adInfo, DownloadListener listener) {
        return DownloadManager.getInstance().download(context, adInfo, listener);
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getValueType() {
        return valueType;
    }

    /**
     * 具体操作 开发者可从广告回调中的 创建的{@link CustomAdData} 对象中获取该
     * {@link Operation} 对象
     *
     * @param context
     */
    public void handleClick(Context context, AdInfo adInfo) {
        // Same as the three-argument form with a null listener.
        handleClick(context, adInfo, null);
    }

    /**
     * 具体操作 开发者可从广告回调中的 创建的{@link CustomAdData} 对象中获取该
     * {@link Operation} 对象
     *
     * @param context
     * @param listener DownloadListener, 可以传null, 若开发者需要监听下载进度，则传开发者需要的listener 下载回调
     */
    public void handleClick(Context context, AdInfo adInfo, DownloadListener listener) {
        // Types without a case take no action, the same as TYPE_NONE.
        switch (type) {
            case TYPE_NONE:
                break;
            case TYPE_WEBVIEW:
                openWebView(context, adInfo, value);
                break;
            case TYPE_BROWSER:
                openBrowser(context, value);
                break;
            case TYPE_DEEP_LINK:
                openDeepLink(context, value);
                break;
            case TYPE_DOWNLOAD:
                // The returned DownloadTask is dropped here. Call download directly to keep it.
                download(context, adInfo, listener);
                break;
        }
    }

    /**
     * 具体跳转操作
     *
     * @param context
     * @param link    落地页链接
     */
    public void openBrowser(Context context, String link) {
        LinkOpener.openBrowser(context, link);
    }

    /**
     * 具体跳转操作
     *
     * @param context
     * @param link    落地页链接
     */
    public void openWebView(Context context, AdInfo adInfo, String link) {
        WebActivity.start(context, link, adInfo);
    }

}
