/*
 * Saves a first-login profile as one reactive chain. saveProfile uploads the avatar file when a
 * path is given. It passes the resulting URL, or an empty string, to the profile update, then
 * stores the returned member data locally. updateProfile runs that chain for the view. It hides
 * progress in both outcomes and reports either a localized success message or the error text.
 * saveProfile is static and takes its api and context as parameters, so it needs no presenter
 * instance.
 */
package app.client.core.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.UserDetail;
import com.seldanex.kangeqiu11.R;

import java.io.File;

import app.client.core.mvp.contract.ProfileView;
import app.client.main.api.NewsApi;
import app.common.core.mvp.presenter.LoginPresenter;
import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 首次登录完善资料：上传选中的头像，保存昵称
 */
public class ProfilePresenter extends BaseRxPresenter<ProfileView> {
    private final NewsApi api;
    private final Context context;

    public ProfilePresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    /**
     * The view is expected to show progress before calling, since both outcomes hide it. Nothing
     * is reported once the view is detached.
     */
    public void updateProfile(String avatarPath, String nickname, String sex, String sign) {
        addSubscribe(saveProfile(api, context, avatarPath, nickname, sex, sign)
                .compose(HttpClient.rxSchedulerHelper())
                .subscribeWith(new HttpSubscriber<UserDetail>() {
                    @Override
                    public void onNext(UserDetail detail) {
                        if (mView == null) return;
                        mView.hideProgress();
                        mView.onUpdateSuccess(context.getString(R.string.profile_save_success));
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView == null) return;
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                }));
    }

    /**
     * Uploads the local image first when one is given, then saves the profile with its URL and
     * stores the member's new values (the local path under "local").
     */
    public static Flowable<UserDetail> saveProfile(NewsApi api, Context context, String avatarPath, String nickname, String sex, String sign) {
        // Read once per call; the same token goes to both the upload and the profile update.
        String token = SPHelper.getString(context, "token");
        Flowable<String> avatarUrl;
        // With a null or empty path there is no upload, and the update receives an empty URL.
        if (TextUtils.isEmpty(avatarPath)) {
            avatarUrl = Flowable.just("");
        } else {
            File file = new File(avatarPath);
            // The image goes out as a multipart part named "file" with its own file name, and the
            // token as a plain-text part beside it.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            avatarUrl = api.uploadAvatar(RequestBody.create(MediaType.parse("text/plain"), token), part)
                    .compose(HttpClient.handleResult());
        }
        // flatMap makes the update wait for the upload's URL, so a failed upload ends the chain
        // before any profile call.
        return avatarUrl
                .flatMap(url -> api.updateProfile(token, url, nickname, sex, sign).compose(HttpClient.handleResult()))
                .map(detail -> {
                    // Stores the returned member details. The "local" path changes only when an
                    // image was chosen, so a save without one keeps the earlier value.
                    LoginPresenter.saveMember(context, null, detail);
                    if (!TextUtils.isEmpty(avatarPath)) {
                        SPHelper.saveString(context, "local", avatarPath);
                    }
                    return detail;
                });
    }
}
