/*
 * Records connection type, carrier and IP for an ad request. generateValues stores the int codes
 * read from DeviceUtils' result objects. No try block wraps these calls, so any exception reaches
 * the caller.
 */
package com.adsdk.xad.model;

import android.content.Context;

import com.adsdk.xad.core.util.DeviceUtils;

import java.io.Serializable;

public class NetworkInfo implements Serializable {

    /**
     * 网络连接类型
     */
    public int connectType;
    /**
     * 运营商类型
     */
    public int carrier;
    /**
     * 当前IP
     */
    public String ip;

    public void generateValues(Context context) {
        connectType = DeviceUtils.getNetworkType(context).getType();
        carrier = DeviceUtils.getCarrier(context).getValue();
        ip = DeviceUtils.getIpAddress(context);
    }

}
