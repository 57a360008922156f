/*
 * Location data for an ad request; of its fields, generateValues sets only coordinateType, and
 * sets it to 1.
 */
package com.adsdk.xad.model;

import android.content.Context;

import java.io.Serializable;

public class GpsInfo implements Serializable {
    /**
     * 经度
     */
    public String longitude;
    /**
     * 纬度
     */
    public String latitude;
    /**
     * 坐标类型
     */
    public int coordinateType;
    /**
     * 地理信息时间戳
     */
    public long time;

    public void generateValues(Context context) {
        coordinateType = 1;
    }
}
