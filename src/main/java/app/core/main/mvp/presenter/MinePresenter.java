/*
 * Feeds the personal centre. loadData sets the update label from the stored init config and
 * fetches the banner, loadMemberDetail fetches the logged-in member's profile, and
 * loadMessageCount fetches the unread count. The member requests rely on the login state and the
 * stored member id, and hasUpdate relies on the config saved at start-up. Failures fall back to a
 * null banner, a zero count or a toast with the error message.
 */
package app.core.main.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.PackageHelper;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.Initialize;
import com.seldanex.kangeqiu.bean.MemberDetail;
import com.seldanex.kangeqiu.ui.activity.AboutActivity;

import java.util.List;

import app.client.main.api.NewsApi;
import app.common.core.util.LoginChecker;
import app.core.common.util.AppDataManager;
import app.core.main.mvp.view.MineView;

/**
 * 个人中心：会员资料与特权、未读消息数、横幅广告、新版本提示
 */
public class MinePresenter extends BaseRxPresenter<MineView> {
    private final NewsApi api;
    private final Context context;

    public MinePresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    /** The update label and the banner. */
    public void loadData() {
        mView.showUpdateLabel(hasUpdate());
        addSubscribe(api.getMineBanner()
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<Ad>>() {
                    @Override
                    public void onNext(List<Ad> ads) {
                        mView.showBanner(ads);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request still calls showBanner, with null ads.
                        mView.showBanner(null);
                    }
                }));
    }

    /** The logged-in member's profile and privileges; the name and avatar are kept for the next start. */
    public void loadMemberDetail() {
        if (!LoginChecker.isLogin(context)) {
            return;
        }
        addSubscribe(api.getMemberDetail(SPHelper.getString(context, "memberID"))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<MemberDetail>() {
                    @Override
                    public void onNext(MemberDetail detail) {
                        // Saved under the same keys each time, overwriting the previous member's
                        // name and avatar.
                        SPHelper.saveString(context, "name", detail.getNickname());
                        SPHelper.saveString(context, "avatar", detail.getAvatar());
                        mView.showMemberDetail(detail);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.showToast(e.getMessage());
                    }
                }));
    }

    /** Unread messages of the logged-in member; none while logged out. */
    public void loadMessageCount() {
        if (!LoginChecker.isLogin(context)) {
            // When logged out the badge is cleared instead of keeping an old count.
            mView.showUnreadCount(0);
            return;
        }
        addSubscribe(api.getUnreadCount(SPHelper.getString(context, "memberID"))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        mView.showUnreadCount(count);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request also shows zero rather than the previous count.
                        mView.showUnreadCount(0);
                    }
                }));
    }

    public void openAbout() {
        AboutActivity.launch(context);
    }

    /** Whether the init config offers a release newer than this one. */
    public boolean hasUpdate() {
        Initialize config = AppDataManager.getInstance().getConfig();
        // A missing config, upgrade entry or version means no update.
        if (config == null || config.upgrade == null || TextUtils.isEmpty(config.upgrade.version)) {
            return false;
        }
        // The check is strictly greater, so an equal version gives no label; a null local name
        // compares the remote version against all zeros.
        return compareVersions(config.upgrade.version, PackageHelper.getLocalVersionName(context)) > 0;
    }

    /**
     * Compares dot-separated parts as numbers, padding the shorter side with 0, and returns the
     * sign of the first differing part. For example, 1.10 against 1.9.2 gives 1 at the second part
     * since 10 > 9, and 2.0 against 2 gives 0.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            // Non-digits are stripped first, so 3-beta reads as 3; a part with no digits, or too
            // long for an int, throws and counts as 0.
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
