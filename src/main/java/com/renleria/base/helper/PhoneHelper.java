/*
 * Validates phone numbers and passwords with whole-string regex matches and masks phone numbers
 * for display; the phone rule depends on the country code saved in SharedPreferences.
 */
package com.renleria.base.helper;

import android.content.Context;

/**
 * 手机号与密码校验工具
 */
public class PhoneHelper {

    /** 按保存的国家区号（默认 86）校验：86 为 1 开头的 11 位数字，其他地区 5 到 15 位数字 */
    public static boolean isPhoneValid(Context context, String phone) {
        if (phone == null) return false;
        String countryCode = SPHelper.getString(context, "countryCode", "86");
        if ("86".equals(countryCode)) {
            return phone.matches("1\\d{10}");
        }
        return phone.matches("\\d{5,15}");
    }

    /** 密码为 6 到 16 位字母或数字 */
    public static boolean isPasswordValid(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    /** 隐藏手机号中间四位，如 13812345678 → 138****5678 */
    public static String hideMobile(String phone) {
        if (phone == null || phone.length() < 7) return phone;
        // Centers the four masked characters: for 12345678, start is (8-4)/2 = 2, giving 12****78;
        // the length is kept.
        int start = (phone.length() - 4) / 2;
        return phone.substring(0, start) + "****" + phone.substring(start + 4);
    }
}
