/*
 * Gathers device identifiers, OS level, maker and model, screen size, orientation, density and
 * user agent for ad requests. generateValues fills the fields in one pass from DeviceUtils,
 * ImeiUtils and Build. Until it runs, every field keeps its Java default of null or zero.
 */
package com.adsdk.xad.model;

import android.content.Context;
import android.os.Build;

import com.adsdk.xad.core.util.DeviceUtils;
import com.adsdk.xad.core.util.ImeiUtils;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    /**
     * 设备IMEI号
     */
    public String imei;
    /**
     * Android设备ID
     */
    public String androidId;
    /**
     * 序列号
     */
    public String serialNo;
    /**
     * UUID
     */
    public String uuid;
    /**
     * IMSI号
     */
    public String imsi;
    /**
     * 设备mac地址
     */
    public String mac;
    /**
     * 操作系统
     */
    public String os;
    /**
     * 操作系统版本
     */
    public int osLevel;
    /**
     * 设备制造商
     */
    public String manufacturer;
    /**
     * 设备品牌
     */
    public String brand;
    /**
     * 设备型号
     */
    public String model;
    /**
     * 屏幕宽度
     */
    public int screenWidth;
    /**
     * 屏幕高度
     */
    public int screenHeight;
    /**
     * 屏幕方向
     */
    public int orientation;
    /**
     * 浏览器userAgent
     */
    public String ua;
    /**
     * 屏幕密度
     */
    public float dip;

    /**
     * oaid
     */
    public String oaid;

    public void generateValues(Context context) {
        // A single try wraps every step, so an exception from any helper skips all later
        // assignments. Those fields keep their previous values, null or zero on a fresh object,
        // and the error is only printed.
        try {
            imei = ImeiUtils.getImei(context);
            androidId = DeviceUtils.getAndroidId(context);
            serialNo = DeviceUtils.getSerialNo();
            uuid = DeviceUtils.getUuid(context);
            imsi = DeviceUtils.getImsi(context);
            mac = DeviceUtils.getMac(context);
            os = "Android";
            osLevel = Build.VERSION.SDK_INT;

            manufacturer = DeviceUtils.getManufacturer();
            brand = DeviceUtils.getBrand();
            model = DeviceUtils.getModel();


            screenWidth = DeviceUtils.getScreenWidth(context);
            screenHeight = DeviceUtils.getScreenHeight(context);
            // Stores 1 when the screen is not landscape and 0 when it is.
            orientation = !DeviceUtils.isLandscape(context) ? 1 : 0;
            ua = DeviceUtils.getUserAgent();
            dip = DeviceUtils.getDensity(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
