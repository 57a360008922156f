/*
 * Holds a company's opening odds in three string fields, ke, zhu and pan, read from the odds JSON.
 */
package com.seldanex.kangeqiu.bean;

/**
 * 足彩数据json中的数据
 */
public class Initial {
    public String ke;
    public String zhu;
    public String pan;
}
