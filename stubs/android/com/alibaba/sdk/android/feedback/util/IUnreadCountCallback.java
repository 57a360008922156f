package com.alibaba.sdk.android.feedback.util;

/** Stand-in for the Alibaba feedback SDK (not served): the unread-replies count. */
public interface IUnreadCountCallback {
    void onSuccess(int count);

    void onError(int code, String message);
}
