/*
 * Holds share settings: title, content, link and image strings, the int is_share_activity and, in
 * activity_share, the activity's exchange data.
 */
package com.seldanex.kangeqiu.bean;

public class Share {

    public String title;
    public String content;
    public String share_url;
    public String back_img;
    public String site_url;
    public String rule_url;
    public int is_share_activity;
    public ShareActivityBean activity_share;
    public int invite_num;
    public String share_img;
    public String activity_url;
}
