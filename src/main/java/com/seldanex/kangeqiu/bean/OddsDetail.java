/*
 * Pairs a name with one OddsData triple to form a single odds entry.
 */
package com.seldanex.kangeqiu.bean;

/**
 * 用于赔率的水位判断
 */
public class OddsDetail {

    public String name;
    public OddsData data;
}
