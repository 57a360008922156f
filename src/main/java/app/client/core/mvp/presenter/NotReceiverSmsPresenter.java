/*
 * Fetches the help content for users who receive no verification code as soon as a view attaches,
 * so each attach sends a new request. The content goes to showNotReceiverSms, and a failure shows
 * the error's message through showMessage. Both callbacks first check that a view is still
 * attached. The request is registered with addSubscribe, like the other presenters' requests.
 */
package app.client.core.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.NotReceiverSms;

import app.client.core.mvp.view.NotReceiverSmsView;
import app.client.main.api.NewsApi;

/**
 * 收不到验证码：页面打开时读取客服邮箱与帮助说明
 */
public class NotReceiverSmsPresenter extends BaseRxPresenter<NotReceiverSmsView> {
    private final NewsApi api;
    private final Context context;

    public NotReceiverSmsPresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    @Override
    public void attachView(NotReceiverSmsView view) {
        super.attachView(view);
        // Runs after super.attachView, so the view is attached before the request is made.
        addSubscribe(api.getNotReceiverSms()
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<NotReceiverSms>() {
                    @Override
                    public void onNext(NotReceiverSms data) {
                        if (mView != null) mView.showNotReceiverSms(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showMessage(e.getMessage());
                    }
                }));
    }
}
