package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

/**
 * Stand-in for the Alibaba feedback SDK (not served; a plain stand-in): there is no feedback
 * service, so opening it does nothing and the unread count is always 0.
 */
public final class FeedbackAPI {
    /** The activity the SDK last ran in; null without the service. */
    public static Activity activity;

    private FeedbackAPI() {
    }

    public static void openFeedbackActivity() {
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        if (callback != null) callback.onSuccess(0);
    }
}
