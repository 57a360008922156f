/*
 * Pairs a sign string with an int ext, as public fields.
 */
package com.seldanex.kangeqiu.bean;

public class SmsVerification {
    public String sign;
    public int ext;
}
