/*
 * A user record with id, nickname, avatar, account identity, and the scheme expiry held both as a
 * number and as a date string. Getters and setters read and write the public fields unchanged.
 * account_identity has only a getter, so it can be set only through its field.
 */
package com.seldanex.kangeqiu.bean;

/**
 * 用户：评论作者、被回复的人，也是交给 H5 页面的当前用户
 */
public class UserBean {
    public String id;
    public String nickname;
    public String avatar;
    public String account_identity;
    public String scheme_expired_date;
    public long scheme_expired;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccount_identity() {
        return account_identity;
    }

    public String getScheme_expired_date() {
        return scheme_expired_date;
    }

    public void setScheme_expired_date(String scheme_expired_date) {
        this.scheme_expired_date = scheme_expired_date;
    }

    public long getScheme_expired() {
        return scheme_expired;
    }

    public void setScheme_expired(long scheme_expired) {
        this.scheme_expired = scheme_expired;
    }
}
