/*
 * Static UI helpers: dp to pixel conversion, the display's pixel size, showing and hiding the soft
 * keyboard, copying plain text to the clipboard, and a click debounce. Only the debounce keeps
 * state: one static timestamp that every caller in the process shares.
 */
package com.renleria.base.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 界面工具：尺寸换算、屏幕尺寸、软键盘、剪贴板、防重复点击
 */
public class UIHelper {
    /** 两次点击间隔小于此值视为重复点击（毫秒） */
    public static final long DOUBLE_CLICK_INTERVAL = 1000;
    /**
     * Starting one interval in the past lets the first call pass, because elapsedRealtime is never
     * negative and so now minus this value is at least 1000.
     */
    private static long lastClickTime = -DOUBLE_CLICK_INTERVAL;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token still identifies the window whose
        // keyboard should close.
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void setClipContent(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", content));
    }

    /** 距上次（非重复的）点击不到 DOUBLE_CLICK_INTERVAL 时为 true */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        // Only an accepted click moves the timestamp, so blocked taps don't extend the window.
        // With the last accepted click at 0, a tap at 900 ms is blocked and a tap at 1000 ms
        // passes.
        lastClickTime = now;
        return false;
    }
}
