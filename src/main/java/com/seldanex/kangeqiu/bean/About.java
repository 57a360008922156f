/*
 * Holds four string fields, each null until it is assigned.
 */
package com.seldanex.kangeqiu.bean;

public class About {

    public String business;
    public String introduction;
    public String customer_service;
    public String official_web;
}
