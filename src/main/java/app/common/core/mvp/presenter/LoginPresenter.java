/*
 * Logs in by password or SMS code, or by quick login for the remembered member, then fetches the
 * user detail with the new token and stores it before telling the view. Each login path chains the
 * login request, getUserDetail and the storing into one stream, so the view hears of success only
 * after storage, and a failure of either request reaches onError. The "quickToken" and
 * "memberDetail" entries together make up the remembered member, and attachView offers it only
 * while quickToken is non-empty. saveMember is static, so other code with a Context can store a
 * member the same way.
 */
package app.common.core.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.PhoneHelper;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.MemberDetail;
import com.seldanex.kangeqiu.bean.QuickLogin;
import com.seldanex.kangeqiu.bean.Token;
import com.seldanex.kangeqiu.bean.UserDetail;

import app.client.main.api.NewsApi;
import app.common.core.mvp.view.LoginView;

/**
 * 登录：密码或短信验证码登录，记住的会员一键登录；登录后保存会员信息，首次登录去完善资料
 */
public class LoginPresenter extends BaseRxPresenter<LoginView> {
    private final NewsApi api;
    private final Context context;

    public LoginPresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    /** Offers the member remembered from the last login for quick login. */
    @Override
    public void attachView(LoginView view) {
        super.attachView(view);
        // An empty quickToken means no quick login is possible, so null is offered and the account
        // form shows.
        MemberDetail remembered = TextUtils.isEmpty(SPHelper.getString(context, "quickToken"))
                ? null : (MemberDetail) SPHelper.getObject(context, "memberDetail");
        view.showMemberDetail(remembered);
    }

    public void sendVerifyCode(String countryCode, String phone) {
        addSubscribe(api.sendVerifyCode(countryCode, phone)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (mView != null) mView.onVerifyCodeSent();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showToast(e.getMessage());
                    }
                }));
    }

    /** type 2 logs in by password, 1 by SMS code. */
    public void login(int type, String countryCode, String phone, String code, String pwd) {
        // rxSchedulerHelper comes after flatMap, so it governs the whole chain, including the map
        // that stores the member.
        addSubscribe(api.login(type, countryCode, phone, code, pwd)
                .compose(HttpClient.handleResult())
                .flatMap(token -> api.getUserDetail(token.token)
                        .compose(HttpClient.handleResult())
                        .map(detail -> {
                            // The member is stored before quickToken, and both are stored before
                            // onNext runs.
                            saveMember(context, token.token, detail);
                            SPHelper.saveString(context, "quickToken", token.token);
                            return token;
                        }))
                .compose(HttpClient.rxSchedulerHelper())
                .subscribeWith(new HttpSubscriber<Token>() {
                    @Override
                    public void onNext(Token token) {
                        if (mView == null) return;
                        // An is_frist of 1 sends the user to edit the profile instead; the member
                        // is already stored at that point.
                        if (token.is_frist == 1) {
                            mView.navigateToEditProfile();
                        } else {
                            mView.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showToast(e.getMessage());
                    }
                }));
    }

    /** Logs the remembered member in again with the key of its last login. */
    public void quickLogin() {
        // With no remembered member, nothing is requested and the view gets no callback.
        MemberDetail remembered = (MemberDetail) SPHelper.getObject(context, "memberDetail");
        if (remembered == null) return;
        addSubscribe(api.quickLogin(remembered.member_id, SPHelper.getString(context, "quickToken"))
                .compose(HttpClient.handleResult())
                .flatMap(quick -> api.getUserDetail(quick.getToken())
                        .compose(HttpClient.handleResult())
                        .map(detail -> {
                            saveMember(context, quick.getToken(), detail);
                            // The new token replaces quickToken, so the next quick login uses the
                            // newest key.
                            SPHelper.saveString(context, "quickToken", quick.getToken());
                            return quick;
                        }))
                .compose(HttpClient.rxSchedulerHelper())
                .subscribeWith(new HttpSubscriber<QuickLogin>() {
                    @Override
                    public void onNext(QuickLogin quick) {
                        if (mView != null) mView.onLoginSuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView == null) return;
                        mView.showToast(e.getMessage());
                        // A failed quick login withdraws the offered member so the account form
                        // shows; the stored entries stay as they are.
                        mView.showMemberDetail(null);
                    }
                }));
    }

    /** Stores what the app reads of the logged-in member (token, memberID, name, avatar, phone...). */
    public static void saveMember(Context context, String token, UserDetail detail) {
        // A null token leaves the stored token unchanged.
        if (token != null) {
            SPHelper.saveString(context, "token", token);
        }
        // "local" is blanked only when a different member logs in, for example when "12" is stored
        // and the detail's userid is "34". detail.userid must be non-null here.
        if (!detail.userid.equals(SPHelper.getString(context, "memberID"))) {
            SPHelper.saveString(context, "local", "");
        }
        SPHelper.saveString(context, "memberID", detail.userid);
        // Null fields are stored as "", so readers of these keys never get null from this write.
        SPHelper.saveString(context, "name", detail.nickname == null ? "" : detail.nickname);
        SPHelper.saveString(context, "avatar", detail.avatar == null ? "" : detail.avatar);
        SPHelper.saveString(context, "sex", detail.sex == null ? "" : detail.sex);
        SPHelper.saveString(context, "sign", detail.description == null ? "" : detail.description);
        String mobile = detail.mobile_number == null ? "" : detail.mobile_number;
        SPHelper.saveString(context, "mobile", mobile);
        // With no number the masked form is computed from "".
        SPHelper.saveString(context, "hideMobile", PhoneHelper.hideMobile(mobile));
        // hasMobile is true only when the mobile flag is exactly 1.
        SPHelper.saveBoolean(context, "hasMobile", detail.mobile == 1);
        SPHelper.saveInt(context, "isSetPassword", detail.is_set_password);
        SPHelper.saveLong(context, "schemeExpired", detail.scheme_expired);
        SPHelper.saveString(context, "schemeExpiredDate", detail.scheme_expired_date == null ? "" : detail.scheme_expired_date);
        // Only id, nickname, avatar and description go into the remembered object read by
        // attachView and quickLogin.
        MemberDetail member = new MemberDetail();
        member.member_id = detail.userid;
        member.nickname = detail.nickname;
        member.avatar = detail.avatar;
        member.description = detail.description;
        SPHelper.saveObject(context, "memberDetail", member);
    }
}
