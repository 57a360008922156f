package com.tencent.tauth;

/** Stand-in for the QQ SDK (not served): result of a QQ share. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
