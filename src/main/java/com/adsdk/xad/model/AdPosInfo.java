/*
 * Describes one ad position for a request: its id, ad type, how many ads to ask for, and a size.
 * The two-argument constructor keeps adCount at 1 and leaves width and height at 0. The
 * five-argument constructor sets all five fields.
 */
package com.adsdk.xad.model;

import java.io.Serializable;

public class AdPosInfo implements Serializable {
    public String adPosId;
    /**
     * This default survives only the two-argument constructor; the five-argument one overwrites it
     * with whatever is passed, including 0.
     */
    public int adCount = 1;
    public int adType;
    public int width;
    public int height;

    public AdPosInfo(String adPosId, int adType) {
        this.adPosId = adPosId;
        this.adType = adType;
    }

    public AdPosInfo(String adPosId, int adType, int adCount, int width, int height) {
        this.adPosId = adPosId;
        this.adType = adType;
        this.adCount = adCount;
        this.width = width;
        this.height = height;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public int getAdType() {
        return adType;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
