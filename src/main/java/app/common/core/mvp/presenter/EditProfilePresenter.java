/*
 * Saves profile changes through ProfilePresenter.saveProfile and reports the outcome to the view.
 * The saveProfile stream is only moved onto the schedulers here and already yields a UserDetail.
 * Both outcomes end the view's loading state; a success shows the saved-profile string and a
 * failure shows the exception's message.
 */
package app.common.core.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.UserDetail;
import com.seldanex.kangeqiu11.R;

import app.client.core.mvp.presenter.ProfilePresenter;
import app.client.main.api.NewsApi;
import app.common.core.mvp.view.EditProfileView;

/**
 * 修改性别、昵称或签名
 */
public class EditProfilePresenter extends BaseRxPresenter<EditProfileView> {
    private final NewsApi api;
    private final Context context;

    public EditProfilePresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void updateProfile(String avatar, String nickname, String sex, String sign) {
        addSubscribe(ProfilePresenter.saveProfile(api, context, avatar, nickname, sex, sign)
                .compose(HttpClient.rxSchedulerHelper())
                .subscribeWith(new HttpSubscriber<UserDetail>() {
                    @Override
                    public void onNext(UserDetail detail) {
                        // The view may have detached while the save was running, so both callbacks
                        // check it first.
                        if (mView == null) return;
                        mView.hideLoading();
                        mView.onSaveSuccess(context.getString(R.string.profile_save_success));
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView == null) return;
                        mView.hideLoading();
                        mView.showMessage(e.getMessage());
                    }
                }));
    }
}
