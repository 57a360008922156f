/*
 * A plain member record: id, avatar, nickname and description, plus the screen and scheme
 * expiries, each given twice as a number and as a date string. Fields are public and each getter
 * returns its field unchanged; there are no setters, so whatever fills the record writes the
 * fields directly.
 */
package com.seldanex.kangeqiu.bean;

/**
 * 会员详情：头像、昵称、签名和投屏/方案权益的到期
 */
public class MemberDetail {
    public String member_id;
    public String avatar;
    public String nickname;
    public String description;
    public long screen_expired;
    public String screen_expired_date;
    public long scheme_expired;
    public String scheme_expired_date;

    public String getMember_id() {
        return member_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDescription() {
        return description;
    }

    public long getScreen_expired() {
        return screen_expired;
    }

    public String getScreen_expired_date() {
        return screen_expired_date;
    }

    public long getScheme_expired() {
        return scheme_expired;
    }

    public String getScheme_expired_date() {
        return scheme_expired_date;
    }
}
