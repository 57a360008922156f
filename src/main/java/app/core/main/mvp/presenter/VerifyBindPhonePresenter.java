/*
 * Handles the two steps for changing the bound phone. sendVerifyCode sends a code to the phone
 * stored for the member, and submitVerifyCode checks that code with the stored token and passes
 * the returned sign on to the bind-new-phone screen. Both requests report failures as a toast with
 * the error message.
 */
package app.core.main.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.SmsVerification;

import app.client.main.api.NewsApi;
import app.core.main.mvp.view.VerifyBindPhoneView;

/**
 * 验证已绑定的手机：向绑定手机发送验证码，校验通过后得到绑定新手机所需的 sign
 */
public class VerifyBindPhonePresenter extends BaseRxPresenter<VerifyBindPhoneView> {
    private final NewsApi api;
    private final Context context;

    public VerifyBindPhonePresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    /** The code goes to the member's bound phone. */
    public void sendVerifyCode() {
        // The stored country code defaults to 86 when none is saved.
        addSubscribe(api.sendVerifyCode(SPHelper.getString(context, "countryCode", "86"), SPHelper.getString(context, "mobile"))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // A response may come after the view is detached; it is then ignored.
                        if (mView != null) mView.onVerifyCodeSent();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showToast(e.getMessage());
                    }
                }));
    }

    public void submitVerifyCode(String code) {
        addSubscribe(api.verifyBindCode(SPHelper.getString(context, "token"), code)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<SmsVerification>() {
                    @Override
                    public void onNext(SmsVerification verification) {
                        // The sign is handed to the next screen as the proof for binding the new
                        // phone.
                        if (mView != null) mView.navigateToBindNewPhone(verification.sign);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showToast(e.getMessage());
                    }
                }));
    }
}
