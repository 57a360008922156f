/*
 * Shows one news article: a WebView holding the article body, a recommendation fragment, an inline
 * comment fragment and a footer for likes, comments and sharing. Intent extras supply the news id
 * and open flags, and loadIntentExtras asks the presenter for the detail. onNewsDetailLoaded loads
 * the article page with a token header on the first load, and on every load refreshes counts, like
 * state and footer. The fields commentCount, likeCount and isLiked are shared by the footer, the
 * input dialog and the comment list fragment. Logged-out users are sent to LoginActivity with
 * request code 1.
 */
package com.seldanex.kangeqiu.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.StringUtils
import com.renleria.base.net.HttpClient
import com.seldanex.kangeqiu.base.App
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.seldanex.kangeqiu.bean.NewsCommentItemBean
import com.seldanex.kangeqiu.bean.NewsDetailBean
import com.seldanex.kangeqiu.bean.ReplyBean
import com.seldanex.kangeqiu.mvp.presenter.news.NewsDetailPresenter
import com.seldanex.kangeqiu.ui.fragment.news.CommentListFragment
import com.seldanex.kangeqiu.widget.CommentInputDialog
import com.seldanex.kangeqiu11.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.activity_news_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import sport.client.app.adapter.AwesomeUsersAdapter
import app.core.base.db.GreenDaoManager
import app.common.core.event.NewsShareEvent
import core.client.app.mvp.contract.news.NewsDetailView
import sport.client.app.ui.fragment.news.NewsCommentFragment
import sport.client.app.ui.fragment.news.RecommendFragment
import app.common.core.util.LoginChecker
import app.common.core.util.NetworkUtils
import sport.client.app.util.SslHelper
import java.util.TreeMap

class NewsDetailActivity : BaseMVPActivity<NewsDetailPresenter>(), NewsDetailView {

    private var recommendFragment: RecommendFragment? = null
    private var commentFragment: NewsCommentFragment? = null
    /**
     * Recreated on each showCommentListFragment call and added without a container under the tag
     * "commentListFragment".
     */
    private var commentListFragment: CommentListFragment? = null

    /**
     * Read from the "id" extra; when null no detail is requested, no comment fragment is created
     * and likeNews sends nothing for a logged-in user.
     */
    private var newsId: String? = null
    /**
     * Taken from the "commentId" extra and only forwarded in the comment list fragment's
     * arguments.
     */
    private var commentId: String? = null
    /**
     * Set from userIsLike == 1 on each detail load; while true, likeNews returns before contacting
     * the presenter or the login screen.
     */
    private var isLiked: Boolean = false
    private var commentInputDialog: CommentInputDialog? = null
    /**
     * Starts from the "disNum" extra, is replaced by the server's disNum in bindFooter and grows
     * by one for each comment posted from the list fragment; zero makes the footer open the input
     * dialog instead of the list.
     */
    private var commentCount: Int = 0
    /**
     * The server's likeNum from the last detail load, 0 when detail is missing; only passed on to
     * the comment list fragment.
     */
    private var likeCount: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_news_detail

    override fun injectDependencies() {
        createComponent().inject(this)
    }

    /**
     * showLoading runs before the extras are read so the spinner is up while the presenter fetches
     * the detail; showContent hides it once the page finishes.
     */
    override fun initData() {
        showLoading()
        loadIntentExtras(intent)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .keyboardEnable(true)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupWebView()
        loadAvatar()
        iv_back.setOnClickListener { finish() }

        recommendFragment = RecommendFragment.newInstance()
        if (recommendFragment != null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fl_container_recommend, recommendFragment!!)
                commit()
            }
        }

        // isPressed filters out programmatic changes: onLikeSuccess and setupAwesomeList set
        // isChecked = true, which fires this listener without a press and would otherwise send
        // another like request.
        cb_awesome.setOnCheckedChangeListener { button, _ ->
            if (button.isPressed) {
                likeNews()
            }
        }

        // With no comments the label does nothing; the footer comment button handles the empty
        // case by opening the input dialog.
        tv_comment_list.setOnClickListener {
            if (commentCount > 0) {
                showCommentListFragment(false)
            }
        }

        iv_footer_share.setOnClickListener { presenter.showShareDialog(newsId) }
        ll_footer_awesome.setOnClickListener { likeNews() }
        ll_footer_comment.setOnClickListener { onFooterCommentClick(commentCount) }
        // These are the same dialog arguments the footer and auto-open paths use; only the comment
        // fragment's item click passes a real position, comment id, uid and nickname.
        tv_footer_input.setOnClickListener {
            if (LoginChecker.isLoggedIn(mActivity)) {
                showCommentDialog(0, "0", "0", "")
            } else {
                // Request code 1 is the one onActivityResult checks, so a successful login
                // refreshes the avatar and the detail.
                startActivityForResult<LoginActivity>(1)
            }
        }
    }

    override fun showLoading() {
        iv_rv_support.setImageResource(R.drawable.loading)
        // The cast requires R.drawable.loading to be an animation-list; any other drawable type
        // throws ClassCastException here.
        val loading = iv_rv_support.drawable as AnimationDrawable
        loading.start()
        tv_rv_support.text = mActivity.resources.getString(R.string.loading)
    }

    override fun showError() {
        // The icon depends on NetworkUtils: one image when a connection exists but loading failed,
        // another when there is no connection at all.
        iv_rv_support.setImageResource(if (NetworkUtils.isNetworkAvailable(mActivity)) R.mipmap.ic_network_error else R.mipmap.ic_not_network)
        tv_rv_support.text = ""
        btn_refresh.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the login launches use request code 1, and only RESULT_OK counts; a cancelled login
        // changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            loadAvatar()
            // isFirstLoad false refreshes title, counts and like state without reloading the
            // WebView page.
            newsId?.let { presenter.loadNewsDetail(false, it) }
        }
    }

    override fun onDestroy() {
        // The GreenDao session cache is cleared before super.onDestroy and the WebView is torn
        // down after it; clearHistory must come before destroy because a destroyed WebView may not
        // be called.
        val session = GreenDaoManager.getInstance().session
        session.clear()
        super.onDestroy()
        if (web_view != null) {
            web_view.clearHistory()
            web_view.destroy()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The activity can be reused for another article, so the extras are read again and a fresh
        // first load of the detail and comment fragment starts.
        loadIntentExtras(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onNewsShare(event: NewsShareEvent) {
        // Only events whose type is 5 open the share dialog; other types are ignored here.
        if (event.type == 5) {
            presenter.showShareDialog(newsId)
        }
    }

    /**
     * Zero opens the input dialog for a logged-in user and LoginActivity otherwise; any other
     * count opens the comment list with the comment flag false.
     */
    private fun onFooterCommentClick(commentCount: Int?) {
        when (commentCount) {
            null -> return
            0 -> if (LoginChecker.isLoggedIn(mActivity)) {
                showCommentDialog(0, "0", "0", "")
            } else {
                startActivityForResult<LoginActivity>(1)
            }
            else -> showCommentListFragment(false)
        }
    }

    /**
     * A non-empty "local" preference wins over "avatar"; when logged out nothing is set, so
     * whatever the view already shows stays.
     */
    private fun loadAvatar() {
        if (LoginChecker.isLoggedIn(mActivity)) {
            val local = SPHelper.getString(mActivity, "local")
            val avatar = SPHelper.getString(mActivity, "avatar")
            if (local != null && local.isNotEmpty()) {
                iv_footer_avatar.setAvatarUrl(local, R.mipmap.ic_news_avatar, R.mipmap.ic_news_avatar)
            } else {
                iv_footer_avatar.setAvatarUrl(avatar, R.mipmap.ic_news_avatar, R.mipmap.ic_news_avatar)
            }
        }
    }

    private fun bindFooter(bean: NewsDetailBean) {
        if (bean.detail != null) {
            // The server count replaces the intent's count; disNum 0 shows the
            // R.string.news_comment label instead of a number and makes the footer comment tap
            // open the input dialog.
            commentCount = bean.detail!!.disNum
            val comment = if (bean.detail?.disNum != 0) StringUtils.convertNumber(bean.detail!!.disNum) else getString(R.string.news_comment)
            tv_footer_comment.text = comment
        }

        if (bean.detail != null) {
            // likeNum 0 likewise shows the R.string.news_awesome label instead of a number.
            val likeNum = if (bean.detail?.likeNum != 0) StringUtils.convertNumber(bean.detail!!.likeNum) else getString(R.string.news_awesome)
            tv_footer_awesome.text = likeNum
        }

        // The footer like icon and colour follow the server's userIsLike; a missing detail counts
        // as not liked.
        if (bean.detail != null && bean.detail?.userIsLike == 1) {
            iv_footer_awesome.setImageResource(R.mipmap.ic_news_awesome_blue)
            tv_footer_awesome.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary))
        } else {
            iv_footer_awesome.setImageResource(R.mipmap.ic_news_awesome_black)
            tv_footer_awesome.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333))
        }
    }

    private fun loadIntentExtras(intent: Intent?) {
        newsId = intent?.getStringExtra("id")
        commentId = intent?.getStringExtra("commentId")
        val title = intent?.getStringExtra("title")
        // A null intent gives null id, comment id, title and flags and a count of 0.
        commentCount = intent?.getIntExtra("disNum", 0) ?: 0
        val isComment = intent?.getBooleanExtra("isComment", false)
        val openDetail = intent?.getBooleanExtra("open_comment_detail", false)

        // Only an empty title hides the view; a null title compares unequal to "" and leaves it
        // visible with no text.
        tv_detail_title.visibility = if (title.equals("")) View.GONE else View.VISIBLE
        tv_detail_title.text = title

        // The intent's count shows the comment-list label before the server answers; with 0 the
        // label keeps its layout visibility.
        if (commentCount != 0) {
            tv_comment_list.text = getString(R.string.news_detail_comment_count, StringUtils.convertNumber(commentCount))
            tv_comment_list.visibility = View.VISIBLE
        }

        if (newsId != null) {
            // isFirstLoad true makes onNewsDetailLoaded load the article page and the
            // recommendations.
            presenter.loadNewsDetail(true, newsId!!)
            commentFragment = NewsCommentFragment.newInstance(newsId!!)
            commentFragment?.setItemListener(object : NewsCommentFragment.CommentItemListener {
                // Replying to a listed comment needs a login; the clicked position, comment id,
                // uid and nickname go to the dialog and from there to postComment.
                override fun onCommentItemClick(position: Int, commentId: String, uid: String, nickname: String) {
                    if (LoginChecker.isLoggedIn(mActivity)) {
                        showCommentDialog(position, commentId, uid, nickname)
                    } else {
                        startActivityForResult<LoginActivity>(1)
                    }
                }
            })
            commentFragment?.let {
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fl_container_comment, it)
                    commit()
                }
            }
            // The input dialog opens by itself only when the intent asks for it, the article has
            // no comments yet and the user is logged in.
            if (isComment != null && isComment && commentCount == 0 && LoginChecker.isLoggedIn(mActivity)) {
                showCommentDialog(0, "0", "0", "")
            }
            // Opens the list with isComment true, passed to the list fragment as its "isComment"
            // argument; both automatic actions can run for the same intent.
            if (openDetail != null && openDetail && LoginChecker.isLoggedIn(mActivity)) {
                showCommentListFragment(openDetail)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webSetting = web_view.settings
        // 仅首次开始加载时带上token请求头
        var isLiked2 = false
        // Loading is bracketed: onPageStarted blocks network images, and onPageFinished lifts the
        // block, turns on automatic image loading, re-measures the view and swaps the loading view
        // for the content.
        web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                webSetting.blockNetworkImage = false
                if (!webSetting.loadsImagesAutomatically) {
                    webSetting.blockNetworkImage = false
                    webSetting.loadsImagesAutomatically = true
                }
                // Re-measures the WebView with no size limits before showContent scrolls the outer
                // scroll view to the top.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                showContent()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // isLiked2 is captured by this client and set on the first start only, so the
                // loadUrl below, which starts a page itself, does not repeat; later navigations
                // get no token header from here.
                if (!isLiked2) {
                    isLiked2 = true
                    // The token header is only added when the page's host and scheme match the API
                    // base URL.
                    if (isBaseUrlHost(url)) {
                        val headers = TreeMap<String, String>()
                        headers["token"] = SPHelper.getString(App.getContext(), "token")
                        if (view != null) {
                            SensorsDataAutoTrackHelper.loadUrl(view, url, headers)
                        }
                    }
                }
                // Images stay blocked while the page loads and are released in onPageFinished.
                webSetting.blockNetworkImage = true
            }

            // Every path returns true, so the WebView never follows a link by itself; links are
            // routed by substring in order, so a URL containing both "news" and "webview" opens a
            // news detail.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request != null) {
                        // Everything after the first "#" is kept: "…news#123" gives "123", and a
                        // URL with no "#" gives indexOf -1 + 1 = 0, so the whole URL is kept.
                        val url = request.url.toString().substring(request.url.toString().indexOf("#") + 1, request.url.toString().length)
                        if (request.url.toString().contains("news")) { //新闻详情链接
                            // The text after "#" becomes the new activity's "id" extra.
                            startActivity<NewsDetailActivity>("id" to url)
                        } else if (request.url.toString().contains("webview")) { //应用内Webview
                            WebViewActivity.openUrl(this@NewsDetailActivity, url)
                        } else if (request.url.toString().contains("outside")) { //外部浏览器
                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } else {
                            // startActivity throws ActivityNotFoundException when no app handles
                            // the scheme; the catch swallows it and the tap does nothing.
                            try {
                                when {
                                    // Only http and https are loaded in this WebView, without the
                                    // token header; other schemes go to the system as ACTION_VIEW.
                                    url.startsWith("http://") || url.startsWith("https://") -> if (view != null) {
                                        SensorsDataAutoTrackHelper.loadUrl(view, url)
                                    }
                                    else -> {
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                        startActivity(intent)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                return true
            }

            // Same routing as the request-based overload for the older string callback, using the
            // text after "#" in the same way.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val newUrl = url.substring(url.indexOf("#") + 1, url.length)
                if (url.contains("news")) { //新闻详情链接
                    startActivity<NewsDetailActivity>("id" to newUrl)
                } else if (url.contains("webview")) { //应用内Webview
                    WebViewActivity.openUrl(this@NewsDetailActivity, newUrl)
                } else if (url.contains("outside")) { //外部浏览器
                    val uri = Uri.parse(newUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } else {
                    try {
                        when {
                            newUrl.startsWith("http://") || newUrl.startsWith("https://") -> SensorsDataAutoTrackHelper.loadUrl(view, newUrl)
                            else -> {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(newUrl))
                                startActivity(intent)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                return true
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // The decision is passed to SslHelper with the handler and the WebView's current
                // URL.
                SslHelper.handleSslError(handler, view.url)
            }

        }
        web_view.webChromeClient = NewsDetailWebChromeClient()
        webSetting.javaScriptEnabled = true
        webSetting.defaultTextEncodingName = "utf-8"
        // Pages are always fetched from the network, not from the HTTP cache.
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
        webSetting.setSupportZoom(true)// 设置可以支持缩放
        webSetting.builtInZoomControls = false
        webSetting.useWideViewPort = true// 设置此属性，可任意比例缩放/
        webSetting.loadWithOverviewMode = true// 缩放至屏幕的大小
        // setAppCacheEnabled(false): the app cache is gone from the SDK (API 33)
        webSetting.setDomStorageEnabled(false) //DOM Storage

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE//https中按兼容模式处理http内容
        }
    }

    /**
     * Host is compared ignoring case, and scheme too; path and port are ignored and a URL without
     * a host never matches. Example: scheme HTTPS with host API.HOST matches a base of https and
     * api.host, while the same host over http does not.
     */
    private fun isBaseUrlHost(url: String?): Boolean {
        if (url == null) return false
        val target = Uri.parse(url)
        val base = Uri.parse(HttpClient.getBaseUrl(mActivity))
        val host = target.host ?: return false
        return host.equals(base.host, ignoreCase = true) &&
            (target.scheme ?: "").equals(base.scheme ?: "", ignoreCase = true)
    }

    private fun showContent() {
        ll_container.visibility = View.VISIBLE
        layout_rv_support.visibility = View.GONE
        // Posted so the scroll to the top runs after the layout pass that follows making the
        // content visible.
        scroll_view.post {
            scroll_view.scrollTo(0, 0)
        }
    }

    private fun showCommentListFragment(isComment: Boolean) {
        // A fresh fragment on each call, so its arguments carry the current counts and like state;
        // the isAdded check is made on that new instance.
        commentListFragment = CommentListFragment()
        commentListFragment?.setCommentListener(object : CommentListFragment.OnCommentPostedListener {
            // Keeps the activity in step with posts made from the list: commentCount grows by one
            // and both the footer and the list label show the new count.
            override fun onCommentPosted() {
                commentCount ++
                val count: String = StringUtils.convertNumber(commentCount)
                tv_footer_comment.text = count
                tv_comment_list.text = getString(R.string.news_detail_comment_count, count)
            }
        })
        if (commentListFragment != null) {
            val bundle = Bundle()
            bundle.putString("id", newsId)
            bundle.putString("commentId", commentId)
            bundle.putInt("likeNum", likeCount)
            bundle.putBoolean("isLike", isLiked)
            bundle.putBoolean("isComment", isComment)
            bundle.putInt("disNum", commentCount)
            commentListFragment?.arguments = bundle
            if (!commentListFragment!!.isAdded) {
                // Added without a container view under a tag; commitAllowingStateLoss lets this
                // run after state is saved, but the transaction is then lost if the activity is
                // restored.
                mActivity?.supportFragmentManager?.beginTransaction()?.apply {
                    add(commentListFragment!!, "commentListFragment")
                    commitAllowingStateLoss()
                }
            }
        }
    }

    private fun showCommentDialog(position: Int, commentId: String, uid: String, nickname: String) {
        // Any previous dialog reference is dropped, not dismissed; a new dialog is built on each
        // call.
        if (commentInputDialog != null) {
            commentInputDialog = null
        }

        commentInputDialog = CommentInputDialog(mActivity, R.style.CommentDialogStyle2, uid, nickname)
        commentInputDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        commentInputDialog?.setHintText(getString(R.string.news_detail_input_tips))
        commentInputDialog?.show()
        // The listener is set after show and captures position, commentId and uid for postComment.
        commentInputDialog?.setOnCommentInputListener(object : CommentInputDialog.OnCommentInputListener {
            override fun onSend(comment: String) {
                presenter.postComment(position, comment, commentId, uid)
            }
        })
        commentInputDialog?.updateUser(uid, nickname)
    }

    /**
     * Presenter results are forwarded to the inline comment fragment; nothing happens when it was
     * never created because the news id was null.
     */
    override fun onReplyAdded(position: Int, bean: ReplyBean) {
        commentFragment?.onReplyAdded(position, bean)
    }

    override fun onCommentAdded(bean: NewsCommentItemBean) {
        commentFragment?.onCommentAdded(bean)
    }

    /**
     * Runs for every detail load: title, likeCount, isLiked, footer and like list always update,
     * while page URL, editor, time and recommendations are set only when isFirstLoad is true.
     */
    override fun onNewsDetailLoaded(isFirstLoad: Boolean, bean: NewsDetailBean) {
        tv_detail_title.visibility = if (bean.detail?.title.equals("")) View.GONE else View.VISIBLE
        tv_detail_title.text = bean.detail?.title

        likeCount = bean.detail?.likeNum ?: 0
        isLiked = bean.detail != null && bean.detail?.userIsLike == 1
        if (isFirstLoad) {
            tv_provenance.text = bean.detail?.editor
            tv_time.text = bean.detail?.time
            // The article URL is the API base, then "/api/", then the detail's content field; the
            // token preference goes along as a header.
            val url = "${HttpClient.getBaseUrl(mActivity)}/api/${bean.detail?.content}"

            val headers = TreeMap<String, String>()
            headers["token"] = SPHelper.getString(App.getContext(), "token")
            SensorsDataAutoTrackHelper.loadUrl(web_view, url, headers)

            if (bean.detail != null) {
                recommendFragment?.setSuggestion(bean.detail!!.type, bean.suggestion)
            }
        }

        bindFooter(bean)
        // The like-users list is only shown for detail type 5.
        if (bean.detail != null && bean.detail?.type == 5) {
            setupAwesomeList(bean)
        }
    }

    override fun dismissCommentDialog() {
        // Draft text is cleared whether or not the dialog was showing; with no dialog ever created
        // this does nothing.
        if (commentInputDialog != null && commentInputDialog?.isShowing!!) {
            commentInputDialog?.dismiss()
        }
        commentInputDialog?.clearDraft()
    }

    /**
     * Locks the checkbox in its checked state, then reloads the detail without reloading the page
     * so isLiked, likeCount and the footer follow the server.
     */
    override fun onLikeSuccess() {
        cb_awesome.isChecked = true
        cb_awesome.isEnabled = false
        tv_awesome_num.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary))
        newsId?.let {
            presenter.loadNewsDetail(false, it)
        }
    }

    override fun showMessage(msg: String) {
        toast(msg)
    }

    private fun likeNews() {
        // Already liked: no request and no login prompt.
        if (isLiked) return
        if (LoginChecker.isLoggedIn(mActivity)) {
            newsId?.let {
                presenter.submitNewsAction(it)
            }
        } else {
            startActivityForResult<LoginActivity>(1)
        }
    }

    private fun setupAwesomeList(bean: NewsDetailBean) {
        ll_awesome.visibility = View.VISIBLE
        // A new adapter is attached on every type-5 load and filled with a copy of likeLists.
        val awesomeUsersAdapter = AwesomeUsersAdapter()
        rv_awesome.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        rv_awesome.adapter = awesomeUsersAdapter
        bean.likeLists?.let {
            // A null likeLists leaves the count text as it was; an empty one shows the
            // R.string.news_awesome label, otherwise the number of users.
            tv_awesome_num.text = if (bean.likeLists?.isNotEmpty() == true) "${bean.likeLists?.size}" else getString(R.string.news_awesome)
        }
        awesomeUsersAdapter.setNewData(bean.likeLists?.toMutableList())
        // Same locked state as onLikeSuccess when the server says the user already liked.
        if (bean.detail != null && bean.detail?.userIsLike == 1) {
            cb_awesome.isChecked = true
            cb_awesome.isEnabled = false
            tv_awesome_num.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary))
        }
    }

}
