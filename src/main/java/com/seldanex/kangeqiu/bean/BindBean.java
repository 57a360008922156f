/*
 * Holds a sign string and two BindUserBean values, each null until set.
 */
package com.seldanex.kangeqiu.bean;

public class BindBean {
    public String sign;
    public BindUserBean currUser;
    public BindUserBean bindUser;
}
