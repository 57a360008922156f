/*
 * Holds a parent post or comment: an id, content text, an author UserBean and a list of image
 * URLs, mapped from the JSON keys id, content, user and image_url_list through @SerializedName.
 * Fields are public and are also reached through final getters and setters that do no checks. The
 * constructors chain: the no-arg one calls the mask constructor, which calls the four-argument
 * one.
 */
package com.seldanex.kangeqiu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParentBean {

    public ParentBean() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four fields start out null; having a no-arg
        // constructor also lets Gson create the object before it fills in the fields.
        this(null, null, null, null, 15, null);
    }

    public ParentBean(String id, String content, UserBean user, List<String> imgList) {
        this.id = id;
        this.content = content;
        this.user = user;
        this.imgList = imgList;
    }

    // Default-arguments constructor: bits set in mask replace the matching argument with null
    public ParentBean(String id, String content, UserBean user, List imgList, int mask, DefaultConstructorMarker marker) {
        // Each bit nulls one parameter in order; for example, mask 6 nulls content and user and
        // keeps id and imgList as passed.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : content, (mask & 4) != 0 ? null : user, (mask & 8) != 0 ? null : imgList);
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final UserBean getUser() {
        return user;
    }

    public final void setUser(UserBean user) {
        this.user = user;
    }

    public final List<String> getImgList() {
        return imgList;
    }

    public final void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    @SerializedName("id")
    public String id;
    @SerializedName("content")
    public String content;
    @SerializedName("user")
    public UserBean user;
    @SerializedName("image_url_list")
    public List<String> imgList;
}
