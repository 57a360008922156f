/*
 * Plain holder for an ad's display content: title, subtitle, a single image URL, a separate
 * imageUrls string, and the advertiser's nickname and avatar. CustomAdData copies every field
 * except imageUrls when it is built, so later edits here do not reach a wrapper that already
 * exists.
 */
package com.adsdk.xad.model;

import java.io.Serializable;

public class Material implements Serializable {

    public String title;
    public String subtitle;
    public String imageUrl;
    /**
     * Kept as one String rather than a list, and CustomAdData does not copy it, so it can be read
     * only here.
     */
    public String imageUrls;
    public String nickname;
    public String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
