/*
 * Groups three OddsQuotation sets for one match, stored under the fields eu, asia and bs.
 */
package com.seldanex.kangeqiu.bean;

public class Odds {
    public OddsQuotation eu;
    public OddsQuotation asia;
    public OddsQuotation bs;
}
