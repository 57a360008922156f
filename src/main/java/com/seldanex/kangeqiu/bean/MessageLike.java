/*
 * Holds one like notification: ids for the record, the news item, the top comment and the comment,
 * a record status, and time, avatar, nickname and comment text strings. Objects come from a full
 * constructor that stores every argument as given, or from a mask constructor in the Kotlin
 * default-arguments pattern that nulls selected Strings first. Fields are public, and final
 * getters and setters touch them directly with no checks.
 */
package com.seldanex.kangeqiu.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageLike {
    public int id;
    public int news_id;
    public int top_comment_id;
    public int comment_id;
    public int message_record_status;
    public String time;
    public String avatar;
    public String nickname;
    public String comment_content;

    /**
     * Stores each argument unchanged: five ints first, then four Strings that may be null.
     */
    public MessageLike(int id, int news_id, int top_comment_id, int comment_id, int message_record_status, String time, String avatar, String nickname, String comment_content) {
        this.id = id;
        this.news_id = news_id;
        this.top_comment_id = top_comment_id;
        this.comment_id = comment_id;
        this.message_record_status = message_record_status;
        this.time = time;
        this.avatar = avatar;
        this.nickname = nickname;
        this.comment_content = comment_content;
    }

    // Default-arguments constructor: bits set in mask replace the matching String argument with null
    public MessageLike(int id, int news_id, int top_comment_id, int comment_id, int message_record_status, String time, String avatar, String nickname, String comment_content, int mask, DefaultConstructorMarker marker) {
        // The String parameters are the sixth to ninth, so their bits are 32, 64, 128 and 256; for
        // example, mask 384 (128 plus 256) nulls nickname and comment_content and keeps time and
        // avatar. Lower bits would belong to the ints and change nothing.
        this(id, news_id, top_comment_id, comment_id, message_record_status, (mask & 32) != 0 ? null : time, (mask & 64) != 0 ? null : avatar, (mask & 128) != 0 ? null : nickname, (mask & 256) != 0 ? null : comment_content);
    }

    /**
     * This getter and the ones below only read or write the public field, with no null checks or
     * copying.
     */
    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getNews_id() {
        return this.news_id;
    }

    public final void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public final int getTop_comment_id() {
        return this.top_comment_id;
    }

    public final void setTop_comment_id(int top_comment_id) {
        this.top_comment_id = top_comment_id;
    }

    public final int getComment_id() {
        return this.comment_id;
    }

    public final void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public final int getMessage_record_status() {
        return this.message_record_status;
    }

    public final void setMessage_record_status(int message_record_status) {
        this.message_record_status = message_record_status;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getComment_content() {
        return this.comment_content;
    }

    public final void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }
}
