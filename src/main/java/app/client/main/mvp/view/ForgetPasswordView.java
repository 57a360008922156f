/*
 * Callbacks the reset-password presenter makes: code sent, password set, or a message to show.
 */
package app.client.main.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 忘记密码
 */
public interface ForgetPasswordView extends BaseView {
    void onVerifyCodeSent();

    void onPasswordModified();

    void showMessage(String msg);
}
