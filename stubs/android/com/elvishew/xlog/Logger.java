package com.elvishew.xlog;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * Stand-in for the XLog Logger (not served by Maven): a tagged logger made by
 * {@code XLog.tag(tag).build()}, printing with android.util.Log.
 */
public class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag == null ? XLog.DEFAULT_TAG : tag;
    }

    static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) return String.valueOf(format);
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            // a message with no placeholders: print the parts one after another
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) sb.append(' ').append(arg);
            return sb.toString();
        }
    }

    public void v(String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public void v(String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    public void d(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void d(String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public void i(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void i(String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public void w(String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void w(String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void e(String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    /** Callers log plain messages with log(msg): printed at debug level. */
    public void log(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static class Builder {
        private String tag;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Logger build() {
            return new Logger(tag);
        }
    }
}
