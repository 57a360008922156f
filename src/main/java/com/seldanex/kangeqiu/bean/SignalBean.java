/*
 * A Serializable holder for a name and two address strings; only m3u8 has a getter and setter.
 */
package com.seldanex.kangeqiu.bean;

public final class SignalBean implements java.io.Serializable {
    public String m3u8;
    public String name;
    public String url;

    public final String getM3u8() {
        return this.m3u8;
    }

    public final void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }
}
