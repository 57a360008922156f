/*
 * Request body holding a device id plus an optional code and sign.
 */
package com.seldanex.kangeqiu.net.request;

public class InitializeReq {
    public String deviceid;
    public String code;
    public String sign;

    /**
     * The one-argument form leaves code and sign null, so a serializer sees them as absent or
     * null.
     */
    public InitializeReq(String device_id) {
        this.deviceid = device_id;
    }

    public InitializeReq(String device_id, String code, String sign) {
        this.deviceid = device_id;
        this.code = code;
        this.sign = sign;
    }
}
