/*
 * Drives the bind-new-phone screen in two steps. sendVerifyCode asks the server to send a code to
 * the new number. bindPhone then sends the stored login token, the sign from the old-phone check,
 * the number and that code. A successful bind stores the returned member details through
 * LoginPresenter before telling the view; any failure shows the server's message as a toast. Both
 * requests go through addSubscribe, like the presenter's other requests.
 */
package app.core.main.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.UserDetail;

import app.client.main.api.NewsApi;
import app.common.core.mvp.presenter.LoginPresenter;
import app.core.main.mvp.view.BindNewPhoneView;

/**
 * 绑定新手机：向新手机发送验证码，凭验证码和旧手机验证得到的 sign 绑定
 */
public class BindNewPhonePresenter extends BaseRxPresenter<BindNewPhoneView> {
    private final NewsApi api;
    private final Context context;

    public BindNewPhonePresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void sendVerifyCode(String countryCode, String phone) {
        addSubscribe(api.sendVerifyCode(countryCode, phone)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The view may be gone when the reply arrives, so each view call in this
                        // class is guarded by a null check.
                        if (mView != null) mView.onVerifyCodeSent();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showToast(e.getMessage());
                    }
                }));
    }

    public void bindPhone(String sign, String countryCode, String phone, String code) {
        // The token is read from settings when the bind is sent, not when the presenter is built.
        addSubscribe(api.bindPhone(SPHelper.getString(context, "token"), sign, countryCode, phone, code)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<UserDetail>() {
                    @Override
                    public void onNext(UserDetail detail) {
                        // Member details are saved before onBindSuccess, so anything the view does
                        // on success already reads the updated member.
                        LoginPresenter.saveMember(context, null, detail);
                        if (mView != null) mView.onBindSuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showToast(e.getMessage());
                    }
                }));
    }
}
