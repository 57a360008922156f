/*
 * Describes one run of styled text: the string, integer ids for background, text colour and text
 * size, and an isSpecial flag, whose meanings lie with the code that renders it.
 */
package com.seldanex.kangeqiu.bean;

public final class RichText {
    /**
     * With no constructor, every id starts at 0, isSpecial at false and str at null until a setter
     * runs.
     */
    public int bgId;
    public boolean isSpecial;
    public String str;
    public int textColorId;
    public int textSizeId;

    public final int getBgId() {
        return this.bgId;
    }

    public final String getStr() {
        return this.str;
    }

    public final int getTextColorId() {
        return this.textColorId;
    }

    public final int getTextSizeId() {
        return this.textSizeId;
    }

    /**
     * The boolean getter is named isSpecial rather than getSpecial and pairs with setSpecial.
     */
    public final boolean isSpecial() {
        return this.isSpecial;
    }

    public final void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public final void setSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    public final void setStr(String str) {
        this.str = str;
    }

    public final void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    public final void setTextSizeId(int textSizeId) {
        this.textSizeId = textSizeId;
    }
}
