/*
 * Holds one activity message: an id and type codes as ints, plus time, title, image, description
 * and value strings. Objects come from a full constructor that stores every argument as given, or
 * from a mask constructor that follows the Kotlin default-arguments pattern and nulls selected
 * Strings before delegating. Fields are public, and each has a final getter and setter that touch
 * the field directly with no checks.
 */
package com.seldanex.kangeqiu.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageActivities {
    public int id;
    public int content_type;
    public int arrival_type;
    public int browser;
    public int message_record_status;
    public String time;
    public String title;
    public String img;
    public String desc;
    public String value;

    /**
     * Stores each argument unchanged; nothing is checked, so null Strings are kept exactly as they
     * are passed.
     */
    public MessageActivities(int id, int content_type, int arrival_type, int browser, int message_record_status, String time, String title, String img, String desc, String value) {
        this.id = id;
        this.content_type = content_type;
        this.arrival_type = arrival_type;
        this.browser = browser;
        this.message_record_status = message_record_status;
        this.time = time;
        this.title = title;
        this.img = img;
        this.desc = desc;
        this.value = value;
    }

    // Default-arguments constructor: bits set in mask replace the matching String argument with null
    public MessageActivities(int id, int content_type, int arrival_type, int browser, int message_record_status, String time, String title, String img, String desc, String value, int mask, DefaultConstructorMarker marker) {
        // The String parameters are the sixth to tenth, so their bits are 32, 64, 128, 256 and
        // 512; for example, mask 96 (32 plus 64) nulls time and title and passes img, desc and
        // value through. Bits 1 to 16 would belong to the int parameters and have no effect here.
        this(id, content_type, arrival_type, browser, message_record_status, (mask & 32) != 0 ? null : time, (mask & 64) != 0 ? null : title, (mask & 128) != 0 ? null : img, (mask & 256) != 0 ? null : desc, (mask & 512) != 0 ? null : value);
    }

    /**
     * This getter and the ones below only read or write the public field, so a setter call and a
     * direct field write have the same effect.
     */
    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getContent_type() {
        return this.content_type;
    }

    public final void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public final int getArrival_type() {
        return this.arrival_type;
    }

    public final void setArrival_type(int arrival_type) {
        this.arrival_type = arrival_type;
    }

    public final int getBrowser() {
        return this.browser;
    }

    public final void setBrowser(int browser) {
        this.browser = browser;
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

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getImg() {
        return this.img;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
