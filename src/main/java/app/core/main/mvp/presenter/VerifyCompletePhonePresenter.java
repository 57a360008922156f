/*
 * Checks a typed full phone number in two flows. submitBindPhone sends it with the stored token
 * and passes the returned sign to the bind-new-phone screen. submitForgetPhone checks that the
 * number is registered before the password reset. Errors from either request show as a toast.
 */
package app.core.main.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.CheckPhone;
import com.seldanex.kangeqiu.bean.VerifyBean;
import com.seldanex.kangeqiu11.R;

import app.client.main.api.NewsApi;
import app.core.main.mvp.view.VerifyCompletePhoneView;

/**
 * 输入完整手机号：与绑定手机一致时得到绑定新手机的 sign；找回密码时确认该手机已注册
 */
public class VerifyCompletePhonePresenter extends BaseRxPresenter<VerifyCompletePhoneView> {
    private final NewsApi api;
    private final Context context;

    public VerifyCompletePhonePresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void submitBindPhone(String countryCode, String phone) {
        addSubscribe(api.verifyBindPhone(SPHelper.getString(context, "token"), countryCode, phone)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<VerifyBean>() {
                    @Override
                    public void onNext(VerifyBean bean) {
                        // The view may already be detached when the response arrives; it is then
                        // ignored.
                        if (mView != null) mView.navigateToBindNewPhone(bean.sign);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showToast(e.getMessage());
                    }
                }));
    }

    /** A registered phone becomes the one the reset code is sent to. */
    public void submitForgetPhone(String countryCode, String phone) {
        addSubscribe(api.checkPhone(countryCode, phone)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<CheckPhone>() {
                    @Override
                    public void onNext(CheckPhone check) {
                        if (mView == null) return;
                        // Only 1 counts as registered; any other value shows the not-registered
                        // message and stores nothing.
                        if (check.is_phone() == 1) {
                            // The number is stored under mobile, the key
                            // VerifyBindPhonePresenter.sendVerifyCode reads as the number to send
                            // a code to.
                            SPHelper.saveString(context, "mobile", phone);
                            mView.navigateToForgetPassword(phone);
                        } else {
                            mView.showToast(context.getString(R.string.phone_not_registered));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showToast(e.getMessage());
                    }
                }));
    }
}
