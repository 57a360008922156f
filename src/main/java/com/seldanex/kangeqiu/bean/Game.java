/*
 * Pairs an odds company name with its current (Instant) and opening (Initial) odds, all reached by
 * direct field access.
 */
package com.seldanex.kangeqiu.bean;

/**
 * @function 赔率公司及其初始、即时赔率
 */
public class Game {
    public String company;
    public Instant instant;
    public Initial initial;
}
