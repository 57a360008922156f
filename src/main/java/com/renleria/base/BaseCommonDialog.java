/*
 * Besides inflating, the constructor removes the title bar, makes the window background
 * transparent and sizes the window to mDialogWidth by wrapped height.
 */
package com.renleria.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 通用对话框基类：构造时加载 getDialogLayoutId() 的布局并调用 initView，
 * 所以子类在构造后即可使用在 initView 中绑定的控件。
 */
public abstract class BaseCommonDialog extends Dialog {
    public Context mContext;
    public View mView;
    public int mDialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    public BaseCommonDialog(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    /**
     * 布局文件ID
     */
    public abstract int getDialogLayoutId();

    /**
     * 对话框宽度（像素或 LayoutParams 常量），在 super.initView 之前调用才生效
     */
    public void setDialogWidth(int width) {
        this.mDialogWidth = width;
    }

    /**
     * Runs from the constructor, before a subclass's own field initializers, so an override must
     * not depend on those fields.
     */
    public void initView(Context context) {
        // The title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, the layout root's own size is dropped; setLayout below decides
        // the window size.
        mView = LayoutInflater.from(context).inflate(getDialogLayoutId(), null);
        setContentView(mView);
        Window window = getWindow();
        if (window != null) {
            // Transparent so only the layout's own background shows, not the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(mDialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
