/*
 * Drives the main screen through MainView: checking for an app upgrade, keeping the unread-message
 * count in SharedPreferences, and reporting a shared news item. Each request is an Rx chain from
 * NewsApi passed through HttpClient's two transformers and registered with addSubscribe, so the
 * presenter's destroy cancels it and clears mView.
 */
package com.app.common.contract.presenter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.app.common.contract.view.MainView;
import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.Upgrade;

import app.client.main.api.NewsApi;

/**
 * 主页面：应用升级、未读消息数、分享新闻
 */
public class MainPresenter extends BaseRxPresenter<MainView> {
    private final NewsApi api;
    private final Context context;

    public MainPresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    /**
     * 检查升级：有新版本时弹升级框；没有时手动检查提示已是最新，自动检查则接着显示公告
     */
    public void checkUpgrade(boolean manual) {
        // Sends the installed versionCode; an upgrade arrives as an onNext, while a stream that
        // completes with no item means the app is current.
        addSubscribe(api.checkUpgrade(versionCode())
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Upgrade>() {
                    // Set by onNext so onComplete can tell an offered upgrade from none and skip
                    // the up-to-date message or notices.
                    private boolean found;

                    @Override
                    public void onNext(Upgrade upgrade) {
                        found = true;
                        // Only the exact string "1" makes the upgrade forced; null or any other
                        // value gives an optional dialog.
                        mView.showUpgradeDialog(upgrade, "1".equals(upgrade.force));
                    }

                    @Override
                    public void onComplete() {
                        // mView is null once destroy has run, so a late completion is dropped.
                        if (found || mView == null) return;
                        if (manual) {
                            mView.showMessage("已是最新版本");
                        } else {
                            mView.showNotices();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView == null) return;
                        // As in onComplete, the automatic path goes on to the notices, so they
                        // appear whether or not the upgrade request succeeds.
                        if (manual) {
                            mView.showMessage(e.getMessage());
                        } else {
                            mView.showNotices();
                        }
                    }
                }));
    }

    /**
     * 刷新未读消息数
     */
    public void refresh() {
        String memberId = SPHelper.getString(context, "memberID", "");
        // With no saved member id no request is made: the stored unread count is reset to 0 and
        // the badge is refreshed at once.
        if (memberId == null || memberId.isEmpty()) {
            SPHelper.saveInt(context, "msgUnreadCount", 0);
            mView.updateMessageNotice();
            return;
        }
        addSubscribe(api.getUnreadCount(memberId)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        // The count is saved under msgUnreadCount, the same key reset above,
                        // before the view is told to refresh.
                        SPHelper.saveInt(context, "msgUnreadCount", count);
                        if (mView != null) mView.updateMessageNotice();
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }));
    }

    /**
     * 收到自定义推送：重新取未读消息数
     */
    public void handleCustomNotification() {
        refresh();
    }

    /**
     * 新闻已分享，告知服务器
     */
    public void shareNews(String newsId) {
        // Sends the saved member id, or an empty string when none is saved; a successful reply is
        // not used.
        addSubscribe(api.shareNews(newsId, SPHelper.getString(context, "memberID", ""))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showMessage(e.getMessage());
                    }
                }));
    }

    private int versionCode() {
        try {
            // Reads this app's versionCode; 0 if its own package info cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
