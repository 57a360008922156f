/*
 * Holds an announcement's title and content strings, the type of Initialize's notice field.
 */
package com.seldanex.kangeqiu.bean;

public class Notice {
    public String title;           //公告标题
    public String content;         //公告内容
}
