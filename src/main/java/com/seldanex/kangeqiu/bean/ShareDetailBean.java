/*
 * One invited entry: nickname, avatar and created_at, all as strings.
 */
package com.seldanex.kangeqiu.bean;

public class ShareDetailBean {
    public String nickname;
    public String avatar;
    public String created_at;
}
