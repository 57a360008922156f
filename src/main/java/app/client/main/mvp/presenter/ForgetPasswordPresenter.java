/*
 * Drives the reset-password screen. sendVerifyCode asks the server to text a code to the phone,
 * and resetPassword sends that code with the new password. Both calls pass through HttpClient's
 * scheduler and result-handling transformers and are registered with addSubscribe. Both report
 * back only while mView is attached, and errors show the server's message. A successful reset also
 * stores a local flag that a password is set, but only when a user is logged in.
 */
package app.client.main.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;

import app.client.main.api.NewsApi;
import app.client.main.mvp.view.ForgetPasswordView;
import app.common.core.util.LoginChecker;

/**
 * 忘记密码：向手机发送验证码，凭验证码设置新密码
 */
public class ForgetPasswordPresenter extends BaseRxPresenter<ForgetPasswordView> {
    private final NewsApi api;
    private final Context context;

    public ForgetPasswordPresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    /**
     * Success only tells the view that the code went out; the code is then checked by
     * resetPassword on the server side.
     */
    public void sendVerifyCode(String countryCode, String mobile) {
        addSubscribe(api.sendVerifyCode(countryCode, mobile)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (mView != null) mView.onVerifyCodeSent();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showMessage(e.getMessage());
                    }
                }));
    }

    public void resetPassword(String countryCode, String phone, String code, String pwd) {
        addSubscribe(api.resetPassword(countryCode, phone, code, pwd)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Only a logged-in user gets isSetPassword stored as 1; a reset done while
                        // logged out writes nothing locally.
                        if (LoginChecker.isLogin(context)) {
                            SPHelper.saveInt(context, "isSetPassword", 1);
                        }
                        if (mView != null) mView.onPasswordModified();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showMessage(e.getMessage());
                    }
                }));
    }
}
