/*
 * Sets up the popup in the constructor: the layout is inflated without a parent, sized to wrap its
 * content in both directions, and made focusable so it takes key and touch input while shown.
 */
package com.renleria.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类：构造时加载 getLayoutId() 的布局并调用 initView，
 * 所以子类在构造后即可使用在 initView 中绑定的控件。
 */
public abstract class BasePopupWindow extends PopupWindow {
    public Context mContext;
    public View mLayout;

    public BasePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    /**
     * 布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * Called from the constructor, so a subclass override runs before that subclass's field
     * initializers.
     */
    public void initView(Context context) {
        mLayout = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }
}
