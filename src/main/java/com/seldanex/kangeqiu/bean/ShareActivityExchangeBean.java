/*
 * One exchange entry: an int num and three image strings for its done, undone and pop states.
 */
package com.seldanex.kangeqiu.bean;

public class ShareActivityExchangeBean {
    public int num;
    public String done_img;
    public String pop_img;
    public String undone_img;
}
