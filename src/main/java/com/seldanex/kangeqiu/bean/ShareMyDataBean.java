/*
 * The share totals invite_num and grand_total, with the same ShareActivityBean shape that Share
 * carries.
 */
package com.seldanex.kangeqiu.bean;

public class ShareMyDataBean {
    public int invite_num;
    public int grand_total;
    public ShareActivityBean activity_share;
}
