/*
 * Turns a millisecond timestamp into local date-time text, building a new formatter on every call
 * so no formatter instance is ever shared between threads.
 */
package com.renleria.base.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间显示工具：按本机时区格式化
 */
public class TimeZoneUtil {

    /** 毫秒时间戳 → “yyyy-MM-dd HH:mm:ss”（本机时区） */
    public static String secondToTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(time));
    }
}
