/*
 * Runs a live match playback page: it loads one match by id, plays an ad or the stream, shows a
 * share sheet that can also cast to a device, and reports the match status. The constructor builds
 * the player controller, a WeChat API with a refresh receiver, and a main-looper handler.
 * attachView then registers for player state and calls loadMatch, so setMatchId has to come before
 * attachView. Delayed handler messages run the ad countdown (2001), reload the ad config (2000)
 * and end a device search (2005). destroy releases casting, the receiver and the handler; for
 * match status 1 or 11 the base teardown waits for reportStatus(2).
 */
package com.seldanex.kangeqiu.mvp.presenter

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import app.common.core.adapter.DeviceAdapter
import app.common.core.dialog.FullScreenShareDialog
import com.seldanex.kangeqiu.contract.view.SportShowView
import app.common.core.screencast.ScreencastListener
import app.common.core.screencast.ScreencastManager
import app.common.core.util.LoginChecker
import app.common.core.util.NetworkUtils
import app.common.core.util.ShareHelper
import com.elvishew.xlog.XLog
import app.client.main.api.NewsApi
import app.share.callback.ShareErrorInfo
import app.share.callback.ShareListener
import com.adsdk.xad.ad.custom.CustomAd
import com.adsdk.xad.ad.custom.CustomAdLoadListener
import com.adsdk.xad.ad.listener.AdError
import com.adsdk.xad.model.CustomAdData
import com.renleria.base.base.BaseRxPresenter
import com.renleria.base.helper.BitmapHelper
import com.renleria.base.helper.DeviceHelper
import com.renleria.base.helper.SPHelper
import com.renleria.base.net.ApiException
import com.renleria.base.net.BaseModel
import com.renleria.base.net.HttpClient
import com.renleria.base.net.HttpSubscriber
import com.seldanex.kangeqiu.bean.Ad
import com.seldanex.kangeqiu.bean.AdPositionControl
import com.seldanex.kangeqiu.bean.CastScreen
import com.seldanex.kangeqiu.bean.Match
import com.seldanex.kangeqiu.bean.SignalBean
import com.seldanex.kangeqiu.ui.activity.ShareGameActivity
import com.seldanex.kangeqiu.ui.activity.WebViewActivity
import com.seldanex.kangeqiu.utils.AdUtil
import com.seldanex.kangeqiu.widget.AdPopupWindow
import com.seldanex.kangeqiu.widget.CustomPlayerController
import com.seldanex.kangeqiu.widget.GameShareDialog
import com.seldanex.kangeqiu.widget.GeneralDialog
import com.seldanex.kangeqiu.widget.HintChangeLiveSourceWindow
import com.seldanex.kangeqiu11.R
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener
import com.hpplay.sdk.source.api.IConnectListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * 比赛播放的逻辑层
 */
class SportShowPlayPresenter(
    activity1: Activity,
    private var apis: NewsApi
) : BaseRxPresenter<SportShowView>(), CustomPlayerController.PlayerListener,
    OnVideoViewStateChangeListener, HintChangeLiveSourceWindow.CheckoutListener,
    ShareListener {

    /**
     * Null when the passed Activity is not a FragmentActivity; later uses either pass it on as a
     * nullable value or guard it with ?.
     */
    var activity = activity1 as? FragmentActivity
    /**
     * Only initScreencast reads this, to get the application context for the cast manager.
     */
    private var activityRef: Reference<Activity?>? = WeakReference(activity)

    /**
     * Starts as an empty Match and is replaced by the server response in loadMatch; shareGame,
     * onAdEnded and destroy all read it.
     */
    var match: Match = Match()
    /**
     * Stays 0 until setMatchId is called, and is sent as-is to the detail, share page and status
     * requests.
     */
    private var matchId = 0
    /**
     * Each successful loadMatch appends one entry built from pUrl/pM3u8, and nothing in this
     * presenter removes entries.
     */
    var signals: MutableList<SignalBean> = ArrayList()
    /**
     * Source for casting, which prefers m3u8 over url; set by loadMatch and replaced by
     * onCheckout.
     */
    var currentSignal: SignalBean? = null
    var playerController: CustomPlayerController? = null
    var shareDialog: GameShareDialog? = null
    var deviceAdapter: DeviceAdapter? = null
    var wxApi: IWXAPI? = null
    var wxReceiver: BroadcastReceiver? = null
    var shareUrl: String? = null
    var screencastManager: ScreencastManager? = null
    var handler: Handler? = null
    var confirmDialog: GeneralDialog? = null
    var muted = false
    /**
     * Set to true when a device is tapped and cleared on retry or on a failed connect; state 3 in
     * searchListener uses it to tell a failed connection from a failed search.
     */
    var casting = false
    /**
     * Overlay ad over the running stream, filled by loadAds or by the channel ad in loadAdConfig;
     * clicks on the gaming-ad view read it.
     */
    var pendingAd: Ad? = null
    /**
     * Seconds shown on the ad countdown; set to 5 before message 2001 is sent and decremented by
     * the handler.
     */
    var countdown = 0

    val matchInfo: Match
        get() = match

    /**
     * Builds the share title as "eventName stage homeVsaway" with no spaces around "vs", e.g. "Cup
     * Final AvsB"; a null team name is appended as the text null by StringBuilder.
     */
    fun shareGame() {
        val builder = StringBuilder()
        builder.append(match.eventName).append(" ")
        builder.append(match.stage).append(" ")
        val homeTeamName = match.homeTeam?.name
        builder.append(homeTeamName).append("vs")
        val awayTeamName = match.awayTeam?.name
        builder.append(awayTeamName)
        ShareGameActivity.start(activity, builder.toString(), matchId)
    }

    override fun onRecommendRequest(
        position: Int,
        isScrollToLive: Boolean,
        isLoadMore: Boolean,
        refresh: Boolean,
        frame: String?,
        recommendType: String?
    ) {
    }

    /**
     * Recommendation and more-videos requests from the controller are accepted and ignored.
     */
    override fun onRecommendOpened() {}
    override fun onMoreVideosRequested() {}
    /**
     * The gaming-ad view acts on pendingAd; any other view acts on match.ads.video. In both cases
     * the SDK click is reported first, target 0 opens the in-app WebViewActivity, and the
     * remaining cases fall through to DeviceHelper.startToWebView.
     */
    override fun onViewClick(v: View) {
        var targetUrl: String? = null
        if (v.id == R.id.id_player_custom_controller_gaming_ad) {
            if (pendingAd?.customAdData != null) {
                pendingAd?.customAdData?.adClick(activity)
            }
            // With no pendingAd this comparison is false, so the call reaches startToWebView with
            // a null url.
            if (pendingAd?.target == 0) {
                WebViewActivity.openUrl(activity, pendingAd?.url)
                return
            }
            targetUrl = pendingAd?.url
        } else {
            if (match.ads?.video?.customAdData != null) {
                match.ads?.video?.customAdData?.adClick(activity)
            }
            val target = match.ads?.video?.target
            if (target != null && target == 0) {
                WebViewActivity.openUrl(activity, match.ads?.video?.url)
                return
            }
            // Target 2 shows the pop_img picture in a popup with a save-to-gallery button instead
            // of opening any url; a null target goes to the url path like any other value.
            if (target != null && target == 2) {
                val builder =
                    AdPopupWindow.Builder(
                        activity
                    )
                builder.setSaveText(activity?.getString(R.string.save_to_gallery))
                builder.setImageUrl(match.ads?.video?.pop_img)
                builder.build().showAtCenter(v)
                return
            } else {
                targetUrl = match.ads?.video?.url
            }
        }

        DeviceHelper.startToWebView(activity, targetUrl)
    }

    /**
     * Dismisses and rebuilds the dialog on every call, so listeners are always bound to a fresh
     * instance; a null data gives the share-only sheet and a non-null one adds the cast section.
     */
    override fun onCastScreen(data: CastScreen?) {
        shareDialog?.dismiss()
        // Without a controller the state defaults to 10, which chooses GameShareDialog; only state
        // 11 sets the window fullscreen flag and uses FullScreenShareDialog.
        val state = playerController?.playerState ?: 10
        shareDialog = if (state == 11) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            FullScreenShareDialog(activity, match)
        } else {
            GameShareDialog(activity, match)
        }
        if (data != null) {
            shareDialog!!.showScreenCast(data)
            shareDialog?.setOnDeviceClickListener(object : AdapterView.OnItemClickListener {
                /**
                 * 连接设备
                 */
                @SensorsDataInstrumented
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position)
                    // Set before connect so that a later state-3 callback is reported as a failed
                    // cast rather than a failed search.
                    casting = true
                    val services =
                        screencastManager?.getDevices()
                    // Guards against the device list having shrunk since the adapter showed it; an
                    // out-of-range tap does nothing beyond setting casting.
                    if (services != null && services.size > position) {
                        screencastManager?.connect(
                            services[position]
                        )
                        shareDialog?.showConnectingDevice(
                            services[position].name
                        )
                    }
                }
            })
            shareDialog?.setAdapter(deviceAdapter)
            shareDialog?.setOnRetryClickListener { v ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                casting = false
                shareDialog?.showSearching()
                // removeMessages keeps only one timeout pending, e.g. a retry 30 s into a search
                // moves the stop to 60 s after the retry.
                screencastManager?.browse(0)
                handler?.removeMessages(2005)
                handler?.sendEmptyMessageDelayed(2005, 60000)
            }
        }
        shareDialog?.run {
            // The share codes passed on are 1001 WeChat friend, 1002 WeChat timeline, 1003 QQ and
            // 0 for the share page, matching shareToPlatform and showRightsDialog.
            setShareSaveVisible(state)
            setOnShareWXFriendClickListener { v ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                showRightsDialog(1001)
            }
            setOnShareWXCircleClickListener { v ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                showRightsDialog(1002)
            }
            setOnShareQQClickListener { v ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                showRightsDialog(1003)
            }
            setOnShareSaveClickListener { v ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                showRightsDialog(0)
            }
            show()
        }
    }

    /**
     * 请求投屏信息后弹出投屏与分享弹窗
     */
    override fun onScreeningClick(view: View) {
        // Fetches cast info, then always opens the dialog with the cast section through
        // onCastScreen; a failure only shows the error message.
        val flowable = apis.getCastScreen()
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult())
        val subscriber = object : HttpSubscriber<CastScreen>() {
            override fun onNext(data: CastScreen) {
                // A positive screen_expired starts a device search with a 60 s stop; otherwise the
                // dialog opens without a search being started here.
                if (data.screen_expired > 0L) {
                    casting = false
                    shareDialog?.showSearching()
                    screencastManager?.browse(0)
                    handler?.removeMessages(2005)
                    handler?.sendEmptyMessageDelayed(2005, 60000)
                }
                onCastScreen(data)
            }

            override fun onError(e: ApiException) {
                mView?.showMessage(e.message)
            }
        }
        flowable.subscribe(subscriber)
        addSubscribe(subscriber)
    }

    override fun onBackPressed() {
        mView?.handleBack()
    }

    /**
     * Calls loadMatch right away with the current matchId, so the id must already be set.
     */
    override fun attachView(view: SportShowView) {
        super.attachView(view)
        mView?.addPlayerStateListener(this)
        loadMatch()
    }

    /** The page's share button: the share sheet without the cast part. */
    fun share(view: View?) {
        onCastScreen(null)
    }

    fun loadMatch() {
        // 初始化比赛
        val flowable = apis.getGameDetail(matchId)
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult())
        val subscriber = object : HttpSubscriber<Match>() {
            override fun onNext(data: Match) {
                // The response replaces the whole match; bindMatchAd may then swap its video ad
                // for a channel ad.
                match = data
                bindMatchAd(match)
                currentSignal = SignalBean()
                currentSignal!!.url = match.pUrl
                currentSignal!!.m3u8 = match.pM3u8

                signals.add(currentSignal!!)
                playerController?.setSignal(currentSignal?.name)
                playerController?.setSources(signals)
                mView?.bindVideoController(playerController)
                mView?.showIntroduction(match.description)
                // When pDisplay is 1: an ad with a video_url plays through the view first, leaving
                // the controller's current url unset; an image-only ad shows its image and starts
                // the stream unless mobile data is blocked; with no ad it goes straight to
                // onAdEnded. Status 1 is then reported. Any other pDisplay goes through
                // handleAdStatus.
                if (match.pDisplay == 1) {
                    playerController?.setMark(match.position, match.watermark)
                    val video = match.ads?.video
                    if (video != null) {
                        if (!TextUtils.isEmpty(video.video_url)) {
                            playerController?.setAdStatus(null)
                            mView?.playUrl(video.video_url)
                        } else {
                            playerController?.setAdStatus(video.img)
                            if (!mView!!.isMobileDataBlocked()) {
                                playUrl(match.pUrl)
                            }
                        }
                    } else {
                        onAdEnded()
                    }
                    mView?.showMatchPlaying(match)
                    reportStatus(1)
                } else {
                    handleAdStatus()
                }
            }

            override fun onError(e: ApiException) {
                mView?.showError(e.message)
                mLogger.log("gameDetail.exception:" + e.message)
            }
        }
        flowable.subscribe(subscriber)
        addSubscribe(subscriber)
    }

    /**
     * 广告播放结束后的逻辑
     */
    override fun onAdEnded() {
        // Statuses 1 and 11 start the stream, except for an image-only ad on unblocked data, where
        // loadMatch has already started it. Either way an ad reload is queued 60 s later. For
        // other statuses full screen is left first; status 0 shows the match info and every other
        // status resets the player.
        if (match.status == 1 || match.status == 11) {

            val video = match.ads?.video
            if (video == null || !TextUtils.isEmpty(video.video_url) || mView!!.isMobileDataBlocked()) {
                playUrl(match.pUrl)
            }
            // 定时重新匹配广告
            handler?.sendEmptyMessageDelayed(2000, 60000)
        } else {
            if (match.status == 0) {
                if (playerController?.isFullScreen() == true) {
                    // 横屏的话就切换为竖屏
                    playerController?.doStartStopFullScreen()
                }
                mView!!.showMatchInfo(match)
            } else if (match.status == 2) {
                if (playerController?.isFullScreen() == true) {
                    // 横屏的话就切换为竖屏
                    playerController?.doStartStopFullScreen()
                }
                mView?.resetPlayer(match)
            } else {
                if (playerController?.isFullScreen() == true) {
                    // 横屏的话就切换为竖屏
                    playerController?.doStartStopFullScreen()
                }
                mView!!.resetPlayer(match)
            }
        }
    }

    /**
     * Retries the ad config after 270 s (4.5 min), rather than the 60 s used when an ad ends.
     */
    override fun onAdTimeout() {
        handler?.sendEmptyMessageDelayed(
            2000,
            270000
        )
    }


    /**
     * 加载自平台广告
     */
    private fun loadAds() {
        // Only the first ad in the list is used; an empty list leaves pendingAd unchanged, and
        // errors are dropped without any message.
        val flowable = apis.getAdList(4, 0)
            .compose(HttpClient.rxSchedulerHelper())
            .compose(HttpClient.handleResult())
            .compose(HttpClient.rxSchedulerHelper())
        val subscriber = object : HttpSubscriber<List<Ad>>() {
            override fun onNext(adsList: List<Ad>) {
                if (!adsList.isEmpty()) {
                    val ad = adsList[0]
                    pendingAd = ad
                    playerController?.setAd(pendingAd)
                    // Starting at 5 with an immediate 2001, the handler shows 5, 4, 3, 2, 1, 0 one
                    // second apart and then stops.
                    countdown = 5
                    handler?.sendEmptyMessage(2001)
                }
            }

            override fun onError(e: ApiException) {}
        }
        flowable.subscribe(subscriber)
        addSubscribe(subscriber)
    }

    /**
     * 匹配控制广告
     */
    private fun loadAdConfig() {
        //判断是否有渠道广告
        if (AdUtil.isChannelAdEnabled(activity)) {
            // Reads the ad4 slot: status 2 loads the platform's own ad, 3 loads a channel ad from
            // ad4PositionId, and any other value loads nothing. The cast requires an
            // AdPositionControl to be stored under this key.
            val adPositionControl = SPHelper.getObject(
                activity, "adPositionControl"
            ) as AdPositionControl
            val platform = adPositionControl.ad4Status
            val slotId = adPositionControl.ad4PositionId
            //目前只处理自平台和媒介的广告
            when (platform) {
                2 -> {
                    loadAds()
                }
                3 -> {
                    val customAd = CustomAd(activity, slotId, object : CustomAdLoadListener() {
                        override fun onADLoaded(customAdDataList: List<CustomAdData>) {
                            if (!customAdDataList.isEmpty()) {
                                val customAdData = customAdDataList[0]
                                //展示广告
                                customAdData.adExposure(activity)
                                pendingAd = Ad()
                                //广告被点击时需要用到的参数
                                pendingAd!!.customAdData = customAdData
                                //广告图URL
                                pendingAd!!.img = customAdData.imageUrl
                                pendingAd!!.pop_img = customAdData.imageUrl
                                // target is only overwritten when the extra is present, and its
                                // text must parse as an Int; arrival_value becomes the landing url
                                // even when it is absent.
                                if (!TextUtils.isEmpty(customAdData.getAdContextExtraParam("target"))) {
                                    //打开类型
                                    pendingAd!!.target =
                                        customAdData.getAdContextExtraParam("target")!!.toInt()
                                }
                                //落地页地址
                                pendingAd!!.url = customAdData.getAdContextExtraParam("arrival_value")
                                playerController?.setAd(pendingAd)
                                countdown = 5
                                handler?.sendEmptyMessage(2001)
                            }
                        }

                        override fun onNoAD(adError: AdError) {}
                    })
                    customAd.loadAd(1)
                }
            }
        }
    }

    /**
     * 根据播放位广告和比赛状态更新页面
     */
    private fun handleAdStatus() {
        // Used when pDisplay is not 1. An ad with a video_url shows info for status 0 or resets
        // for status 2, and does nothing for other statuses. An image ad only sets the
        // controller's ad image. With no ad, status 0 and 2 are handled the same way. An image ad
        // with no controller falls through to the no-ad branch.
        var isMatchAdSet = false
        var notExitAd = true
        val video = match.ads?.video
        if (video != null) {
            if (video.video_url != null && video.video_url!!.isNotEmpty()) {
                notExitAd = false
                if (match.status == 0) {
                    if (mView != null) {
                        isMatchAdSet = true
                        mView!!.showMatchInfo(match)
                    }
                } else if (match.status == 2) {
                    if (mView != null) {
                        isMatchAdSet = true
                        mView!!.resetPlayer(match)
                    }
                }
            } else {
                if (playerController != null) {
                    isMatchAdSet = true
                    playerController!!.setAdStatus(video.img)
                }
            }
        }
        if (isMatchAdSet) {
            return
        }

        if (notExitAd) {
            if (match.status == 0) {
                mView?.showMatchInfo(match)
            } else if (match.status == 2) {
                mView?.resetPlayer(match)
            }
        }
    }

    /**
     * 开始加载广告
     *
     * @param match
     */
    fun bindMatchAd(match: Match) {
        //判断是否有渠道广告
        if (AdUtil.isChannelAdEnabled(activity)) {
            // Reads the ad2 slot: status 2 only reassigns match, and status 3 loads a channel ad
            // and writes it into the match passed in. The write happens only when that match
            // already has an ads object. Other values do nothing.
            val adPositionControl = SPHelper.getObject(
                activity, "adPositionControl"
            ) as AdPositionControl
            val platform = adPositionControl.ad2Status
            val slotId = adPositionControl.ad2PositionId
            //目前只处理自平台和媒介的广告
            when (platform) {
                2 -> {
                    this.match = match
                }
                3 -> {
                    val customAd = CustomAd(activity, slotId, object : CustomAdLoadListener() {
                        override fun onADLoaded(customAdDataList: List<CustomAdData>) {
                            if (!customAdDataList.isEmpty()) {
                                val customAdData = customAdDataList[0]
                                //展示广告
                                customAdData.adExposure(activity)
                                // Inside the listener, match is this method's parameter rather
                                // than the property; the new Ad carries the image, pop image,
                                // target and landing url.
                                val video = Ad()
                                //广告图URL
                                video.img = customAdData.imageUrl
                                video.pop_img = customAdData.imageUrl
                                if (!TextUtils.isEmpty(customAdData.getAdContextExtraParam("target"))) {
                                    //打开类型
                                    video.target =
                                        customAdData.getAdContextExtraParam("target")!!.toInt()
                                }
                                //落地页地址
                                video.url = customAdData.getAdContextExtraParam("arrival_value")
                                if (match.ads != null) {
                                    match.ads?.video = (video)
                                }
                            }
                        }

                        override fun onNoAD(adError: AdError) {}
                    })
                    customAd.loadAd(1)
                }
            }
        }
    }

    /**
     * 开始播放直播流
     */
    fun playUrl(url: String?) {
        // Keeps the controller's current url in step with what the view is told to play.
        mView!!.playUrl(url)
        playerController?.setCurUrl(url)
    }

    /**
     * 投屏
     */
    fun initScreencast() {
        // Must run before any cast search, because onScreeningClick, retry and the 2005 timeout
        // reach the manager only through ?. calls.
        val context = activityRef?.get()?.applicationContext
        screencastManager = ScreencastManager.getInstance(context)
        screencastManager?.setStateListener(searchListener)
        screencastManager?.setConnectListener(connectListener)
    }

    /**
     * 连接监听回调
     */
    private val connectListener: IConnectListener = object : IConnectListener {
        // A device with an empty name is ignored: nothing plays and the dialog stays open.
        // Otherwise the current signal is sent with m3u8 preferred, the dialog closes and a
        // success message shows.
        override fun onConnect(lelinkServiceInfo: LelinkServiceInfo, i: Int) {
            XLog.i("连接成功")
            if (TextUtils.isEmpty(lelinkServiceInfo.name)) {
                return
            }
            if (currentSignal?.m3u8 != null) {
                screencastManager?.play(
                    currentSignal?.m3u8, 102,
                    null
                )
            } else {
                screencastManager?.play(
                    currentSignal?.url,
                    102, null
                )
            }
            shareDialog?.dismiss()
            mView?.showMessage(activity?.getString(R.string.projection_success))
        }

        override fun onDisconnect(serviceInfo: LelinkServiceInfo, errorCode: Int, extra: Int) {
            // Only this error code reaches the user, with a refreshed device list; all other
            // disconnects are ignored.
            if (errorCode == 212010) {
                shareDialog?.refreshDeviceList()
                mView!!.showMessage(activity?.getString(R.string.screencast_failed))
            }
        }
    }

    private val searchListener: ScreencastListener = object : ScreencastListener {
        override fun onMessage(msg: String) {}

        // State 1 fills the adapter and shows either the list or the failed view when it is empty;
        // state 2 shows failure; state 3 means a failed connect while casting and a failed search
        // otherwise; the remaining codes are only logged.
        override fun onStateChanged(state: Int, data: Any?) {
            when (state) {
                1 -> {
                    if (screencastManager != null) {
                        val list =
                            screencastManager?.getDevices()
                        deviceAdapter?.setDevices(list)
                        if (list == null || list.isEmpty()) {
                            shareDialog?.showSearchFailed()
                        } else {
                            shareDialog?.showDeviceList()
                        }
                    }
                    XLog.d("搜索成功")
                }
                2 -> shareDialog?.showSearchFailed()
                3 -> {
                    if (casting) {
                        casting = false
                        shareDialog?.refreshDeviceList()
                        mView!!.showMessage(activity?.getString(R.string.screencast_failed))
                    } else {
                        shareDialog?.showSearchFailed()
                    }
                }
                20 -> XLog.d("开始播放")
                27 -> XLog.d("开始加载")
                26 -> XLog.d("播放错误：$data")
                23 -> XLog.d("播放结束")
            }
        }

    }

    /**
     * 分享
     *
     * @param source
     */
    fun shareToPlatform(source: Int) {
        // shareUrl is re-read from the match on each call; an unknown source returns silently, and
        // a missing WeChat or QQ app only produces a message.
        var msg: String? = null
        shareUrl = match.shareUrl
        when (source) {
            1001 -> if (ShareHelper.isWechatInstalled(activity)) {
                shareToWeChatSession()
                return
            } else {
                msg = activity?.getString(R.string.not_install_wechat)
            }
            1002 -> if (ShareHelper.isWechatInstalled(activity)) {
                shareToWeChatTimeline()
                return
            } else {
                msg = activity?.getString(R.string.not_install_wechat)
            }
            1003 -> if (ShareHelper.isQqInstalled(activity)) {
                shareToQq()
                return
            } else {
                msg = activity?.getString(R.string.not_install_qq)
            }
            else -> return
        }
        mView!!.showMessage(msg)
    }

    fun showRightsDialog(shareType: Int) {
        // The dialog is built on every call but shown only when there is no activity or the user
        // is not logged in. Both of its buttons carry the shareType. A logged-in user shares
        // directly: type 0 opens the share page and the other types go through shareToPlatform.
        confirmDialog = GeneralDialog(activity)
        confirmDialog!!.setTitleText(activity?.getString(R.string.get_rights_tip_title))
        confirmDialog!!.setContent(activity?.getString(R.string.get_rights_tip_content))
        confirmDialog!!.setCancelButton(
            activity?.getString(R.string.keep_share),
            KeepShareClickListener(confirmDialog!!, this, shareType)
        )
        confirmDialog!!.setSureButton(
            activity?.getString(R.string.go_login),
            LoginClickListener(confirmDialog!!, this, shareType)
        )
        val currentActivity = activity
        if (currentActivity == null || !LoginChecker.isLogin(currentActivity)) {
            confirmDialog!!.setType(shareType)
            confirmDialog!!.show()
        } else {
            if (shareType == 0) {
                shareGame()
            } else {
                shareToPlatform(shareType)
            }
        }
    }

    /**
     * 分享到微信好友
     */
    private fun shareToWeChatSession() {
        // The scene argument 0 here and 1 in shareToWeChatTimeline is the only difference between
        // the two WeChat shares.
        ShareHelper.shareToWechat(
            wxApi, 0, shareUrl,
            activity?.getString(R.string.share_share_title),
            BitmapHelper.getBytesByBitmap(activity, R.mipmap.ic_launcher),
            activity?.getString(R.string.share_app_description)
        )
    }

    private fun shareToWeChatTimeline() {
        ShareHelper.shareToWechat(
            wxApi, 1, shareUrl,
            activity?.getString(R.string.share_share_title),
            BitmapHelper.getBytesByBitmap(activity, R.mipmap.ic_launcher),
            activity?.getString(R.string.share_app_description)
        )
    }

    private fun shareToQq() {
        ShareHelper.shareToQq(
            activity, shareUrl,
            activity?.getString(R.string.share_share_title),
            activity?.getString(R.string.share_app_description), this
        )
    }

    fun pausePlayer() {
        playerController?.pauseCountdown()
    }

    fun resumePlayer() {
        playerController?.seekToSavedPosition()
    }

    fun stopPlayer() {
        playerController?.enterAdModeIfPlaying()
    }

    /**
     * Cast listeners are cleared before stop and release, so no callback reaches this presenter
     * afterwards. Removing all handler messages cancels any pending countdown, ad reload or search
     * timeout. For status 1 or 11 the base destroy runs later from reportStatus's callbacks. In
     * every case the player is released right away.
     */
    override fun destroy() {
        if (screencastManager != null) {
            screencastManager?.setStateListener(null)
            screencastManager?.setConnectListener(null)
            screencastManager?.stopBrowse()
            screencastManager?.stopPlay()
            screencastManager?.release()
            screencastManager = null
        }
        wxReceiver?.let { activity?.unregisterReceiver(it) }
        wxReceiver = null
        handler?.removeCallbacksAndMessages(null)
        // 比赛进行中时先提交状态，请求结束后再释放
        if (match.status == 1 || match.status == 11) {
            reportStatus(2)
        } else {
            super.destroy()
        }
        playerController?.releasePlayer()
        playerController?.stopPlay()
    }

    /**
     * 提交比赛状态，状态为 2 时请求结束后释放
     */
    private fun reportStatus(status: Int) {
        // Without handleResult, any response counts as onNext. For status 2 both the success and
        // the error path call superDestroy, so teardown goes ahead even when the report fails.
        val flowable = apis.reportMatchStatus(matchId, status)
            .compose(HttpClient.rxSchedulerHelper())
        val subscriber = object : HttpSubscriber<BaseModel<*>>() {
            override fun onNext(baseModel: BaseModel<*>) {
                if (status == 2) {
                    superDestroy()
                }
            }

            override fun onError(e: ApiException) {
                if (status == 2) {
                    superDestroy()
                }
            }
        }
        flowable.subscribe(subscriber)
        addSubscribe(subscriber)
    }

    /**
     * Lets the subscriber in reportStatus reach this presenter's base destroy.
     */
    fun superDestroy(){
        super.destroy()
    }

    /**
     * 静音切换
     *
     * @return
     */
    override fun isMuted(): Boolean  {
        // Toggles rather than queries: each call flips muted, pushes the new value to the view and
        // returns it, so the first call returns true.
        muted = !muted
        mView?.setMute(muted)
        return muted
    }

    fun setMatchId(matchId: Int) {
        this.matchId = matchId
    }

    override fun onMatchSelected(match: Match) {}
    override fun onSignalVisibility(visible: Boolean) {}
    override fun onCheckout(signalBean: SignalBean) {
        // Later casts use the chosen signal; the view switches stream and the controller takes the
        // new label and url before refreshing.
        currentSignal = signalBean
        mView?.switchStream(signalBean)
        playerController?.setSignal(currentSignal?.name)
        playerController?.setCurUrl(signalBean.url)
        playerController?.refreshPlayer()
    }

    /**
     * Only states 11 and 10 change the status bar, 11 as non-normal and 10 as normal; any other
     * state is ignored.
     */
    override fun onPlayerStateChanged(playerState: Int) {
        if (mView == null) {
            return
        }
        val isNormalScreen: Boolean
        when (playerState) {
            11 -> isNormalScreen = false
            10 -> isNormalScreen = true
            else -> return
        }
        mView!!.setStatusBarStyle(isNormalScreen)
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            -1 -> if (!NetworkUtils.isNetworkAvailable(
                    activity
                )
            ) mView?.showMessage(activity?.getString(R.string.network_error))
            3 -> playerController?.hideAdPhoto()
        }
    }

    override fun onShareSuccess(result: Any?) {}

    override fun onError(error: ShareErrorInfo?) {}

    override fun onCancel() {}

    /**
     * 初始化播放控制器、微信分享和消息处理
     */
    init {
        playerController =
            CustomPlayerController(activity1)
        playerController?.run {
            setOnPlayerListener(this@SportShowPlayPresenter)
            setOnSwitchListener(this@SportShowPlayPresenter)
            setLive()
            isDrawingCacheEnabled = false
        }
        deviceAdapter = DeviceAdapter(
            this@SportShowPlayPresenter.activity,
            LinkedList()
        )
        // The app is registered once at creation and again on every refresh broadcast; destroy
        // unregisters the receiver.
        wxApi =
            WXAPIFactory.createWXAPI(this@SportShowPlayPresenter.activity, "WECHAT_APP_ID")
        wxApi?.registerApp("WECHAT_APP_ID")
        wxReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                wxApi?.registerApp("WECHAT_APP_ID")
            }
        }
        this@SportShowPlayPresenter.activity?.registerReceiver(
            wxReceiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )

        //定义handleMessage
        handler = object: Handler(activity1.mainLooper){
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    2001 -> {
                        playerController?.setCountdown(countdown)
                        // Postfix decrement: the value shown is checked before it drops, so
                        // showing 0 ends the loop and leaves countdown at -1.
                        if (countdown-- > 0) {
                            handler?.sendEmptyMessageDelayed(2001, 1000)
                        }
                    }
                    2000 -> {
                        loadAdConfig()
                    }
                    2005 -> {
                        // Runs 60 s after a search starts unless it is rescheduled; it stops
                        // browsing and shows the failed state.
                        screencastManager?.stopBrowse()
                        shareDialog?.showSearchFailed()
                    }
                }
            }
        }
    }


}
