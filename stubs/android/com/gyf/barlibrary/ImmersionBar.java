package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for ImmersionBar (not served by Maven): collects the status/navigation bar settings
 * the app asks for and applies them to the activity's window on init().
 */
public class ImmersionBar {
    private final Activity activity;
    private final Fragment fragment;
    private boolean fitsSystemWindows;
    private boolean darkFont;
    private boolean fullScreen;
    private boolean transparentStatus;
    private boolean transparentNavigation;
    private boolean keyboardEnable;
    private int statusBarColorRes;
    private int navigationBarColorRes;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * A new object each call, where the library reuses one per activity, so settings from an
     * earlier with() are not kept.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(null, fragment);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        transparentStatus = false;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        transparentNavigation = false;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        transparentStatus = true;
        statusBarColorRes = 0;
        return this;
    }

    public ImmersionBar transparentBar() {
        transparentNavigation = true;
        navigationBarColorRes = 0;
        return transparentStatusBar();
    }

    public ImmersionBar fullScreen(boolean full) {
        fullScreen = full;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** Back to the defaults: no colours, light font, not full screen. */
    public ImmersionBar reset() {
        fitsSystemWindows = darkFont = fullScreen = transparentStatus = transparentNavigation = keyboardEnable = false;
        statusBarColorRes = navigationBarColorRes = 0;
        return this;
    }

    public void init() {
        Activity a = activity != null ? activity : fragment.getActivity();
        if (a == null) return;
        Window window = a.getWindow();
        if (transparentStatus) window.setStatusBarColor(Color.TRANSPARENT);
        else if (statusBarColorRes != 0) window.setStatusBarColor(ContextCompat.getColor(a, statusBarColorRes));
        if (transparentNavigation) window.setNavigationBarColor(Color.TRANSPARENT);
        else if (navigationBarColorRes != 0) window.setNavigationBarColor(ContextCompat.getColor(a, navigationBarColorRes));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // fullScreen hides the navigation bar here; in the library it lets the content extend
        // under that bar instead.
        if (fullScreen) flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(flags);
        window.setSoftInputMode(keyboardEnable ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        ViewGroup content = a.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /**
     * Only resets these fields: the window keeps what init applied, and no shared state is
     * released.
     */
    public void destroy() {
        reset();
    }
}
