/*
 * Full-number check: toast, then on to binding a new phone with a sign, or to password reset with
 * the phone.
 */
package app.core.main.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 输入完整手机号：验证绑定手机或找回密码
 */
public interface VerifyCompletePhoneView extends BaseView {
    void showToast(String msg);

    void navigateToBindNewPhone(String sign);

    void navigateToForgetPassword(String phone);
}
