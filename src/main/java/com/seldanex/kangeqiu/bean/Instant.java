/*
 * Holds a company's current odds in the string fields ke, zhu and pan, the same shape as Initial.
 */
package com.seldanex.kangeqiu.bean;

/**
 * @function 当前的赔率
 */
public class Instant {
    public String ke;
    public String zhu;
    public String pan;
}
