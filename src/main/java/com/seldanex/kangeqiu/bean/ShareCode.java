/*
 * Carries a code with its app_key and userType, all as strings.
 */
package com.seldanex.kangeqiu.bean;

public class ShareCode {
    public String code;
    public String app_key;
    public String userType;
}
