/*
 * Bare request body with a code and a device id, both filled by assigning the fields directly.
 */
package com.seldanex.kangeqiu.net.request;

public class TokenReq {
    public String code;
    public String deviceid;
}
