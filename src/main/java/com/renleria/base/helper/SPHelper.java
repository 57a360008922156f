/*
 * Every method opens the same private preferences file, share_data, through the application
 * context, so any Context reads and writes the same data. Writes use apply, which updates memory
 * at once and saves to disk in the background.
 */
package com.renleria.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 读写工具。Objects are kept as their class name and Gson JSON, so
 * getObject gives back an instance of the class that was saved.
 */
public class SPHelper {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // An absent key reads as an empty string.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /** 提供给网页的用户信息：未保存时为空串 */
    public static String getWebUserString(Context context, String key) {
        String value = getString(context, key, "");
        return value == null ? "" : value;
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // An absent key reads as 0.
        return sp(context).getLong(key, 0L);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveObject(Context context, String key, Object value) {
        if (value == null) {
            // Saving null removes the key, so getObject then returns null.
            sp(context).edit().remove(key).apply();
            return;
        }
        // Stored as the runtime class name, a newline, then the JSON: for a class a.b.User this is
        // a.b.User, a newline, then its JSON object.
        sp(context).edit().putString(key, value.getClass().getName() + "\n" + new Gson().toJson(value)).apply();
    }

    /** 读取 saveObject 保存的对象，未保存时为 null */
    public static Object getObject(Context context, String key) {
        String stored = sp(context).getString(key, null);
        if (stored == null) return null;
        // The text is split at the first newline; class names contain none, so the JSON after it
        // stays whole.
        int split = stored.indexOf('\n');
        try {
            // A value with no newline gives split -1, and substring(0, -1) throws, so it reads as
            // null, as do an unknown class or bad JSON.
            return new Gson().fromJson(stored.substring(split + 1), Class.forName(stored.substring(0, split)));
        } catch (ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
