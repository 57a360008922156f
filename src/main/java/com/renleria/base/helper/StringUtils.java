/*
 * Blank checks count whitespace-only text as empty; large counts are shortened with a w suffix.
 */
package com.renleria.base.helper;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** 计数显示：一万以下原样，以上以“w”为单位保留一位小数，如 12345 → 1.2w */
    public static String convertNumber(int number) {
        if (number < 10000) return String.valueOf(number);
        // Rounding can carry over: 99999 / 10000f is 9.9999, which %.1f prints as 10.0w.
        return String.format(java.util.Locale.US, "%.1fw", number / 10000f);
    }
}
