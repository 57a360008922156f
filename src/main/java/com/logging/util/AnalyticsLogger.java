/*
 * Writes to logcat under one fixed tag; String.valueOf turns a null message into the text null,
 * because Log rejects a null message.
 */
package com.logging.util;

import android.util.Log;

/**
 * 日志工具：log 打印调试日志，level(n).print 按级别打印（Log 的优先级，2 VERBOSE ... 6 ERROR）
 */
public final class AnalyticsLogger {
    private static final String TAG = "AnalyticsLogger";

    private AnalyticsLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static Printer level(int priority) {
        return new Printer(priority);
    }

    public static final class Printer {
        private final int priority;

        Printer(int priority) {
            this.priority = priority;
        }

        /**
         * The priority goes straight to Log.println, so level(6).print("x") logs at ERROR; level
         * builds a new Printer on each call.
         */
        public void print(String message) {
            Log.println(priority, TAG, String.valueOf(message));
        }
    }
}
