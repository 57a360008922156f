/*
 * Holds one ad from a response: its identifiers, the Material to show, two extra key-value maps,
 * the click Operation, tracking URL lists, video and download info, and display settings such as
 * countdown, slideshow length and close-button behaviour. Fields are public and most also have a
 * getter and setter, but countDown, bgColor, weight, adExtra and adslotExtra have no setter and
 * are set by writing the field directly. getCustomAdData wraps the object for app code; that
 * wrapper copies the material text once and reads everything else back through this object. Since
 * the class implements Serializable, its object fields must be serializable too for an instance to
 * be serialized.
 */
package com.adsdk.xad.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AdInfo implements Serializable {

    /**
     * Values meant for closeBtnShowType; nothing in this class checks that the field holds one of
     * them, and closeBtnShowDelay is the wait that its javadoc pairs with the delayed case.
     */
    public static final int FLOAT_AD_CLOSE_BTN_TYPE_SHOW = 1;
    public static final int FLOAT_AD_CLOSE_BTN_TYPE_HIDE = 2;
    public static final int FLOAT_AD_CLOSE_BTN_TYPE_DELAY_SHOW = 3;

    /**
     * 请求ID
     */
    public String requestId;

    /**
     * 广告内容ID 广告ID
     */
    public String adId;
    /**
     * 广告位ID
     */
    public String adPosId;
    //广告类型
    public int adType;

    /**
     * 广告内容
     */
    public Material material;

    /**
     * 扩展参数
     */
    public HashMap<String, String> adExtra;
    /**
     * 广告位扩展参数
     */
    public HashMap<String, String> adslotExtra;

    /**
     * 点击行为
     */
    public Operation operation;
    /**
     * 跟踪器 跟踪地址
     */
    public TraceInfo tracker;
    /**
     * 视频信息
     */
    public VideoInfo videoInfo;

    public boolean needCache;

    /**
     * Defaults to true, so an ad that never sets it reports auto-skip. This includes the empty
     * AdInfo that CustomAdData builds when given null.
     */
    public boolean isAutoSkip = true;

    public long expirationTime;

    //倒计时
    public int countDown;

    //幻灯片时长
    public int slideShowDuration;

    /**
     * Has no getter or setter here; CustomAdData.getWeight reads the field directly.
     */
    public int weight;
    //背景色
    public String bgColor;

    /**
     * 关闭按钮出现类型
     */
    public int closeBtnShowType;

    /**
     * 悬浮类型广告关闭按钮延迟出现时间
     */
    public int closeBtnShowDelay;

    /**
     * May be null or empty; getDownloadInfo copes with both by returning null.
     */
    public ArrayList<DownloadInfo> downloadInfos;

    public HashMap<String, String> getAdExtra() {
        return adExtra;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public int getAdType() {
        return adType;
    }

    public HashMap<String, String> getAdslotExtra() {
        return adslotExtra;
    }

    public String getBgColor() {
        return bgColor;
    }

    public int getCloseBtnShowDelay() {
        return closeBtnShowDelay;
    }

    public int getCloseBtnShowType() {
        return closeBtnShowType;
    }

    /**
     * Builds a new wrapper on every call, so title, subtitle and the other material text are
     * copied as they stand now. A later change to material does not reach a wrapper made earlier,
     * while values the wrapper reads through this AdInfo do.
     */
    public CustomAdData getCustomAdData() {
        return new CustomAdData(this);
    }

    public int getCountDown() {
        return countDown;
    }

    /**
     * 返回第一个下载信息，没有则返回null
     */
    public DownloadInfo getDownloadInfo() {
        // Only the first entry is ever returned: a list of three gives the element at index 0, and
        // an empty or null list gives null.
        return downloadInfos != null && downloadInfos.size() > 0 ? downloadInfos.get(0) : null;
    }

    public ArrayList<DownloadInfo> getDownloadInfos() {
        return downloadInfos;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public Material getMaterial() {
        return material;
    }

    public Operation getOperation() {
        return operation;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSlideshowDuration() {
        return slideShowDuration;
    }

    public TraceInfo getTracker() {
        return tracker;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public boolean isAutoSkip() {
        return isAutoSkip;
    }

    public boolean isNeedCache() {
        return needCache;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAutoSkip(boolean autoSkip) {
        isAutoSkip = autoSkip;
    }

    public void setCloseBtnShowDelay(int closeBtnShowDelay) {
        this.closeBtnShowDelay = closeBtnShowDelay;
    }

    public void setCloseBtnShowType(int closeBtnShowType) {
        this.closeBtnShowType = closeBtnShowType;
    }

    public void setDownloadInfos(ArrayList<DownloadInfo> downloadInfos) {
        this.downloadInfos = downloadInfos;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSlideshowDuration(int slideShowDuration) {
        this.slideShowDuration = slideShowDuration;
    }

    public void setTracker(TraceInfo tracker) {
        this.tracker = tracker;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
