/*
 * Holds one int, which defaults to 0 until assigned.
 */
package com.seldanex.kangeqiu.bean;

/**
 * 自定义通知数据
 */
public class CustomNotificationBean {

    public int mid;// 比赛ID
}
