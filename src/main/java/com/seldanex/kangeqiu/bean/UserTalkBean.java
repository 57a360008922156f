package com.seldanex.kangeqiu.bean;

/**
 * status is the only field and stays 0 until set.
 */
public class UserTalkBean {
    public int status;
}
