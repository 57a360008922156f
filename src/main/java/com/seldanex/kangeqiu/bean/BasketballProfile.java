/*
 * Pairs a home and an away overview. Either one may be null.
 */
package com.seldanex.kangeqiu.bean;

public class BasketballProfile {

    public BasketballOverviewData home;
    public BasketballOverviewData away;

}
