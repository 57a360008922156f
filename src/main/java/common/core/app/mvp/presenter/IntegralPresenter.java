/*
 * Backs the invite-sharing page. One request fetches the member's summary and the current invite
 * campaign, and another pages through the invited people, who collect in a list that the adapter
 * receives as a copy. attachView creates the adapter and starts refresh, which reloads both
 * requests; loadMore asks for the page after the last one loaded. A campaign's remaining seconds
 * drive a one-second countdown that replaces any earlier one. The member id is read from stored
 * preferences on each request.
 */
package common.core.app.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.ShareDetailAdapter;
import com.seldanex.kangeqiu.bean.ShareActivityBean;
import com.seldanex.kangeqiu.bean.ShareDetailBean;
import com.seldanex.kangeqiu.bean.ShareInvitedBean;
import com.seldanex.kangeqiu.bean.ShareMyDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.client.main.api.NewsApi;
import app.core.main.mvp.presenter.SharePresenter;
import common.core.app.mvp.contract.IntegralView;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 我的分享：邀请人数、累计积分、邀请活动的进度与倒计时、被邀请人列表（分页）
 */
public class IntegralPresenter extends BaseRxPresenter<IntegralView> {
    public static final int PAGE_SIZE = 20;

    private final NewsApi api;
    private final Context context;
    /**
     * All loaded pages of invited people, in order. Cleared when page 1 arrives.
     */
    private final List<ShareDetailBean> invited = new ArrayList<>();
    private ShareDetailAdapter adapter;
    /**
     * The last page loaded successfully. loadMore asks for the one after it.
     */
    private int page = 1;
    private Disposable countdown;

    public IntegralPresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    @Override
    public void attachView(IntegralView view) {
        super.attachView(view);
        // A new adapter is made on each attach and handed to the view before the first load.
        adapter = new ShareDetailAdapter(context);
        view.setDetailAdapter(adapter);
        refresh();
    }

    public void refresh() {
        String memberId = SPHelper.getString(context, "memberID");
        addSubscribe(api.getShareMyData(memberId)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<ShareMyDataBean>() {
                    @Override
                    public void onNext(ShareMyDataBean data) {
                        mView.showShareData(data);
                        // Without a campaign its views are hidden. With one, its exchange items
                        // and countdown are shown.
                        if (data.activity_share == null) {
                            mView.hideActivityViews();
                        } else {
                            mView.showExchangeItems(data.activity_share.exchange);
                            startCountdown(data.activity_share.lave);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideActivityViews();
                    }
                }));
        // The first page of invited people reloads alongside the summary.
        loadPage(1);
    }

    public void loadMore() {
        loadPage(page + 1);
    }

    private void loadPage(int wanted) {
        addSubscribe(api.getShareInvited(SPHelper.getString(context, "memberID"), wanted)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<ShareInvitedBean>() {
                    @Override
                    public void onNext(ShareInvitedBean data) {
                        List<ShareDetailBean> list = data.list == null ? new ArrayList<>() : data.list;
                        // Page 1 replaces the list and later pages append to it. page changes only
                        // on success, so a failed loadMore retries the same number.
                        if (wanted == 1) {
                            invited.clear();
                        }
                        invited.addAll(list);
                        page = wanted;
                        // The adapter gets a copy, so later changes to invited reach it only
                        // through the next setItems.
                        adapter.setItems(new ArrayList<>(invited));
                        mView.setRefreshEnabled(true);
                        // A full page keeps load-more on: 20 rows allows another request, while 7
                        // ends it.
                        mView.setLoadMoreEnabled(list.size() >= PAGE_SIZE);
                        mView.hideRefreshing();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure, load-more is switched off but the rows already shown stay.
                        mView.setLoadMoreEnabled(false);
                        mView.hideRefreshing();
                    }
                }));
    }

    /** The progress bar's thresholds: the exchange items' invite counts. */
    public int[] getProgressValues(ShareActivityBean activityShare) {
        if (activityShare == null || activityShare.exchange == null) {
            return new int[0];
        }
        // One threshold per exchange item, in the server's order. A missing campaign or item list
        // gives an empty array.
        int[] values = new int[activityShare.exchange.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = activityShare.exchange.get(i).num;
        }
        return values;
    }

    private void startCountdown(long seconds) {
        // A second refresh replaces the running countdown instead of adding another.
        if (countdown != null) {
            countdown.dispose();
        }
        mView.setCountdownText(SharePresenter.formatCountdown(seconds));
        // intervalRange emits 1 up to seconds, one value per second after a one-second delay. For
        // 3 seconds the text goes 3, 2, 1, 0. Zero or negative seconds emit nothing, leaving only
        // the initial text.
        countdown = Flowable.intervalRange(1, Math.max(0, seconds), 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passed -> {
                    if (mView != null) {
                        mView.setCountdownText(SharePresenter.formatCountdown(seconds - passed));
                    }
                });
        // Also registered with the presenter's subscriptions, besides being kept in countdown.
        addSubscribe(countdown);
    }
}
