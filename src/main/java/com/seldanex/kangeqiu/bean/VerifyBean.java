package com.seldanex.kangeqiu.bean;

/**
 * Holds a single sign string, the same field name used in SmsVerification.
 */
public class VerifyBean {
    public String sign;
}
