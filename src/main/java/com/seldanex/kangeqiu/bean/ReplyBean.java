/*
 * Holds one reply in a discussion thread as read from JSON through Gson, whose @SerializedName
 * keys map snake_case names such as image_url_list and reply_to_main onto the Java fields. The
 * ten-argument constructor sets every field, the no-argument one passes defaults to it, and the
 * masked one lets a caller choose which arguments fall back to their defaults. Getters and setters
 * read and write the same public fields, so a value set through either route is seen by both.
 */
package com.seldanex.kangeqiu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReplyBean {


    @SerializedName("content")
    public String content;

    @SerializedName("id")
    public String id;

    @SerializedName("image_url_list")
    public List<String> imgList;

    @SerializedName("like")
    public String like;

    /**
     * Unlike id this is an int, so the 0 left by the no-argument constructor cannot be told apart
     * from a real 0.
     */
    @SerializedName("reply_id")
    public int replyId;

    @SerializedName("reply_to_main")
    public boolean replyToMain;

    /**
     * A second UserBean kept apart from user; both start null from the no-argument constructor.
     */
    @SerializedName("reply_user")
    public UserBean replyUser;

    @SerializedName("time")
    public String time;

    @SerializedName("user")
    public UserBean user;

    @SerializedName("user_is_like")
    public int userIsLike;

    public ReplyBean() {
        // Every field takes its default: null, 0 or false.
        this(null, null, null, null, 0, null, 0, false, null, null);
    }

    /**
     * Stores each argument as given; imgList is assigned, not copied, so later changes the caller
     * makes to that list show through getImgList.
     */
    public ReplyBean(String id, UserBean user, String content, String time, int replyId, String like, int userIsLike, boolean replyToMain, UserBean replyUser, List<String> imgList) {

        this.id = id;
        this.user = user;
        this.content = content;
        this.time = time;
        this.replyId = replyId;
        this.like = like;
        this.userIsLike = userIsLike;
        this.replyToMain = replyToMain;
        this.replyUser = replyUser;
        this.imgList = imgList;
    }

    /**
     * Mask bits follow parameter order, from 1 for id up to 512 for imgList. For example, mask 516
     * (4 + 512) nulls content and imgList and keeps the other eight arguments. The marker is never
     * read, and imgList arrives as a raw List that is passed on unchecked.
     */
    public ReplyBean(String id, UserBean user, String content, String time, int replyId, String like, int userIsLike, boolean replyToMain, UserBean replyUser, List imgList, int mask, DefaultConstructorMarker marker) {
        // Each set bit in mask replaces the matching argument with its default value
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : user,
                (mask & 4) != 0 ? null : content,
                (mask & 8) != 0 ? null : time,
                (mask & 16) != 0 ? 0 : replyId,
                (mask & 32) != 0 ? null : like,
                (mask & 64) != 0 ? 0 : userIsLike,
                (mask & 128) == 0 ? replyToMain : false,
                (mask & 256) != 0 ? null : replyUser,
                (mask & 512) == 0 ? imgList : null);
    }

    public final String getContent() {
        return this.content;
    }

    public final String getId() {
        return this.id;
    }

    public final List<String> getImgList() {
        return this.imgList;
    }

    public final String getLike() {
        return this.like;
    }

    public final int getReplyId() {
        return this.replyId;
    }

    public final boolean getReplyToMain() {
        return this.replyToMain;
    }

    public final UserBean getReplyUser() {
        return this.replyUser;
    }

    public final String getTime() {
        return this.time;
    }

    public final UserBean getUser() {
        return this.user;
    }

    public final int getUserIsLike() {
        return this.userIsLike;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public final void setLike(String like) {
        this.like = like;
    }

    public final void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public final void setReplyToMain(boolean replyToMain) {
        this.replyToMain = replyToMain;
    }

    public final void setReplyUser(UserBean replyUser) {
        this.replyUser = replyUser;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setUser(UserBean user) {
        this.user = user;
    }

    public final void setUserIsLike(int userIsLike) {
        this.userIsLike = userIsLike;
    }
}
