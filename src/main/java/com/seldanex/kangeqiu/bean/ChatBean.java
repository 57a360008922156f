/*
 * Chat message fields. type takes one of the two constants, and time is a long.
 */
package com.seldanex.kangeqiu.bean;

public class ChatBean {
    public static final int TYPE_MINE = 1;
    public static final int TYPE_OTHER = 2;

    public String userId;
    public int type;
    public String avatar;
    public String name;
    public String content;
    public long time;
}
