package com.seldanex.kangeqiu.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renleria.base.BasePopupWindow;
import com.seldanex.kangeqiu.bean.CustomNotificationBean;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu11.R;

import app.common.core.event.NotificationEvent;

/**
 * In-app banner for a push notification that arrives while a screen is open: shows the alert at
 * the top of the screen; a tap opens the match the notification names, if any.
 */
public class CustomNotificationWindow extends BasePopupWindow {
    public TextView mTvContent;
    public Activity activity;
    public NotificationEvent event;

    public CustomNotificationWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.window_custom_notification;
    }

    @Override
    public void initView(Context mContext) {
        super.initView(mContext);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        mTvContent = mLayout.findViewById(R.id.tv_notification_content);
        mLayout.setOnClickListener(v -> {
            dismiss();
            CustomNotificationBean bean = event == null ? null : new Gson().fromJson(event.extra, CustomNotificationBean.class);
            if (bean != null && bean.mid > 0) {
                GameVideoPlayActivity.Companion.start(activity, bean.mid);
            }
        });
    }

    public void bindNotification(NotificationEvent event) {
        this.event = event;
        mTvContent.setText(event.alert);
    }

    public void showNotification(View parent) {
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }
}
