/*
 * Screen callbacks for binding a new phone: toast text, code sent, binding done.
 */
package app.core.main.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 绑定新手机
 */
public interface BindNewPhoneView extends BaseView {
    void showToast(String msg);

    void onVerifyCodeSent();

    void onBindSuccess();
}
