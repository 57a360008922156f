/*
 * Six string fields for one side's basketball overview, all null until set.
 */
package com.seldanex.kangeqiu.bean;

public class BasketballOverviewData {

    public String position;
    public String last_10;
    public String home;
    public String away;
    public String streaks;
    public String vd;
}
