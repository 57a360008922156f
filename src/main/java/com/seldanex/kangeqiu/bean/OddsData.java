/*
 * Holds three odds values as strings in the fields home, visiting and mid.
 */
package com.seldanex.kangeqiu.bean;

public class OddsData {
    public String home;
    public String visiting;
    public String mid;
}
