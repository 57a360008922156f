/*
 * Sends a password change for the logged-in member, using the token stored in preferences.
 * HttpClient supplies the schedulers and the result unwrapping, and the subscription is registered
 * with the presenter so it is disposed along with it. On success the presenter records that a
 * password is now set and tells the view; on failure the view shows the error's message.
 */
package com.seldanex.kangeqiu.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.mvp.view.ModifyPasswordView;
import com.seldanex.kangeqiu11.R;

import app.client.main.api.NewsApi;

/**
 * 修改密码：已设置密码时需旧密码
 */
public class ModifyPasswordPresenter extends BaseRxPresenter<ModifyPasswordView> {
    private final NewsApi api;
    private final Context context;

    public ModifyPasswordPresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void modifyPassword(String oldPassword, String password) {
        addSubscribe(api.modifyPassword(SPHelper.getString(context, "token"), oldPassword, password)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The flag is saved before the view check, so it is recorded even if the
                        // screen has already been closed.
                        SPHelper.saveInt(context, "isSetPassword", 1);
                        if (mView == null) return;
                        mView.showMessage(context.getString(R.string.modify_password_success));
                        mView.onModifySuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showMessage(e.getMessage());
                    }
                }));
    }
}
