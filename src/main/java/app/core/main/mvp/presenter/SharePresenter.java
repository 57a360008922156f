/*
 * Drives the share page and the poster. On attach it loads the member's share info, keeps it in
 * share, and shows the invite activity with its countdown when the response has one. requestShare
 * then sends that info to the channel chosen by type, or reloads when asked to or when nothing is
 * loaded yet. loadMatch and loadShareInfo serve the poster and only pass results to the view. Each
 * activity response starts a one-second countdown that replaces any earlier one.
 */
package app.core.main.mvp.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.Share;
import com.seldanex.kangeqiu.bean.ShareActivityBean;
import com.seldanex.kangeqiu11.R;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.client.main.api.NewsApi;
import app.common.core.util.ShareHelper;
import app.core.main.mvp.view.ShareView;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 分享页：分享信息与邀请活动；分享类型 0:刷新 1:微信好友 2:微信朋友圈 3:QQ 4:保存到相册 5:复制分享链接
 */
public class SharePresenter extends BaseRxPresenter<ShareView> {
    public static final String WECHAT_APP_ID = "WECHAT_APP_ID";

    private final NewsApi api;
    private final Activity activity;
    /**
     * Last response from loadShare, null until it succeeds; every share channel reads its link,
     * title and text.
     */
    private Share share;
    /**
     * The running countdown timer, kept so a new activity response can stop it before starting
     * another.
     */
    private Disposable countdown;

    public SharePresenter(NewsApi api, Activity activity) {
        this.api = api;
        this.activity = activity;
    }

    @Override
    public void attachView(ShareView view) {
        super.attachView(view);
        // The page is attached before its views are bound: the first load starts right after.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mView != null) {
                requestShare(0);
            }
        });
    }

    public Share getShare() {
        return share;
    }

    public void requestShare(int type) {
        // With no share loaded, any channel starts a load instead; the tapped channel is not run
        // once the data arrives.
        if (type == 0 || share == null) {
            loadShare();
            return;
        }
        switch (type) {
            case 1:
            case 2:
                if (!ShareHelper.isWechatInstalled(activity)) {
                    mView.showMessage(R.string.share_wechat_not_installed);
                    return;
                }
                // Type 2 passes 1 and type 1 passes 0 as ShareHelper's second argument.
                ShareHelper.shareToWechat(WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID), type == 2 ? 1 : 0,
                        share.share_url, share.title, null, share.content);
                break;
            case 3:
                if (!ShareHelper.isQqInstalled(activity)) {
                    mView.showMessage(R.string.share_qq_not_installed);
                    return;
                }
                ShareHelper.shareToQq(activity, share.share_url, share.title, share.content, (com.tencent.tauth.IUiListener) null);
                break;
            case 4:
                mView.saveShareImage();
                break;
            case 5:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the link alone; share_url is only the clip's label.
                clipboard.setPrimaryClip(ClipData.newPlainText("share_url", share.share_url));
                mView.showMessage(R.string.copy_link_success);
                break;
            default:
                break;
        }
    }

    /** The poster: the match. */
    public void loadMatch(int mid) {
        addSubscribe(api.getMatchDetail(mid)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Match>() {
                    @Override
                    public void onNext(Match match) {
                        mView.showMatch(match);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.showError();
                    }
                }));
    }

    /** The poster: the member's share link for its QR code. */
    public void loadShareInfo() {
        // Unlike loadShare it does not store the result, so requestShare still treats share as
        // missing until loadShare succeeds.
        addSubscribe(api.getShareInfo(SPHelper.getString(activity, "memberID"))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Share>() {
                    @Override
                    public void onNext(Share result) {
                        mView.showShareQrCode(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.showError();
                    }
                }));
    }

    private void loadShare() {
        mView.showLoading();
        addSubscribe(api.getShareInfo(SPHelper.getString(activity, "memberID"))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Share>() {
                    @Override
                    public void onNext(Share result) {
                        share = result;
                        mView.hideLoading();
                        mView.showShare(result);
                        // The activity block appears only when the flag is 1 and the activity data
                        // is present; otherwise it is hidden, so a reload can remove it.
                        if (result.is_share_activity == 1 && result.activity_share != null) {
                            mView.showActivity(result);
                            mView.showExchangeItems(result.activity_share.exchange);
                            // lave is passed to the countdown as the seconds left.
                            startCountdown(result.activity_share.lave);
                        } else {
                            mView.hideActivity();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.showError();
                    }
                }));
    }

    /** The thresholds of the invite activity: its exchange items' invite counts. */
    public int[] parseActivityValues(ShareActivityBean activityShare) {
        if (activityShare == null || activityShare.exchange == null) {
            return new int[0];
        }
        // One threshold per exchange item, in list order: items with num 5, 10 and 20 give {5, 10,
        // 20}.
        int[] values = new int[activityShare.exchange.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = activityShare.exchange.get(i).num;
        }
        return values;
    }

    private void startCountdown(long seconds) {
        // Disposing first keeps two timers from writing to the same label after a reload.
        if (countdown != null) {
            countdown.dispose();
        }
        // The full time shows at once; the timer's first tick comes one second later.
        mView.showCountdown(formatCountdown(seconds));
        // Emits 1 up to seconds, one per second, so the label counts down to 0 and stops: 3 shows
        // 3, then 2, 1 and 0. Zero or negative seconds emit nothing.
        countdown = Flowable.intervalRange(1, Math.max(0, seconds), 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passed -> {
                    if (mView != null) {
                        mView.showCountdown(formatCountdown(seconds - passed));
                    }
                });
        addSubscribe(countdown);
    }

    /** Seconds left as "d天 hh:mm:ss". */
    public static String formatCountdown(long seconds) {
        // Negative input shows as zero. Example: 90061 gives 1天 01:01:01, that is 1 day with 3661
        // seconds left, which is 1 hour, 1 minute and 1 second.
        long s = Math.max(0, seconds);
        return String.format(Locale.getDefault(), "%d天 %02d:%02d:%02d", s / 86400, s % 86400 / 3600, s % 3600 / 60, s % 60);
    }
}
