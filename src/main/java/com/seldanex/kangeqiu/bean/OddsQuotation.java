/*
 * Maps string keys to OddsDetail entries for two snapshots of one odds market, frist and now.
 */
package com.seldanex.kangeqiu.bean;

import java.util.Map;

public class OddsQuotation {
    public Map<String, OddsDetail> frist;
    public Map<String, OddsDetail> now;
}
