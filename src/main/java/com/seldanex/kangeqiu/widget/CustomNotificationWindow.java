package com.seldanex.kangeqiu.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.base.BasePopupWindow;
import com.seldanex.kangeqiu11.R;

import app.common.core.event.NotificationEvent;

/**
 * In-app banner for a push notification that arrives while a screen is open: shows the alert at
 * the top of the screen; a tap opens it as the system notification would, through the push
 * receiver's "notification opened" action.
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
            activity.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                    .setPackage(activity.getPackageName())
                    .putExtra("cn.jpush.android.EXTRA", event.extra));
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
