/*
 * SMS check of the bound phone: toast, code sent, then on to binding a new phone with a sign.
 */
package app.core.main.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 验证已绑定的手机（短信验证码）
 */
public interface VerifyBindPhoneView extends BaseView {
    void showToast(String msg);

    void onVerifyCodeSent();

    void navigateToBindNewPhone(String sign);
}
