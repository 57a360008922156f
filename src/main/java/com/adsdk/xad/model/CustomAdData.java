/*
 * Wraps an AdInfo so app code can read ad content and report ad events. The constructor copies the
 * ad id and the Material text fields into its own fields once. Other getters read through the
 * wrapped AdInfo on each call, so they reflect later changes to it. Each ad* method sends one
 * named event, with the AdInfo and its position id, to the AdTracker singleton.
 */
package com.adsdk.xad.model;

import android.content.Context;
import android.text.TextUtils;

import com.adsdk.xad.track.AdTracker;

import java.io.Serializable;
import java.util.HashMap;

public class CustomAdData implements Serializable {

    public String adId;
    /**
     * 标题
     */
    public String title;
    /**
     * 副标题
     */
    public String subtitle;
    /**
     * 图片地址
     */
    public String imageUrl;
    /**
     * 作者昵称、广告商
     */
    public String nickname;
    /**
     * 广告商头像
     */
    public String avatar;

    /**
     * Never null after construction, so the getters need no null check. A null argument yields an
     * empty AdInfo without a position id, so every event method on such a wrapper returns at once.
     */
    public AdInfo adInfo;


    public CustomAdData(AdInfo adInfo) {
        this.adInfo = adInfo != null ? adInfo : new AdInfo();
        adId = this.adInfo.getAdId();

        // When material is null, title, subtitle, imageUrl, nickname and avatar all stay null.
        Material material = this.adInfo.getMaterial();

        if (material != null) {
            title = material.getTitle();
            subtitle = material.getSubtitle();
            imageUrl = material.getImageUrl();
            nickname = material.getNickname();
            avatar = material.getAvatar();
        }
    }

    public void adClick(Context context) {
        // Guard shared by every event method: TextUtils.isEmpty is true for both null and an empty
        // string, so an ad without a position id reports nothing.
        if (TextUtils.isEmpty(adInfo.getAdPosId())) {
            return;
        }
        // The string literal is the event name passed to the tracker; the other event methods
        // differ from this one only in that name.
        AdTracker.getInstance().trackEvent(context, adInfo, adInfo.getAdPosId(), "click");
    }

    public void adClose(Context context) {
        if (TextUtils.isEmpty(adInfo.getAdPosId())) {
            return;
        }
        AdTracker.getInstance().trackEvent(context, adInfo, adInfo.getAdPosId(), "adClose");
    }

    public void adDownloadFinish(Context context) {
        if (TextUtils.isEmpty(adInfo.getAdPosId())) {
            return;
        }
        AdTracker.getInstance().trackEvent(context, adInfo, adInfo.getAdPosId(), "downloadFinish");
    }

    public void adDownloadStart(Context context) {
        if (TextUtils.isEmpty(adInfo.getAdPosId())) {
            return;
        }
        AdTracker.getInstance().trackEvent(context, adInfo, adInfo.getAdPosId(), "downloadStart");
    }

    public void adExposure(Context context) {
        if (TextUtils.isEmpty(adInfo.getAdPosId())) {
            return;
        }
        AdTracker.getInstance().trackEvent(context, adInfo, adInfo.getAdPosId(), "exposure");
    }

    public void adInstallFinish(Context context) {
        if (TextUtils.isEmpty(adInfo.getAdPosId())) {
            return;
        }
        AdTracker.getInstance().trackEvent(context, adInfo, adInfo.getAdPosId(), "installFinish");
    }

    public void adInstallStart(Context context) {
        if (TextUtils.isEmpty(adInfo.getAdPosId())) {
            return;
        }
        AdTracker.getInstance().trackEvent(context, adInfo, adInfo.getAdPosId(), "installStart");
    }

    public String getAdContextExtraParam(String key) {
        HashMap<String, String> extraParams = getAdContextExtraParams();
        // Returns null both when the extra map is absent and when the key is missing, so a caller
        // cannot tell the two apart.
        return extraParams == null ? null : extraParams.get(key);
    }

    public HashMap<String, String> getAdContextExtraParams() {
        return adInfo.getAdExtra();
    }

    public String getAdId() {
        return adId;
    }

    public String getAdPosExtraParam(String key) {
        HashMap<String, String> extraParams = getAdPosExtraParams();
        return extraParams == null ? null : extraParams.get(key);
    }

    public HashMap<String, String> getAdPosExtraParams() {
        return adInfo.getAdslotExtra();
    }

    public String getAuthorAvatar() {
        return avatar;
    }

    public String getBgColor() {
        return adInfo.getBgColor();
    }

    public int getCloseBtnShowDelay() {
        return adInfo.getCloseBtnShowDelay();
    }

    public int getCloseBtnShowType() {
        return adInfo.getCloseBtnShowType();
    }


    public int getCountDown() {
        return adInfo.getCountDown();
    }

    public DownloadInfo getDownloadInfo() {
        return adInfo.getDownloadInfo();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Turns countDown into a 1/0 flag: a countDown of 5 gives 1, while 0 or any negative value
     * gives 0.
     */
    public int getNeedCountDown() {
        return adInfo.getCountDown() > 0 ? 1 : 0;
    }


    public String getNickname() {
        return nickname;
    }

    public Operation getOperation() {
        return adInfo.getOperation();
    }

    public String getPosId() {
        return adInfo.getAdPosId();
    }

    public int getSlideshowDuration() {
        return adInfo.getSlideshowDuration();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public VideoInfo getVideoInfo() {
        return adInfo.getVideoInfo();
    }

    public int getWeight() {
        // Reads the field directly because AdInfo offers no getter for weight.
        return adInfo.weight;
    }

    public boolean isAutoSkip() {
        return adInfo.isAutoSkip();
    }
}
