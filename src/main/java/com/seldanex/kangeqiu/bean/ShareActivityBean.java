/*
 * Holds an activity's long lave value, its start and end times as strings, and its list of
 * exchange entries.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class ShareActivityBean {
    public long lave;
    public List<ShareActivityExchangeBean> exchange;
    public String end_time;
    public String start_time;

}
