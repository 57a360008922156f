package com.seldanex.kangeqiu.bean;

/**
 * id is a string here, unlike the int id in TagBean.
 */
public class UserInfo {
    public String avatar;
    public String id;
    public String nickname;
}
