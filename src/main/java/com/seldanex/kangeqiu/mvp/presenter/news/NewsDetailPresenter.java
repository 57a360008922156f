/*
 * Drives the news detail screen. It loads a news item for the view, submits a news action whose
 * code-200 reply the view treats as a like, posts comments and replies, and shares the item to
 * WeChat or QQ. Each network call follows one pattern: build a Flowable from NewsApi, compose the
 * scheduler helper (and usually handleResult), subscribe an HttpSubscriber that reports through
 * mView, then pass that subscriber to addSubscribe. loadNewsDetail stores the loaded bean in
 * newsDetail, and postComment returns without sending anything until that has happened. Sharing
 * runs from showShareDialog through checkRightsAndShare and fetchShareInfo to shareByPlatform,
 * with the platform code 1001, 1002 or 1003 choosing the target.
 */
package com.seldanex.kangeqiu.mvp.presenter.news;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.helper.TimeZoneUtil;
import com.renleria.base.helper.ToastHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.BaseModel;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.NewsCommentItemBean;
import com.seldanex.kangeqiu.bean.NewsDetailBean;
import com.seldanex.kangeqiu.bean.NewsItemBean;
import com.seldanex.kangeqiu.bean.PostCommentBean;
import com.seldanex.kangeqiu.bean.ReplyBean;
import com.seldanex.kangeqiu.bean.ShareNewsBean;
import com.seldanex.kangeqiu.bean.UserBean;
import com.seldanex.kangeqiu.ui.activity.LoginActivity;
import com.seldanex.kangeqiu.widget.GeneralDialog;
import com.seldanex.kangeqiu11.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.client.main.api.NewsApi;
import core.client.app.mvp.contract.news.NewsDetailView;
import app.common.core.util.LoginChecker;
import core.client.app.util.NewsRecordHelper;
import app.common.core.util.ShareHelper;
import core.client.app.widget.NewsShareDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.reactivex.Flowable;

import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements IUiListener so that it can itself be passed to the QQ share call as the result
 * callback.
 */
public final class NewsDetailPresenter extends BaseRxPresenter<NewsDetailView> implements IUiListener {

    public final Activity activity;
    public final NewsApi apis;
    /**
     * Created and registered in the constructor, and registered again whenever the refresh
     * broadcast arrives; both Wechat share methods pass it on to ShareHelper.
     */
    public IWXAPI wxApi;
    /**
     * Created on the first share attempt made while logged out and reused afterwards, with its
     * title, content and buttons set again on each attempt.
     */
    public GeneralDialog generalDialog;
    /**
     * Created lazily by showShareDialog and reused; hideShareDialog closes it after a share
     * attempt, whether the attempt succeeded or failed.
     */
    public NewsShareDialog shareDialog;
    public BroadcastReceiver wxReceiver;
    /**
     * Set by each successful loadNewsDetail; postComment reads the news id from it and returns
     * silently while it is null.
     */
    public NewsDetailBean newsDetail;

    public NewsDetailPresenter(Activity activity, NewsApi apis) {
        Intrinsics.checkNotNullParameter(activity, "mActivity");
        Intrinsics.checkNotNullParameter(apis, "apis");
        this.activity = activity;
        this.apis = apis;
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if (wxApi != null) {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // The receiver is stored in wxReceiver so that destroy can unregister this same object.
        this.activity.registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                if (wxApi != null) {
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                }
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    public void destroy() {
        super.destroy();
        // This pairs with the registration in the constructor and releases the activity's hold on
        // the receiver; a second destroy would make unregisterReceiver throw, because the receiver
        // is no longer registered.
        activity.unregisterReceiver(wxReceiver);
    }

    public final void loadNewsDetail(final boolean refresh, String newsId) {
        Intrinsics.checkNotNullParameter(newsId, "newsId");
        // After handleResult the stream is typed as NewsDetailBean, which onNext receives
        // directly.
        Flowable<NewsDetailBean> observable = apis.getNewsDetail(newsId).compose(HttpClient.rxSchedulerHelper()).compose(HttpClient.handleResult());
        HttpSubscriber<NewsDetailBean> subscriber = new HttpSubscriber<NewsDetailBean>() {
            @Override
            public void onError(ApiException exception) {
                mLogger.d(exception != null ? exception.getMessage() : null);
                mView.showError();
            }

            @Override
            public void onNext(NewsDetailBean t) {
                // Stored before the view is notified so that postComment can use it; refresh is
                // passed to the view unchanged.
                newsDetail = t;
                mView.onNewsDetailLoaded(refresh, t);

                NewsItemBean newsItemBean = t.getDetail();
                // NewsRecordHelper records the item only when the bean contains a detail item.
                if (newsItemBean != null) {
                    NewsRecordHelper.INSTANCE.record(newsItemBean);
                }

            }
        };
        observable.subscribe(subscriber);
        addSubscribe(subscriber);
    }

    public final void submitNewsAction(String nId) {
        Intrinsics.checkNotNullParameter(nId, "newsId");
        // Unlike the other requests, no handleResult step is composed here, so onNext receives the
        // raw BaseModel and checks its code itself.
        Flowable<BaseModel<?>> observable = apis.submitNewsAction(nId).compose(HttpClient.rxSchedulerHelper());
        HttpSubscriber<BaseModel<?>> subscriber = new HttpSubscriber<BaseModel<?>>() {
            @Override
            public void onError(ApiException exception) {
                mLogger.d(exception != null ? exception.getMessage() : null);
                // A failure that carries no message is logged but never shown to the user.
                if (exception != null) {
                    String msg = exception.getMessage();
                    if (msg != null) {
                        mView.showMessage(msg);
                    }
                }
            }

            @Override
            public void onNext(BaseModel<?> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Only code 200 counts as success, but the server message is shown for any code;
                // for example, a reply with code 500 still displays t.message without calling
                // onLikeSuccess.
                if (t.code == 200) {
                    mView.onLikeSuccess();
                }
                mView.showMessage(t.message);
            }
        };
        observable.subscribe(subscriber);
        addSubscribe(subscriber);
    }

    /**
     * 显示分享框
     */
    public final void showShareDialog(final String newsId) {
        // One dialog is reused across calls, and its listeners are set again on each call so that
        // they capture the current newsId.
        if (shareDialog == null) {
            shareDialog = new NewsShareDialog(activity);
        }
        if (shareDialog != null) {
            shareDialog.setWechatTimelineClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // 1001 selects the Wechat timeline branch in shareByPlatform, 1002 the Wechat
                    // session branch and 1003 the QQ branch; these codes must match the switch
                    // there.
                    checkRightsAndShare(newsId, 1001);
                }
            });
        }
        if (shareDialog != null) {
            shareDialog.setWechatSessionClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    checkRightsAndShare(newsId, 1002);
                }
            });
        }
        if (shareDialog != null) {
            shareDialog.setQqClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    checkRightsAndShare(newsId, 1003);
                }
            });
        }
        if (shareDialog != null) {
            shareDialog.show();
        }
    }

    /**
     * 检查登录状态：未登录时提示继续分享或去登录
     */
    public final void checkRightsAndShare(final String newsId, final int platform) {
        // A logged-in user goes straight to fetching the share data. Otherwise the dialog offers
        // both continuing without logging in and going to log in, so login is not required for
        // sharing.
        if (LoginChecker.isLogin(activity)) {
            fetchShareInfo(newsId, platform);
        } else {
            if (generalDialog == null) {
                generalDialog = new GeneralDialog(activity);
            }
            // The final local copy lets both click listeners dismiss this same dialog instance.
            final GeneralDialog dialog = generalDialog;
            if (dialog != null) {
                dialog.setTitleText(activity.getString(R.string.get_rights_tip_title));
                dialog.setContent(activity.getString(R.string.get_rights_tip_content));
                dialog.setCancelButton(activity.getString(R.string.keep_share), new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Keep-share takes the same path as a logged-in user, then closes the
                        // prompt.
                        fetchShareInfo(newsId, platform);
                        dialog.dismiss();
                    }
                });
                dialog.setSureButton(activity.getString(R.string.go_login), new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Going to log in only opens the login screen and makes no share request,
                        // so the user must tap a share target again afterwards.
                        NewsDetailPresenter.this.getActivity().startActivity(new Intent(NewsDetailPresenter.this.getActivity(), LoginActivity.class));
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * 获取新闻分享数据
     */
    public final void fetchShareInfo(String newsId, final int platform) {
        // A null or empty id stops here with a failure message, and no request is sent.
        if (newsId == null || newsId.length() == 0) {
            mView.showMessage(activity.getString(R.string.news_detail_share_fail));
            return;
        }

        Flowable<ShareNewsBean> observable = apis
                .getShareNews(newsId).compose(HttpClient.rxSchedulerHelper()).compose(HttpClient.handleResult());
        HttpSubscriber<ShareNewsBean> shareSubscriber = new HttpSubscriber<ShareNewsBean>() {
            @Override
            public void onError(ApiException exception) {
                Intrinsics.checkNotNullParameter(exception, "exception");
                // Every failure shows the same network-error text whatever the exception says, and
                // the share dialog is still closed.
                mView.showMessage(getActivity().getString(R.string.network_error_try_latter));
                NewsDetailPresenter.this.hideShareDialog();
            }

            @Override
            public void onNext(ShareNewsBean share) {
                Intrinsics.checkNotNullParameter(share, "share");
                // The share runs before the dialog is hidden; shareByPlatform may stop early and
                // only show a message.
                shareByPlatform(share, platform);
                NewsDetailPresenter.this.hideShareDialog();
            }
        };
        observable.subscribe(shareSubscriber);
        addSubscribe(shareSubscriber);
    }

    public final void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    }

    /**
     * 分享
     */
    public final void shareByPlatform(ShareNewsBean shareModel, int platform) {
        // A null or empty url ends the share with a message; the title and content are passed on
        // without any check.
        if (shareModel.getUrl() == null || shareModel.getUrl().length() == 0) {
            mView.showMessage(activity.getString(R.string.news_share_not_be_null));
            return;

        }
        // A platform value other than 1001, 1002 or 1003 matches no case, so nothing is shared and
        // no message is shown.
        switch (platform) {
            case 1003:
                if (ShareHelper.isQqInstalled(activity)) {
                    shareToQq(shareModel);
                } else {
                    mView.showMessage(activity.getString(R.string.not_install_qq));
                }
                break;
            case 1002:
                // Both Wechat targets use the same install check and differ only in which share
                // method they call.
                if (ShareHelper.isWechatInstalled(activity)) {
                    shareToWechatSession(shareModel);
                } else {
                    mView.showMessage(activity.getString(R.string.not_install_wechat));
                }
                break;
            case 1001:
                if (ShareHelper.isWechatInstalled(activity)) {
                    shareToWechatTimeline(shareModel);
                } else {
                    mView.showMessage(activity.getString(R.string.not_install_wechat));
                }
                break;

        }
    }

    public final Activity getActivity() {
        return activity;
    }

    public final void shareToWechatSession(ShareNewsBean shareModel) {
        // Differs from shareToWechatTimeline only in passing 1 instead of 0 as ShareHelper's
        // second argument; the fifth argument is null in both.
        ShareHelper.shareToWechat(wxApi, 1, shareModel.getUrl(), shareModel.getTitle(), null, shareModel.getContent());
    }

    public final void shareToWechatTimeline(ShareNewsBean shareModel) {
        ShareHelper.shareToWechat(wxApi, 0, shareModel.getUrl(), shareModel.getTitle(), null, shareModel.getContent());
    }

    public final void shareToQq(ShareNewsBean shareModel) {
        // This presenter is passed as the final argument. Its onError, onComplete and onCancel
        // overrides below are empty, so none of them takes any action.
        ShareHelper.shareToQq(activity, shareModel.getUrl(), shareModel.getTitle(), shareModel.getContent(), this);
    }

    @Override
    public void onError(UiError errorInfo) {

    }

    @Override
    public void onComplete(Object any) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * position goes back to the view only on the reply path, and targetId both decides the path
     * and is sent with the request.
     */
    public final void postComment(final int position, String content, String commentId, final String targetId) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(targetId, "uid");
        NewsDetailBean newsDetailBean = newsDetail;
        if (newsDetailBean == null) {
            return;
        }
        NewsItemBean newsItemBean = newsDetailBean.getDetail();
        if (newsItemBean == null) {
            return;
        }

        // The news id string is parsed to an int and a null id is sent as 0; the leading 1 and the
        // string constant are the same for every comment posted.
        Flowable<PostCommentBean> observable = apis
                .postComment(1, newsItemBean.getId() != null ? Integer.parseInt(newsItemBean.getId()) : 0,
                        "1510001", commentId, targetId, content)
                .compose(HttpClient.rxSchedulerHelper()).compose(HttpClient.handleResult());
        HttpSubscriber<PostCommentBean> subscriber = new HttpSubscriber<PostCommentBean>() {
            @Override
            public void onError(ApiException exception) {
                Intrinsics.checkNotNullParameter(exception, "exception");
                ToastHelper.showShort(getActivity(), exception.getMessage());
            }

            public void onNext(PostCommentBean result) {
                Intrinsics.checkNotNullParameter(result, "t");
                NewsCommentItemBean newsCommentItemBean = new NewsCommentItemBean();

                UserBean userBean = new UserBean();
                // The author shown locally is built from the values stored under "memberID",
                // "name" and "avatar" in SPHelper, not from the server reply.
                userBean.setId(SPHelper.getString(getActivity(), "memberID"));
                userBean.setNickname(SPHelper.getString(getActivity(), "name"));
                userBean.setAvatar(SPHelper.getString(getActivity(), "avatar"));
                // A targetId of "0" posts a top-level comment; any other targetId produces a reply
                // reported against position.
                if (!Intrinsics.areEqual("0", targetId)) {
                    ReplyBean replyBean = new ReplyBean();
                    replyBean.setUser(userBean);
                    replyBean.setContent(content);
                    List<ReplyBean> replies = newsCommentItemBean.getReplies();
                    if (replies != null) {
                        replies.add(0, replyBean);
                    }
                    mView.onReplyAdded(position, replyBean);
                } else {
                    // Only the top-level branch uses the id from the server's result; the new
                    // comment starts with zero likes and carries the current time.
                    newsCommentItemBean.setId(result.getId());
                    newsCommentItemBean.setUser(userBean);
                    newsCommentItemBean.setContent(content);
                    newsCommentItemBean.setUserIsLike(0);
                    newsCommentItemBean.setLike("0");
                    newsCommentItemBean.setType(1);
                    Calendar instance = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
                    newsCommentItemBean.setTime(TimeZoneUtil.secondToTime(instance.getTimeInMillis()));
                    mView.onCommentAdded(newsCommentItemBean);
                }
                // Both branches close the comment dialog and show the success toast; on failure
                // the dialog stays open and only the error message is toasted.
                mView.dismissCommentDialog();
                ToastHelper.showShort(getActivity(), getActivity().getString(R.string.comment_successful));

            }
        };

        observable.subscribe(subscriber);
        addSubscribe(subscriber);
    }
}
