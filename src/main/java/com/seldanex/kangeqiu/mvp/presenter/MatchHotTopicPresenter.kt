/*
 * Drives the match discussion screen: it fills a news list, loads the chosen article, sends likes
 * and comments, and shares an article to WeChat or QQ. Each request passes through HttpClient's
 * scheduler transformer, is tracked with addSubscribe, and reports back through mView. Sharing
 * runs showShareDialog, then checkRightsAndShare, then fetchShareNews, then shareToPlatform;
 * logged-out users first see a login prompt whose buttons use KeepShareClickListener and
 * GoLoginClickListener. A WeChat API is registered when the presenter is built and again on each
 * WeChat refresh broadcast, and destroy must run to unregister that receiver.
 */
package com.seldanex.kangeqiu.mvp.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.common.core.adapter.NewsListAdapter
import app.client.main.api.NewsApi
import app.common.core.contract.view.MatchHotTopicView
import app.common.core.dialog.ShareDialog
import app.common.core.util.LoginChecker
import app.common.core.util.ShareHelper
import com.renleria.base.base.BaseRxPresenter
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.TimeZoneUtil
import com.renleria.base.helper.ToastHelper
import com.renleria.base.net.ApiException
import com.renleria.base.net.BaseModel
import com.renleria.base.net.HttpClient
import com.renleria.base.net.HttpSubscriber
import com.seldanex.kangeqiu.bean.NewsCommentItemBean
import com.seldanex.kangeqiu.bean.NewsDetailBean
import com.seldanex.kangeqiu.bean.NewsItemBean
import com.seldanex.kangeqiu.bean.PostCommentBean
import com.seldanex.kangeqiu.bean.ReplyBean
import com.seldanex.kangeqiu.bean.ShareNewsBean
import com.seldanex.kangeqiu.bean.UserBean
import com.seldanex.kangeqiu.widget.GeneralDialog
import com.seldanex.kangeqiu11.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.Calendar

// 赛事讨论页面presenter
class MatchHotTopicPresenter(fragment: Fragment, private val api: NewsApi) : BaseRxPresenter<MatchHotTopicView>(), IUiListener {

    /**
     * The cast has no null check, so building the presenter before the fragment has an activity
     * throws.
     */
    val activity = fragment.activity as FragmentActivity

    private val adapter = NewsListAdapter() // 新闻列表adapter
    /**
     * Set by loadNewsDetail; postComment does nothing until it and its detail are non-null.
     */
    var newsDetail: NewsDetailBean? = null // 新闻详情bean
    private var shareDialog: ShareDialog? = null // 分享dialog
    /**
     * Created on the first logged-out share attempt and reused after that.
     */
    private var rightsDialog: GeneralDialog? = null // 登录dialog
    private var wxApi: IWXAPI? = null
    private var wxReceiver: BroadcastReceiver? = null

    init {
        // Clicking a row passes its id, as a string, to onNewsSelected, the same call loadNewsList
        // makes for the first item.
        adapter.setOnItemClickListener(
            OnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
                val newsItemBean: NewsItemBean = baseQuickAdapter.getItem(position) as NewsItemBean
                mView.onNewsSelected(newsItemBean.id.toString())
            })

        // The API object is created and registered with the same app id; both WeChat share paths
        // use it.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")

        // Registers the app id again whenever the WeChat refresh broadcast arrives.
        wxReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // 将该app注册到微信
                wxApi?.registerApp("YOUR_WECHAT_APP_ID")
            }
        }

        // Registered on the activity, so destroy must unregister it from that same activity.
        activity.registerReceiver(
            wxReceiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }

    // 加载新闻列表数据
    fun loadNewsList(type: Int) {
        val subscriber = object : HttpSubscriber<List<NewsItemBean>>() {
            override fun onNext(t: List<NewsItemBean>) {
                // The adapter's list is replaced, not appended; only page 1 is ever requested.
                adapter.setList(t)
                // The first item is selected at once so the detail area follows a new list; an
                // empty list selects nothing.
                if (t.size > 0) mView.onNewsSelected(t[0].id.toString())
            }

            // Failures are ignored and the previous list stays on screen.
            override fun onError(e: ApiException?) {}
        }
        api.getNewsList(type.toString(), 1)
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult())
            .subscribeWith(subscriber)
        addSubscribe(subscriber)
    }

    // 加载新闻详情
    fun loadNewsDetail(refresh: Boolean, newsId: String) {
        val subscriber = object : HttpSubscriber<NewsDetailBean>() {
            override fun onNext(t: NewsDetailBean) {
                mView.hideLoading()
                // Stored before the view is told, so a comment posted from the shown detail finds
                // it.
                newsDetail = t
                mView.showNewsDetail(refresh, t)
            }

            // Errors only hide the loading state; newsDetail keeps its previous value.
            override fun onError(e: ApiException?) {
                mLogger.d(e?.message)
                mView.hideLoading()
            }
        }
        api.getNewsDetail(newsId)
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult())
            .subscribeWith(subscriber)
        addSubscribe(subscriber)
    }

    fun likeNews(newsId: String) {
        val subscriber = object : HttpSubscriber<BaseModel<*>>() {
            override fun onNext(t: BaseModel<*>) {
                if (t.code == HttpClient.OK) {
                    mView.onLikeSuccess()
                }
                // The server message is shown on success and failure alike.
                mView.showMessage(t.message)
            }

            override fun onError(e: ApiException?) {
                mLogger.d(e?.message)
                // A null exception or a null message shows nothing.
                e?.let { mView.showMessage(it.message ?: return@let) }
            }
        }
        // No handleResult step is applied here, so onNext gets the raw BaseModel and checks its
        // code itself.
        api.likeNews(newsId)
            .compose(HttpClient.rxSchedulerHelper())
            .subscribeWith(subscriber)
        addSubscribe(subscriber)
    }

    // 调用接口请求分享内容
    fun fetchShareNews(newsId: String?, shareType: Int) {
        // A null or empty id ends here with a failure message, before any request.
        if (newsId.isNullOrEmpty()) {
            mView.showMessage(activity.getString(R.string.news_detail_share_fail))
            return
        }
        val subscriber = object : HttpSubscriber<ShareNewsBean>() {
            override fun onNext(share: ShareNewsBean) {
                // Success and error both hide the share dialog; the login prompt is closed by its
                // own listeners.
                shareToPlatform(share, shareType)
                hideShareDialog()
            }

            override fun onError(exception: ApiException) {
                mView.showMessage(activity.getString(R.string.network_error_try_latter))
                hideShareDialog()
            }
        }
        api.getShareNews(newsId)
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult())
            .subscribeWith(subscriber)
        addSubscribe(subscriber)
    }

    // uid为"0"时发表新评论，否则为回复
    fun postComment(type: Int, content: String, commentId: String, uid: String) {
        // With no loaded detail the comment is dropped without any message.
        val detail = newsDetail?.detail ?: return
        val newsId = detail.id
        val subscriber = object : HttpSubscriber<PostCommentBean>() {
            override fun onNext(t: PostCommentBean) {
                // The local entry is built from the cached memberID, name and avatar values; only
                // t.id is taken from the response, and only for new comments.
                val comment = NewsCommentItemBean()
                val user = UserBean()
                user.id = SPHelper.getString(activity, "memberID")
                user.nickname = SPHelper.getString(activity, "name")
                user.avatar = SPHelper.getString(activity, "avatar")

                if ("0" != uid) {
                    val reply = ReplyBean()
                    reply.user = user
                    reply.content = content
                    // Only the reply reaches the view, through insertReply with the caller's type;
                    // the comment object built above is not passed on.
                    comment.replies = listOf(reply) + (comment.replies ?: emptyList())
                    mView.insertReply(type, reply)
                } else {
                    comment.id = t.id
                    comment.user = user
                    comment.content = content
                    // A new comment starts with zero likes and not liked by this user.
                    comment.like = "0"
                    comment.userIsLike = 0
                    comment.type = 1
                    val time = Calendar.getInstance()
                    // The time comes from the device clock when the response arrives, not from the
                    // server.
                    comment.time = TimeZoneUtil.secondToTime(time.timeInMillis)
                    mView.addComment(comment)
                }
                // Both branches end by refreshing the comment list and showing a success toast.
                mView.refreshComments()
                ToastHelper.showShort(activity, activity?.getString(R.string.comment_successful))
            }

            override fun onError(exception: ApiException) {
                ToastHelper.showShort(activity, exception.message)
            }
        }
        // A null news id is sent as 0, and an id that is not numeric makes toInt throw before any
        // request is made.
        api.postComment(1, newsId?.toInt() ?: 0, "1510001", commentId, uid, content)
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult())
            .subscribeWith(subscriber)
        addSubscribe(subscriber)
    }

    // 新闻列表绑定recycler
    fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
    }

    // 显示分享dialog
    fun showShareDialog(newsId: String?) {
        // The dialog is built once, but its three listeners are set again on every call so that
        // they capture the latest newsId.
        if (shareDialog == null) shareDialog = ShareDialog(activity)
        shareDialog?.setOnShareWXFriendClickListener(View.OnClickListener {
            // Each button passes a platform code read by shareToPlatform: 1001 and 1002 for
            // WeChat, 1003 for QQ.
            checkRightsAndShare(newsId, 1001)
        })
        shareDialog?.setOnShareWXCircleClickListener(View.OnClickListener {
            checkRightsAndShare(newsId, 1002)
        })
        shareDialog?.setOnShareQQClickListener(View.OnClickListener {
            checkRightsAndShare(newsId, 1003)
        })
        shareDialog?.show()
    }

    // 分享新闻
    fun shareToPlatform(bean: ShareNewsBean, type: Int) {
        // An empty or null url stops the share with a message and no platform is contacted.
        if (bean.url.isNullOrEmpty()) {
            mView.showMessage(activity.getString(R.string.news_share_not_be_null))
            return
        }
        // A code outside 1001 to 1003 does nothing; both WeChat codes check that WeChat is
        // installed and 1003 checks QQ.
        when (type) {
            1001 -> if (ShareHelper.isWechatInstalled(activity)) shareToWeChatTimeline(bean) else mView.showMessage(activity.getString(R.string.not_install_wechat))
            1002 -> if (ShareHelper.isWechatInstalled(activity)) shareToWeChatFriend(bean) else mView.showMessage(activity.getString(R.string.not_install_wechat))
            1003 -> if (ShareHelper.isQqInstalled(activity)) shareToQq(bean) else mView.showMessage(activity.getString(R.string.not_install_qq))
        }
    }

    private fun shareToQq(bean: ShareNewsBean) {
        // The presenter itself receives the QQ share callbacks.
        ShareHelper.shareToQq(activity, bean.url, bean.title, bean.content, this as IUiListener)
    }

    private fun shareToWeChatFriend(bean: ShareNewsBean) {
        // Differs from shareToWeChatTimeline only in the integer passed second, 1 here and 0
        // there; both pass null where the other arguments are strings.
        ShareHelper.shareToWechat(wxApi, 1, bean.url, bean.title, null, bean.content)
    }

    private fun shareToWeChatTimeline(bean: ShareNewsBean) {
        ShareHelper.shareToWechat(wxApi, 0, bean.url, bean.title, null, bean.content)
    }

    // QQ分享回调
    override fun onError(error: UiError?) {}
    /**
     * QQ share results are ignored, so no message follows completion, cancel or error.
     */
    override fun onCancel() {}
    override fun onComplete(response: Any?) {}

    // 分享新闻弹框检查登录态
    fun checkRightsAndShare(newsId: String?, type: Int) {
        // Logged-in users go straight to fetching share content; everyone else sees the login
        // prompt.
        if (LoginChecker.isLogin(activity)) {
            fetchShareNews(newsId, type)
        } else {
            if (rightsDialog == null) rightsDialog = GeneralDialog(activity)
            rightsDialog?.apply {
                setTitleText(activity.getString(R.string.get_rights_tip_title))
                setContent(activity.getString(R.string.get_rights_tip_content))
                // The cancel button still shares through fetchShareNews, while the sure button
                // only opens the login screen.
                setCancelButton(activity.getString(R.string.keep_share), KeepShareClickListener(this, this@MatchHotTopicPresenter, newsId, type))
                setSureButton(activity.getString(R.string.go_login), GoLoginClickListener(this, this@MatchHotTopicPresenter, newsId, type))
                show()
            }
        }
    }

    fun hideShareDialog() {
        // Checks isShowing, so this does nothing when no dialog exists or it is already closed.
        if (shareDialog?.isShowing == true) shareDialog?.dismiss()
    }

    override fun destroy() {
        super.destroy()
        // Pairs with registerReceiver in init; a second destroy call would make unregisterReceiver
        // throw because the receiver is already gone.
        activity.unregisterReceiver(wxReceiver)
    }
}
