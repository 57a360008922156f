/*
 * Shows a horizontally scrolling strip of matches, an optional ad banner and an embedded web page
 * in one fragment. initView sets up the list adapter, configures the WebView and loads the page
 * address read from the stored appH5 object. initData registers a refresh that fetches the match
 * list, picks the banner source from the stored adPositionControl, puts a title item at each end
 * of the list and scrolls to the current match. The WebView hands non-http(s) links and links to
 * other hosts to an ACTION_VIEW intent. It also exposes a newsInfo bridge built from stored user
 * values, and destroyWebView tears it down when the view or fragment ends.
 */
package com.seldanex.kangeqiu.ui.fragment.news

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.common.core.base.BaseFragment
import app.common.core.event.JumpPageEvent
import app.common.core.event.LoginSuccessEvent
import app.common.core.event.NewsCustomizeEvent
import app.common.image.util.ImageLoader
import app.common.core.util.NewsInstance
import app.common.core.util.getAd
import app.common.core.web.WebNewsBridge
import app.mvp.core.presenter.BasePresenter

import com.renleria.base.helper.DeviceHelper
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.bean.Ad
import com.seldanex.kangeqiu.bean.AdPositionControl
import com.seldanex.kangeqiu.bean.AppH5Url
import com.seldanex.kangeqiu.bean.Match
import com.seldanex.kangeqiu.bean.NewsLotteryBean
import com.seldanex.kangeqiu.bean.UserBean
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity
import com.seldanex.kangeqiu.ui.activity.NewsDetailActivity
import com.seldanex.kangeqiu.ui.activity.WebViewActivity
import com.seldanex.kangeqiu.utils.AdUtil
import com.seldanex.kangeqiu.widget.AvatarView
import com.seldanex.kangeqiu11.R
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yanzhenjie.kalle.simple.cache.CacheMode

import java.io.BufferedInputStream
import java.io.InputStream

import kotlinx.android.synthetic.main.fragment_news_lottery.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 推荐竞彩
 */
class NewsLotteryFragment : BaseFragment<BasePresenter>() {



    /**
     * Chrome client whose only added behaviour is logging each progress value before the default
     * handling.
     */
    class ProgressLogChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            Log.d("日志", "(NewsLotteryFragment.kt:281)    " + newProgress)
            super.onProgressChanged(view, newProgress)
        }
    }


    /**
     * Stops loading, detaches the client, clears history and cache, navigates to about:blank and
     * then destroys the view. The null check and the catch let it run from both onDestroyView and
     * onDestroy, and any exception is only printed.
     */
    fun destroyWebView() {
        try {
            if (web_view != null) {
                web_view.stopLoading()
                web_view.webViewClient = null
                web_view.clearHistory()
                web_view.clearCache(true)
                SensorsDataAutoTrackHelper.loadUrl(web_view, "about:blank")
                web_view.removeAllViews()
                web_view.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must run before the first load, because it installs the clients and the newsInfo bridge. The
     * UserBean is filled from stored values once, at call time, and that instance is handed to the
     * bridge.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    fun setupWebView() {
        val userBean = UserBean()

        // With no context attached, the bean keeps its default field values.
        context?.let {
            userBean.nickname = SPHelper.getWebUserString(it, "name")
            userBean.avatar = SPHelper.getWebUserString(it, "avatar")
            userBean.scheme_expired_date =
                SPHelper.getWebUserString(it, "schemeExpiredDate")
            userBean.scheme_expired = SPHelper.getLong(it, "schemeExpired")
        }

        web_view.apply {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.loadsImagesAutomatically = true
            settings.loadWithOverviewMode = true
            // setAppCacheEnabled(false): the app cache is gone from the SDK (API 33)
            settings.domStorageEnabled = true
            // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
            // network only when nothing is cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Log.d("日志", "(NewsLotteryFragment.kt:278)    加载结束")
                    // The loading overlay is hidden on every page finish, including later
                    // navigations; the ?. skips it when the view lookup yields null.
                    ly_loading?.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                }

                @SuppressLint("ShowToast")
                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler,
                    error: SslError?
                ) {
                    // 证书校验失败时不继续加载
                    handler.cancel()
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // Only subresource requests whose path ends in /favicon.ico are answered
                    // locally, from the bundled empty_favicon.ico asset. Every other request, and
                    // any failure opening the asset, returns null, so the WebView fetches it
                    // normally.
                    if (!request!!.isForMainFrame) {
                        if (request.url.path!!.endsWith("/favicon.ico")) {
                            try {
                                val input: InputStream =
                                    view!!.context.assets.open("empty_favicon.ico")
                                val inputStream = BufferedInputStream(input)
                                return WebResourceResponse("image/png", null, inputStream)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return null
                            }
                        }
                    }
                    return null
                }

                // Returns true on every path, so the WebView never navigates by itself.
                // Non-http(s) schemes go to an ACTION_VIEW activity. http(s) links whose host
                // differs from the host of jingCaiH5Url also leave the app, with the host
                // comparison ignoring case. Only a link on the same host is loaded here, so one
                // differing from that host only in letter case still stays in the view.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                            return true
                        }
                        val h5Host = Uri.parse((SPHelper.getObject(view.context, "appH5") as AppH5Url).jingCaiH5Url).host
                        if (!Uri.parse(url).host.equals(h5Host, true)) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            return true
                        }
                    } catch (e: Exception) {
                        // Any exception is swallowed and the navigation is consumed without
                        // loading anything. This covers a missing appH5 object and having no
                        // activity for the intent.
                        return true
                    }
                    SensorsDataAutoTrackHelper.loadUrl(view, url)

                    return true
                }
            }
            webChromeClient = ProgressLogChromeClient()
        }

        // The mixed-content setting exists from API 21. Compatibility mode lets a secure page load
        // some insecure subresources, as the WebView decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web_view.settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Page scripts reach the bridge through the name newsInfo. It is added before initView's
        // first load, so it is present on that page.
        web_view
            .addJavascriptInterface(
                WebNewsBridge(this.context, userBean),
                "newsInfo"
            )
    }

    override fun initData() {
        state.onRefresh {
            scope {
                // 请求比赛列表
                val data = Get<NewsLotteryBean>(
                    "/api/live/newsJingcai",
                    cache = CacheMode.HTTP
                ).await()


                (SPHelper.getObject(
                    this@onRefresh.context,
                    "adPositionControl"
                ) as AdPositionControl).let { control ->
                    when (control.ad9Status) {
                        // Status 2 shows the ads delivered with the match response. Status 3
                        // fetches ads for ad9PositionId through getAd and shows those. Any other
                        // status hides the banner.
                        2 -> {
                            showBannerAds(data.ads)
                        }
                        3 -> {
                            val huanQiuAd = getAd(
                                control.ad9PositionId,
                                AdUtil.getBhAdStatus()
                            ).await()
                            showBannerAds(huanQiuAd)
                        }
                        else -> {
                            banner_header.visibility = View.GONE
                        }
                    }
                }


                // The list is a title string, then the matches, then a footer string, so match i
                // sits at adapter position i + 1. The strings are bound with the header layout.
                val list = mutableListOf<Any>()
                list.add("看赛果")
                list.addAll(data.match_list)
                list.add("看赛程")

                rv.models = list

                // 定位到第一场状态为0或1的比赛（首项为标题），否则定位到最后一场状态为2的比赛
                var position = 0
                var check = true
                // Position stops at the first match with status 0 or 1. Until then it follows the
                // latest match with status 2. For example, statuses [2, 2, 0, 1] give positions 1,
                // then 2, then 3, and the scan freezes at 3. If every match has status 2, the last
                // one is chosen. An empty list, or one with no status 0, 1 or 2, leaves position
                // 0, the title item.
                for (i in 0 until data.match_list.size) {
                    val k = data.match_list[i]
                    if (check && (k.status == 0 || k.status == 1)) {
                        position = i + 1
                        check = false
                    }
                    if (check && k.status == 2) {
                        position = i + 1
                    }
                }
                rv.scrollToPosition(position)
            }
        }.showLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_news_lottery, container, false)
        return view
    }

    /**
     * The adapter must be set up before initData assigns models to rv.
     */
    override fun initView() {

        getPresenter().attachView(this)

        rv.apply {
            // Horizontal linear layout, so each match and both title items sit side by side in one
            // row.
            linear(RecyclerView.HORIZONTAL)
            setup {
                addType<Match>(R.layout.item_news_lottery_match)
                addType<String>(R.layout.item_lottery_header)
                onBind {
                    // Only match items get logos. With ballType 1 the upper logo is the home team
                    // and the lower is the away team. With ballType 2 they swap. Any other
                    // ballType puts the away logo in both.
                    if (itemViewType == R.layout.item_news_lottery_match) {
                        val model = getModel<Match>()
                        findView<AvatarView>(R.id.iv_up_logo).setTeamLogo(if (model.ballType == 1) model.homeTeam?.logo else model.awayTeam?.logo)
                        findView<AvatarView>(R.id.iv_down_logo).setTeamLogo(if (model.ballType == 2) model.homeTeam?.logo else model.awayTeam?.logo)
                    }
                }

                // A click on the whole item opens video playback for that match. tv_match posts a
                // sticky JumpPageEvent(10), which subscribers registered later also receive.
                onClick(R.id.item, R.id.tv_match) {
                    when (it) {
                        R.id.item -> GameVideoPlayActivity.startWithMatch(context, getModel<Match>())
                        R.id.tv_match -> EventBus.getDefault().postSticky(JumpPageEvent(10))
                    }
                }
            }
        }

        // This is the same stored object whose host shouldOverrideUrlLoading compares against.
        // setupWebView runs first so the clients and bridge are in place for this load.
        val appH5Url = SPHelper.getObject(context, "appH5") as AppH5Url
        setupWebView()
        SensorsDataAutoTrackHelper.loadUrl(web_view, appH5Url.jingCaiH5Url)
    }

    /**
     * Tears down the WebView together with the view hierarchy. onDestroy calls it again, where the
     * null check covers a missing view.
     */
    override fun onDestroyView() {
        destroyWebView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it touches the WebView. reload repeats the page currently
     * shown, which may differ from jingCaiH5Url after in-host navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessful(event: LoginSuccessEvent) {
        // 重新加载h5的数据
        web_view.reload()
    }

    /**
     * A null or empty list hides the banner. Otherwise the banner spans the screen width, and
     * autoplay is turned on only when there is more than one ad.
     */
    fun showBannerAds(ads: List<Ad>?) {
        if (!ads.isNullOrEmpty()) {
            banner_header.visibility = View.VISIBLE
            val layoutParams: ViewGroup.LayoutParams =
                banner_header.getLayoutParams()
            layoutParams.width = UIHelper.getScreenWidth(context)
            // The height keeps a 375:140 ratio using integer division. For example, a width of
            // 1080 gives 1080 * 140 / 375 = 403.
            layoutParams.height = UIHelper.getScreenWidth(context) * 140 / 375
            banner_header.layoutParams = layoutParams
            banner_header
                .setAutoPlayAble(ads.size > 1)
            banner_header.setBannerData(
                R.layout.item_news_hot_banner,
                ads
            )
            // The image loader and the click listener both index the same ads list by position, so
            // the banner data and the list must stay in step.
            banner_header.loadImage { _, _, view, position ->
                ImageLoader.loadImage(context, view as ImageView, ads[position].img)
            }

            banner_header
                .setOnItemClickListener { _, _, _, position ->
                    ads[position].customAdData?.adClick(context)
                    // The ad click is reported through customAdData, when present, before routing.
                    // arrival_type values not listed below only get that report.
                    when (ads[position].arrival_type) {
                        1 -> { // 跳转到广告落地页
                            if (ads[position].target == 0) { // 跳转到app内置webview
                                WebViewActivity.openUrl(context, ads[position].arrival_value)
                            } else {
                                DeviceHelper.startToWebView(context, ads[position].arrival_value)
                                // 跳转到浏览器
                            }
                        }
                        3 -> { // 跳转到视频播放页
                            context?.let {
                                // arrival_value is parsed with toInt, so a non-numeric value
                                // throws NumberFormatException.
                                GameVideoPlayActivity.start2(
                                    it,
                                    ads[position].arrival_value.toInt()
                                )
                            }
                        }
                        4 -> {
                            EventBus.getDefault().post(NewsCustomizeEvent(1, ads[position].arrival_value))
                        }
                        // The type is stored in NewsInstance before the event is posted, so it is
                        // already set when subscribers receive NewsCustomizeEvent(6).
                        5 -> {
                            NewsInstance.getInstance().setType(ads[position].arrival_value)
                            EventBus.getDefault().post(
                                NewsCustomizeEvent(6, ads[position].arrival_value)
                            )
                        }
                        6 -> { // 跳转到内容详情
                            // arrival_value is passed to NewsDetailActivity unchanged, under the
                            // extra key id.
                            val intent = Intent(context, NewsDetailActivity::class.java)
                            intent.putExtra("id", ads[position].arrival_value)
                            startActivity(intent)
                        }
                        7 -> {
                            EventBus.getDefault().post(JumpPageEvent(7))
                        }
                    }
                }
        } else {
            banner_header.visibility = View.GONE
        }
    }
}
