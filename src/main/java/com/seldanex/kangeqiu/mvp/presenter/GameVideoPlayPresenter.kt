/*
 * Presenter for a match-watching screen. It loads a match's detail, merges the signal lines into
 * one flat list of playable sources, and decides whether to play a video ad, the live stream or
 * highlights, or to show a not-started or finished page. Player callbacks feed play states back
 * in. One main-thread Handler, keyed by the companion's message codes, then drives delayed work:
 * moving to the next signal after a stall, the ad countdown, pre-kickoff status polling and cast
 * search timeouts. The presenter also builds the share and screen-cast dialogs, runs WeChat and QQ
 * sharing, wires the Lelink cast manager, and fetches ads from the server or the ad SDK depending
 * on stored position settings. attachView must run first, because it registers the state listener
 * and starts the first loadMatch; destroy tears down casting, pending messages, the receiver and
 * the player.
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
import android.util.ArrayMap
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.adsdk.xad.ad.custom.CustomAd
import com.adsdk.xad.ad.custom.CustomAdLoadListener
import com.adsdk.xad.ad.listener.AdError
import com.adsdk.xad.model.CustomAdData
import com.renleria.base.base.BaseRxPresenter
import com.renleria.base.helper.BitmapHelper
import com.renleria.base.helper.DateHelper
import com.renleria.base.helper.DeviceHelper
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.ToastHelper
import com.renleria.base.net.ApiException
import com.renleria.base.net.BaseModel
import com.renleria.base.net.HttpClient
import com.renleria.base.net.HttpSubscriber
import com.seldanex.kangeqiu.adapter.GameRecommendListAdapter
import com.seldanex.kangeqiu.bean.Ad
import com.seldanex.kangeqiu.bean.AdPositionControl
import com.seldanex.kangeqiu.bean.CastScreen
import com.seldanex.kangeqiu.bean.Match
import com.seldanex.kangeqiu.bean.SignalBean
import com.seldanex.kangeqiu.ui.activity.ShareGameActivity
import com.seldanex.kangeqiu.ui.activity.SportShowPlayActivity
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
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.sports.core.adapter.SignalAdapter
import app.client.main.api.NewsApi
import app.sports.core.cast.CastListener
import app.sports.core.cast.CastManager
import app.core.common.mvp.view.SportShowView
import app.sports.core.ui.dialog.SwitchSignalFragment
import app.common.core.util.LoginChecker
import app.common.core.util.NetworkUtils
import app.common.core.util.ShareHelper
import app.sports.core.util.TrackHelper
import app.sports.core.widget.ScreenCastDialog
import com.elvishew.xlog.XLog
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The constructor wires the controller, adapters, WeChat registration, a refresh receiver and the
 * Handler; it never touches mView, which exists only after attachView.
 */
class GameVideoPlayPresenter(activity: Activity, apis: NewsApi) : BaseRxPresenter<SportShowView>(),
        CustomPlayerController.PlayerListener,
        OnVideoViewStateChangeListener,
        IUiListener,
        HintChangeLiveSourceWindow.CheckoutListener {

    /**
     * Set only when the constructor receives a FragmentActivity; otherwise it stays null, and
     * calls made through activity?. are skipped or yield null, including dialogs, strings and
     * fragment transactions.
     */
    var activity: FragmentActivity? = null
    /**
     * Used only by initCastHelper to reach the application context; it wraps the same
     * possibly-null activity field, not the raw constructor argument.
     */
    private var activityRef: Reference<Activity>? = null
    private var apiService: NewsApi
    /**
     * Built from the raw constructor activity even when the activity field ends up null, and given
     * this presenter as both its player listener and its switch listener.
     */
    private var controller: CustomPlayerController? = null
    private var adapter: GameRecommendListAdapter? = null

    private var date: String? = null
    private var calendar: Calendar? = null
    private var dateFormat: DateFormat? = null
    private var wxApi: IWXAPI? = null
    /**
     * Current match id; it is 0 until setMid or onMatchSelected sets it, and the detail, lines,
     * status and watch-report requests all use it.
     */
    private var mid: Int = 0
    /**
     * Defaults to the first signal of the first line in showMatch and changes through onCheckout;
     * the cast connect listener reads it to choose which stream to send to the TV.
     */
    private var currentSignal: SignalBean? = null
    private var shareUrl: String? = null
    private var castManager: CastManager? = null
    /**
     * Despite its type, this adapter is fed cast devices by castListener and is displayed inside
     * the cast dialog.
     */
    private var signalAdapter: SignalAdapter? = null
    private var wxReceiver: BroadcastReceiver? = null
    /**
     * Holds whichever share or cast dialog onCastScreen built last; the cast listeners and the
     * timeout message update it.
     */
    private var castDialog: GameShareDialog? = null
    private var rightsDialog: GeneralDialog? = null
    private var ad: Ad? = null
    /**
     * Seconds left on the overlay ad; the DELAY_AD_HIDE branch counts it down.
     */
    private var countdown: Int = 0
    private var handler: Handler? = null
    /**
     * Index into signals of the source the automatic failover is currently on; showMatch resets it
     * to 0 for each match.
     */
    private var signalIndex: Int = 0
    /**
     * True while automatic failover is active. Play state 3 clears it, and so does running past
     * the end of the list; showMatch sets it again. It also decides whether states 6 and 7 act on
     * the signal-switch timer or on the control check.
     */
    private var live: Boolean = true
    /**
     * Set when the user taps a cast device, so that cast event 3 can tell a failed connection
     * (message plus device-list refresh) from a failed search.
     */
    private var casting: Boolean = false
    /**
     * Read from the stored "isShowLive" flag with a default of 1; any other stored value hides the
     * live picture, so updatePlayback and onAdEnded show the not-started page instead.
     */
    private var showLive = true
    /**
     * Holds the one-minute status poll; each start disposes the previous poll first, so at most
     * one runs.
     */
    private var refreshTimer: CompositeDisposable? = null
    /**
     * Flat list of every signal from every line, in line order; showMatch and onSignalVisibility
     * rebuild it.
     */
    private var signals: MutableList<SignalBean>? = null
    private var muted: Boolean = false
    /**
     * Set by onSignalVisibility and cleared when play state 7 arrives.
     */
    private var loading: Boolean = false
    private var switchFragment: SwitchSignalFragment? = null
    val recommendMatches = mutableListOf<Match>()
    var match: Match? = Match()

    init {
        apiService = apis
        if (activity is FragmentActivity) {
            this.activity = activity
        }
        activityRef = WeakReference<Activity>(this.activity)
        signals = mutableListOf<SignalBean>()

        controller = CustomPlayerController(activity)
        controller?.setOnPlayerListener(this)
        controller?.setOnSwitchListener(this)
        controller?.isDrawingCacheEnabled = false

        signalAdapter = SignalAdapter(this.activity, LinkedList())
        adapter = GameRecommendListAdapter(this.activity, recommendMatches, mid, 0)

        wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID")
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")

        showLive = SPHelper.getInt(this.activity, "isShowLive", 1) == 1

        // Registers the app with WeChat again whenever the refresh broadcast arrives; it is
        // registered just below and unregistered in destroy.
        wxReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                wxApi?.registerApp("YOUR_WECHAT_APP_ID")
            }
        }
        this.activity?.registerReceiver(wxReceiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))

        // 处理广告加载、倒计时、刷新、切换信号以及投屏超时的延时消息
        handler = object : Handler(activity.mainLooper) {
            // All delayed work goes through this Handler on the activity's main looper, so these
            // branches run on the UI thread, and the schedule and cancel helpers address them by
            // message code.
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // Posted by onAdTimeout after 270 s, or by onAdEnded 60 s after the live
                    // stream starts; it loads the overlay ad again.
                    DELAY_AD_TIMEOUT -> loadFourthAd()
                    DELAY_AD_HIDE -> {
                        controller?.setCountdown(countdown)
                        // Post-decrement in action: starting from 5, the controller shows 5, 4, 3,
                        // 2, 1, 0. At 0 the test fails, nothing is rescheduled, and countdown is
                        // left at -1.
                        if (countdown-- > 0) {
                            handler?.sendEmptyMessageDelayed(DELAY_AD_HIDE, 1000)
                        }
                    }
                    // Posted by showMatch so that polling begins 15 minutes before kickoff.
                    DELAY_REFRESH_INTERVAL -> startRefreshTimer()
                    DELAY_NEXT_SIGNAL -> {
                        if (live) {
                            // Example with 3 signals while at index 2: the index becomes 3, which
                            // is ≥ 3, so an error message appears and live turns off. getOrNull(3)
                            // then gives null, and onCheckout does nothing.
                            signalIndex++

                            if (signals != null && signalIndex >= signals!!.size) {
                                mView.showMessage(this@GameVideoPlayPresenter.activity?.getString(R.string.loading_exception))
                                live = false
                            }

                            onCheckout(signals?.getOrNull(signalIndex))
                        }
                    }
                    DELAY_CONTROL_LOCK_CHECK -> {
                        val controller = controller
                        if (controller != null) {
                            // An ad that is marked as playing but has no ad URL (an image ad) is
                            // treated as finished, so the real stream starts; in any other case
                            // the player is simply reloaded.
                            if (controller.isAdPlaying() && !controller.hasAdUrl()) {
                                onAdEnded()
                            } else {
                                controller.refreshPlayer()
                            }
                        }
                    }
                    DELAY_CAST_TIMEOUT -> {
                        // The cast search gives up after the 60 s set by onScreeningClick or by
                        // the retry button.
                        castManager?.stopBrowse()
                        castDialog?.showSearchFailed()
                    }
                }
            }
        }

        // Today's date is computed once, at construction; onRecommendRequest sends it as the date
        // filter, and the controller receives it as well.
        calendar = Calendar.getInstance()
        val time = calendar!!.time
        dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        date = dateFormat!!.format(time)

        controller?.setDate(date)
    }

    // 具体播放逻辑
    private val viewStateListener = object : OnVideoViewStateChangeListener {
        // Registered on the view by attachView. State 10 turns immersion mode on and state 11
        // turns it off, and either one closes an open switch-signal dialog; any other state
        // returns before that.
        override fun onPlayerStateChanged(playerState: Int) {
            if (mView == null) {
                return
            }

            when (playerState) {
                10 -> mView.setImmersionMode(true)
                11 -> mView.setImmersionMode(false)
                else -> return
            }

            dismissSwitchDialog()
        }

        override fun onPlayStateChanged(playState: Int) {
            when (playState) {
                -1 -> {
                    // State -1 with a working connection: when failover is on, any pending delayed
                    // switch is dropped and the next signal is tried at once. With no connection,
                    // only a network error is shown.
                    if (NetworkUtils.isConnected(this@GameVideoPlayPresenter.activity)) {
                        if (live) {
                            cancelSignalSwitch()    // 为直播信号
                            handler?.sendEmptyMessage(DELAY_NEXT_SIGNAL)
                        }
                    } else {
                        mView.showMessage(this@GameVideoPlayPresenter.activity?.getString(R.string.network_error))
                    }
                }
                // State 12 cancels a pending switch, unless the thing playing is an ad.
                12 -> {
                    val controller = controller
                    if (controller != null) {
                        if (!controller.isAdPlaying()) {
                            cancelSignalSwitch()
                        }

                    }
                }
                // State 3 hides the ad image and turns failover off for the rest of this match.
                3 -> {
                    controller?.hideAdPhoto()
                    live = false
                }
                // State 6 arms the 5 s switch while failover is on and no ad plays. Otherwise, if
                // the controller is in live mode and its flag is clear, it arms the control check:
                // 10 s for an ad without a URL, 3 s in every other case.
                6 -> {
                    val controller = controller
                    if (controller != null) {
                        if (live) {
                            if (!controller.isAdPlaying())
                                scheduleSignalSwitch()
                        } else {
                            if (!controller.isControllerFlagSet() && controller.getLive()) {
                                scheduleControlsCheck(if (controller.isAdPlaying() && !controller.hasAdUrl()) 10000 else 3000)
                            }
                        }
                    }
                }
                // State 7 cancels whichever timer state 6 may have armed and clears the loading
                // flag.
                7 -> {
                    if (live) {
                        cancelSignalSwitch()
                    } else {
                        cancelControlsCheck()
                    }

                    if (loading) {
                        loading = false
                    }
                }
            }
        }
    }

    /**
     * 播放视频地址
     */
    fun playUrl(url: String?) {
        // The URL goes to both the view's player and the controller, so later refreshPlayer calls
        // reload the same source.
        mView.playUrl(url)
        controller?.setCurUrl(url)
    }

    fun toggleFullScreen() {
        controller?.doStartStopFullScreen()
    }

    /**
     * Only moves the highlight in the recommend adapter; nothing is reloaded.
     */
    fun setMid(mid: Int) {
        this.mid = mid
        adapter?.setSelectedMid(mid)
    }

    /**
     * 显示当前比赛情况
     */
    private fun showMatch(mWatch: Match, showByPassAd: Boolean) {
        // Polling left from the previous match is stopped first: both the running timer and a
        // start message that has not fired yet.
        stopRefreshTimer()
        handler?.removeMessages(DELAY_REFRESH_INTERVAL)
        // With ad2Status 2 this also replaces the match field with mWatch; with status 3 it may
        // swap in an SDK video ad.
        bindAd2ToMatch(mWatch)
        mWatch.lines?.let { lines ->
            if (lines.isNotEmpty()) {
                // The first signal of the first line becomes the current one; if that line has no
                // signals, the previous currentSignal stays.
                lines[0].list?.let { signals ->
                    if (signals.isNotEmpty()) {
                        currentSignal = signals[0]
                    }
                }
            }

            // 切换比赛时清除上一场比赛的信号源
            signals?.clear()
            // Failover starts over at index 0 with live set to true, and a switch queued for the
            // old match is dropped.
            signalIndex = 0
            live = true
            cancelSignalSwitch()
            lines.forEach { source ->
                source.list?.let {
                    signals?.addAll(it)
                }
            }

        }
        // For any status other than 2, the controller is put into live mode before its signal
        // label and source list are set.
        if (match?.status != 2) {
            controller?.setLive()
        }
        controller?.setSignal(if (currentSignal == null) "" else currentSignal?.name)
        controller?.setSources(signals)
        mView.hideLoading()
        // byPassAd is true only for the first load from attachView, which builds the pages; later
        // match switches only refresh them.
        if (showByPassAd) {
            mView.initMatchPages(mWatch)
        } else {
            mView.refreshMatchPages(mWatch)
        }
        mView.initPlayer(controller)
        // The live branch needs both liveStatus 1 on the match field and the stored show-live
        // flag; in every other case updatePlayback decides.
        if (match?.liveStatus == 1 && showLive) {
            when (mWatch.status) {
                0 -> {
                    // matchTimestamp is in seconds. Kickoff 40 minutes away gives a delay of
                    // 2,400,000 ms, which is above the 900,000 ms window, so the start message is
                    // posted after 1,500,000 ms. With kickoff 10 minutes away, polling starts now.
                    var delay = mWatch.matchTimestamp * 1000 - System.currentTimeMillis()

                    val preMatch = 15 * 60 * 1000L  // 开赛前15分钟开始检查比赛状态
                    if (delay <= preMatch) {
                        startRefreshTimer()
                    } else {
                        delay -= preMatch
                        handler?.sendEmptyMessageDelayed(DELAY_REFRESH_INTERVAL, delay)
                    }

                    updatePlayback()
                }
                1, 11 -> {
                    // The watermark position defaults to 1 when there is no match.
                    controller?.setMark(match?.position ?: 1, match?.watermark)

                    val video = match?.ads?.video
                    // A video ad with its own URL plays first, and the real stream waits for
                    // onAdEnded. An image-only ad is laid over the stream, which starts at once
                    // unless the view reports limited mobile data. With no ad at all, the stream
                    // starts through onAdEnded.
                    if (video != null) {
                        if (!TextUtils.isEmpty(video.video_url)) {
                            controller?.setAdStatus(null)
                            mView.playUrl(video.video_url)
                        } else {
                            controller?.setAdStatus(video.img)

                            if (!mView.isMobileNetworkLimited()) {
                                playUrl(match?.lines?.get(0)?.list?.get(0)?.url)
                            }
                        }
                    } else {
                        // 播放真实链接
                        onAdEnded()
                    }

                    mView.showMatchLive(mWatch)

                    // Reports watching with status 1; destroy later sends status 2 for the same
                    // statuses 1 and 11.
                    reportMatchStatus(1)
                }
                else -> {
                    updatePlayback()
                }
            }
        } else {
            updatePlayback()
        }
        bindAdsToView(mWatch)
        TrackHelper.trackMatch(mWatch)
    }

    fun shareMatch() {
        // The title is event, stage and "home vs away"; any null part is printed as the text
        // "null" by the string template.
        val shareTitle = "${match?.eventName} ${match?.stage} ${match?.homeTeam?.name}vs${match?.awayTeam?.name}"
        ShareGameActivity.start(activity, shareTitle, mid)
    }

    private fun shareToQq() {
        // The presenter is passed as the QQ result listener; its onComplete, onError and onCancel
        // do nothing.
        ShareHelper.shareToQq(activity, shareUrl, buildShareTitle(), activity?.getString(R.string.share_match_description), this)
    }

    private fun shareWechatTimeline() {
        // The two WeChat helpers differ only in the first int passed, 1 here and 0 in
        // shareWechatSession; both use the launcher icon as the thumbnail.
        ShareHelper.shareToWechat(wxApi, 1,
                shareUrl, buildShareTitle(),
                BitmapHelper.getBytesByBitmap(activity, R.mipmap.ic_launcher),
                activity?.getString(R.string.share_match_description))
    }

    private fun shareWechatSession() {
        ShareHelper.shareToWechat(wxApi, 0,
                shareUrl, buildShareTitle(),
                BitmapHelper.getBytesByBitmap(activity, R.mipmap.ic_launcher),
                activity?.getString(R.string.share_match_description))
    }

    /**
     * Decides what to show when showMatch did not take its live branch, and also serves as the
     * not-live outcome.
     */
    fun updatePlayback() {
        // 检查是否播放广告
        val video = match?.ads?.video
        if (video != null) {
            // handled takes the result of whichever call ran. It is null only when that call was
            // skipped because match or controller was null, and only then does the fallback when
            // below run; so with a video ad present, the fallback is normally skipped.
            val handled: Unit? = if (!TextUtils.isEmpty(video.video_url)) {
                when {
                    match?.status == 0 -> match?.let { mView.showMatchNotStarted(it) }
                    match?.status == 2 -> playHighlights()
                    // 直播中且可显示直播画面时不处理
                    match?.liveStatus != 0 && showLive -> Unit
                    // 不显示直播画面
                    else -> match?.let { mView.showMatchNotStarted(it) }
                }
            } else {
                // An image-only ad just sets the controller's ad image.
                controller?.setAdStatus(video.img)
            }
            if (handled != null) {
                return
            }
        }

        when {
            // Fallback: status 0 shows the not-started page and status 2 plays highlights. A match
            // with liveStatus 0, or with live hidden, shows the not-started page; any other case
            // changes nothing.
            match?.status == 0 -> match?.let { mView.showMatchNotStarted(it) }
            match?.status == 2 -> playHighlights()
            match?.liveStatus == 0 || !showLive -> match?.let { mView.showMatchNotStarted(it) }
        }
    }

    /**
     * 展示切换信号源弹窗
     */
    private fun showSwitchDialog() {
        // A new fragment is created on every call; switchFragment keeps the latest one so that
        // dismissSwitchDialog can close it.
        switchFragment = SwitchSignalFragment()
        switchFragment?.let { fragment ->
            val height = mView.videoHeight
            fragment.setVideoHeight(height)
            // Preset with the current signal and the match's lines; picking a signal goes through
            // onCheckout.
            fragment.setCurrentSignal(currentSignal)
            fragment.setLines(match?.lines)
            fragment.setOnSignalSelectListener(object : SwitchSignalFragment.OnSignalSelectListener {
                override fun onSelect(signalBean: SignalBean) {
                    onCheckout(signalBean)

                    val sources = ArrayList<String>()
                    signals?.forEach {
                        if (it.name != null) {
                            sources.add(it.name!!)
                        }
                    }
                }
            })

            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state; the cost is that the transaction is not restored.
            if (!fragment.isAdded) {
                activity?.supportFragmentManager?.beginTransaction()?.let { transaction ->
                    transaction.add(fragment, "SwitchSignalFragment")
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * interval(0, 1, MINUTES) runs the first check immediately and then one per minute, until
     * stopRefreshTimer runs; checkMatchStatus calls it once the match is live.
     */
    private fun startRefreshTimer() {
        stopRefreshTimer()
        refreshTimer = CompositeDisposable()
        refreshTimer?.add(Observable.interval(0, 1, TimeUnit.MINUTES)
                .subscribe { checkMatchStatus() })
    }

    /**
     * With one signal or none in the list there is nothing to switch to, so no timer is armed;
     * otherwise the switch fires 5 s later unless a play state cancels it first.
     */
    private fun scheduleSignalSwitch() {
        val list = signals
        if (list != null && list.size <= 1) {
            return
        }

        cancelSignalSwitch()

        handler?.sendEmptyMessageDelayed(DELAY_NEXT_SIGNAL, 5000)
    }

    /**
     * Re-arming drops any pending check, so only the latest delay counts.
     */
    private fun scheduleControlsCheck(delay: Long) {
        cancelControlsCheck()
        handler?.sendEmptyMessageDelayed(DELAY_CONTROL_LOCK_CHECK, delay)
    }

    private fun stopRefreshTimer() {
        refreshTimer?.dispose()
        refreshTimer = null
    }

    private fun cancelSignalSwitch() {
        handler?.removeMessages(DELAY_NEXT_SIGNAL)
    }

    private fun cancelControlsCheck() {
        handler?.removeMessages(DELAY_CONTROL_LOCK_CHECK)
    }

    /**
     * care flips between 0 and 1 (1 - 0 = 1, 1 - 1 = 0), and the new value is handed to
     * AppointmentSubscriber along with the request.
     */
    fun toggleCare() {
        match?.let { current ->
            val care = 1 - current.care

            apiService.setMatchCare(current.mid, care)
                    .compose(HttpClient.rxSchedulerHelper())
                    .subscribeWith(AppointmentSubscriber(care, this))
                    .let { disposable -> addSubscribe(disposable) }
        }
    }

    /**
     * Gives the report callback a way to reach the base class destroy without running this class's
     * override again.
     */
    private fun destroyPresenter() {
        super.destroy()
    }

    override fun onCancel() {

    }

    override fun onError(error: UiError?) {

    }

    /**
     * Called by the failover branch of the Handler and by the switch dialog. A null signal, as
     * when failover runs past the end of the list, changes nothing.
     */
    override fun onCheckout(signal: SignalBean?) {
        signal?.let {
            currentSignal = it
            mView.switchSignal(it)
            controller?.setSignal(currentSignal?.name)
            controller?.setCurUrl(it.url)
            controller?.refreshPlayer()
        }
    }

    /**
     * Each call flips muted, applies it to the view and returns the new state.
     */
    override fun isMuted(): Boolean {
        muted = !muted

        mView.setMute(muted)
        return muted
    }

    override fun onComplete(data: Any?) {

    }

    /**
     * 重新获取信号源，显示信号源列表或切换信号源弹窗
     */
    override fun onSignalVisibility(visible: Boolean) {
        // visible = true refreshes the list and shows the controller's switch hint; visible =
        // false shows a loading message first and then opens the switch dialog.
        loading = visible
        if (!visible) {
            mView.showMessage(activity?.getString(com.renleria.base.R.string.loading))
        }

        // 获取比赛详情
        apiService.getMatchLines(mid)
                .compose(HttpClient.handleResult())
                .compose(HttpClient.rxSchedulerHelper())
                .subscribeWith(object : HttpSubscriber<Match>() {
                    override fun onNext(match: Match) {
                        // Both the flat list and the match's lines are replaced with the fresh
                        // data, and the controller gets the new list before either the hint or the
                        // dialog appears.
                        signals?.clear()
                        match.lines?.forEach { item ->
                            item.list?.let {
                                signals?.addAll(it)
                            }
                        }
                        this@GameVideoPlayPresenter.match?.lines = match.lines

                        controller?.setSources(signals)
                        if (visible) {
                            controller?.showSourceSwitchHint()
                        } else {
                            showSwitchDialog()

                            val sources = ArrayList<String>()
                            signals?.forEach {
                                if (it.name != null) {
                                    sources.add(it.name!!)
                                }
                            }
                        }
                    }

                    override fun onError(exception: ApiException) {
                        ToastHelper.showLong(activity, activity?.getString(R.string.network_error_try_latter))

                    }
                })
                .let { subscription -> addSubscribe(subscription) }
    }

    override fun onViewClick(view: View) {
        when (view.id) {
            // Overlay ad click: an SDK click is reported when the ad came from the SDK. Target 0
            // opens the in-app web page; anything else, including no ad at all, goes to
            // DeviceHelper.startToWebView.
            R.id.id_player_custom_controller_gaming_ad -> {
                if (ad?.customAdData != null) {
                    ad?.customAdData?.adClick(activity)
                }
                if (ad != null && ad?.target == 0) {
                    WebViewActivity.openUrl(activity, ad?.url)
                } else {
                    DeviceHelper.startToWebView(activity, ad?.url)
                }
            }
            else -> {
                // Any other clicked view is treated as the video ad. Target 0 opens the in-app
                // page, 2 shows a popup with pop_img and a save label, and any other or missing
                // target uses DeviceHelper.startToWebView.
                if (match?.ads?.video?.customAdData != null) {
                    match?.ads?.video?.customAdData?.adClick(activity)
                }
                val target = match?.ads?.video?.target
                if (target != null) {
                    if (target == 0) {
                        WebViewActivity.openUrl(activity, match?.ads?.video?.url)
                    } else if (target == 2) {
                        val builder = AdPopupWindow.Builder(activity)
                        builder.setSaveText(activity?.getString(R.string.save_to_gallery))
                        builder.setImageUrl(match?.ads?.video?.pop_img)
                        val popupWindow = builder.build()
                        popupWindow.showAtCenter(view)
                    } else {
                        DeviceHelper.startToWebView(activity, match?.ads?.video?.url)
                    }
                } else {
                    DeviceHelper.startToWebView(activity, match?.ads?.video?.url)
                }
            }
        }
    }

    override fun onAdTimeout() {
        // Schedules the overlay ad to load again after 270,000 ms, which is 4.5 minutes.
        handler?.sendEmptyMessageDelayed(DELAY_AD_TIMEOUT, 270000)
    }

    override fun attachView(view: SportShowView) {
        // The view is stored before loadMatch, because loadMatch immediately shows loading on it.
        this.mView = view
        view.addPlayerStateListener(viewStateListener)
        loadMatch(true)
    }

    override fun destroy() {
        // 退出投屏
        castManager?.let {
            // Listeners are detached before the manager stops browsing and playing and is
            // released.
            it.setCastListener(null)
            it.setConnectListener(null)
            it.stopBrowse()
            it.stopPlay()
            it.release()
        }
        castManager = null
        // Drops every pending delayed message: ad reload, countdown, polling start, failover,
        // control check and cast timeout.
        handler?.removeCallbacksAndMessages(null)

        // For a match being watched live, the base destroy is deferred: reportMatchStatus(2) calls
        // it once the report succeeds or fails. For other statuses it runs at once.
        if (match?.status == 1 || match?.status == 11) {
            reportMatchStatus(2)
        } else {
            super.destroy()
        }
        activity?.unregisterReceiver(wxReceiver)
        controller?.stopPlay()
        controller?.releasePlayer()
        stopRefreshTimer()
    }

    /**
     * Program entries (non-zero pId) open their own activity, or show a not-started message when
     * pDisplay is 0. Ordinary matches switch mid and leave fullscreen if the match is unstarted,
     * or finished with videoContentType "0". They then retitle the player and reload without
     * rebuilding the pages.
     */
    override fun onMatchSelected(match: Match?) {
        mView.collapsePanel()
        if (match != null) {
            if (match.pId != 0) {
                if (match.pDisplay == 0) {
                    mView.showMessage(activity?.getString(R.string.show_has_not_started))
                } else {
                    SportShowPlayActivity.launch(activity, match.pId)
                }
            } else {
                mid = match.mid
                adapter?.setSelectedMid(mid)
                if (match.status == 0) {
                    if (controller?.isFullScreen()!!) {
                        toggleFullScreen()
                    }
                } else if (match.status == 2 && match.videoContentType.equals("0")) {
                    if (controller?.isFullScreen()!!) {
                        toggleFullScreen()
                    }
                }
                controller?.setPlayerTitle("${match.eventName} ${match.homeTeam?.name}-${match.awayTeam?.name}")
                loadMatch(false)
            }
        }
    }

    override fun onAdEnded() {
        // Decides what follows the ad, by match status.
        when (match?.status) {
            0 -> {
                if (controller?.isFullScreen() == true) {
                    controller?.doStartStopFullScreen()
                }
                match?.let { mView.showMatchNotStarted(it) }
            }
            1, 11 -> {
                // For a live match with live shown, when a video ad exists the stream starts here
                // only in two cases. One is that the ad had its own URL; the other is limited
                // mobile data, where showMatch held the stream back. In every live case the
                // overlay ad reload is scheduled for 60 s later.
                if (match?.liveStatus == 1 && showLive) {
                    val video = match?.ads?.video
                    if (video != null) {
                        if (!TextUtils.isEmpty(video.video_url) || mView.isMobileNetworkLimited()) {
                            playUrl(match?.lines?.get(0)?.list?.get(0)?.url)
                        }
                    } else {
                        playUrl(match?.lines?.get(0)?.list?.get(0)?.url)
                    }
                    handler?.sendEmptyMessageDelayed(DELAY_AD_TIMEOUT, 60000)
                    return
                }
                // A live match whose liveStatus is not 1, or whose live picture is hidden, shows
                // the not-started page.
                match?.let { mView.showMatchNotStarted(it) }
            }
            2 -> playHighlights()
            else -> {
                // Any other status leaves fullscreen and shows the finished page.
                if (controller?.isFullScreen() == true) {
                    controller?.doStartStopFullScreen()
                }
                match?.let { mView.showMatchFinished(it) }
            }
        }
    }

    override fun onMoreVideosRequested() {
        mView.setTopPaneVisible(true)
    }

    override fun onScreeningClick(view: View?) {
        // Fetches the cast data. A positive screen_expired starts a device search with a 60 s
        // timeout; the dialog opens either way, with the fetched data.
        apiService.getCastScreen()
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(object : HttpSubscriber<CastScreen>() {
                    override fun onNext(data: CastScreen) {
                        if (data.screen_expired > 0L) {
                            casting = false
                            castDialog?.showSearching()
                            castManager?.browse(0)
                            handler?.removeMessages(DELAY_CAST_TIMEOUT)
                            handler?.sendEmptyMessageDelayed(DELAY_CAST_TIMEOUT, 60000)
                        }
                        onCastScreen(data)
                    }

                    override fun onError(exception: ApiException) {
                        mView.showMessage(exception.message)
                    }
                })
                .let { disposable -> addSubscribe(disposable) }
    }

    override fun onBackPressed() {
        mView.handleBack()
    }

    fun showRecommendFragment(eId: Int, mid: Int, eventName: String, fragmentManager: FragmentManager) {
        controller?.setRecommendFragmentView(eId, mid, eventName, fragmentManager)
    }

    override fun onRecommendOpened() {
        match?.let {
            controller?.setTabTitle(it.eId, it.eventName, it.mid)
        }
        mView.setTopPaneVisible(true)
    }

    /**
     * Examples: with hot false and liveOnly false, date is added and way is "0". With hot true,
     * resetFrame true and liveOnly false, neither date nor way is sent. liveOnly always sends way
     * "1". The frame argument is sent as given even when resetFrame resets the controller's frame.
     */
    override fun onRecommendRequest(
            eventId: Int,
            hot: Boolean,
            liveOnly: Boolean,
            resetFrame: Boolean,
            frame: String,
            isHot: String
    ) {
        val params = ArrayMap<String, String>()

        if (!hot) {
            params.put("date", date)
        }
        params.put("type", "0")
        params.put("tag", "0")
        params.put("eids", "$eventId")
        params.put("hot", isHot)
        params.put("is_program", "0")
        if (resetFrame) {
            controller?.setFrame("0")
        }
        params.put("frame", frame)
        if (liveOnly) {
            params.put("way", "1")
        } else if (!hot || !resetFrame) {
            params.put("way", "0")
        }
        apiService.getMatchList(params)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(object : HttpSubscriber<List<Match>>() {
                    override fun onNext(data: List<Match>) {
                        controller?.setRecommendList(data)
                    }

                    override fun onError(exception: ApiException) {
                        // On failure only the controller's request flag is reset; its recommend
                        // list stays as it was.
                        controller?.mRecommendRequesting = false
                    }
                })
                .let { disposable -> addSubscribe(disposable) }
    }

    fun loadRecommendOnPlaying(eId: Int, mid: Int, requestType: Int) {
        apiService.getRecommendOnPlaying(eId, mid, requestType)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(object : HttpSubscriber<List<Match>>() {
                    override fun onNext(data: List<Match>) {
                        controller?.setRecommendOnplayingData(data)
                    }

                    override fun onError(exception: ApiException) {

                    }
                })
                .let { disposable -> addSubscribe(disposable) }

    }

    /**
     * Handles the same play states by the same rules as viewStateListener.onPlayStateChanged
     * above.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            -1 -> {
                if (NetworkUtils.isConnected(activity)) {
                    if (live) {
                        cancelSignalSwitch()    //为直播信号
                        handler?.sendEmptyMessage(DELAY_NEXT_SIGNAL)
                    }
                } else {
                    mView.showMessage(activity?.getString(R.string.network_error))
                }
            }
            12 -> {
                val controller = controller
                if (controller != null) {
                    if (!controller.isAdPlaying()) {
                        cancelSignalSwitch()
                    }
                }
            }
            3 -> {
                controller?.hideAdPhoto()
                live = false
            }
            6 -> {
                val controller = controller
                if (controller != null) {
                    if (live) {
                        if (!controller.isAdPlaying()) {
                            scheduleSignalSwitch()
                        }
                    } else {
                        if (!controller.isControllerFlagSet() && controller.getLive()) {
                            scheduleControlsCheck(if (controller.isAdPlaying() && !controller.hasAdUrl()) 10000 else 3000)
                        }
                    }
                }
            }
            7 -> {
                if (live) {
                    cancelSignalSwitch()
                } else {
                    cancelControlsCheck()
                }

                if (loading) {
                    loading = false
                }
            }
        }
    }

    /**
     * Same immersion and dialog handling as viewStateListener.onPlayerStateChanged above.
     */
    override fun onPlayerStateChanged(playerState: Int) {
        if (mView == null) {
            return
        }

        when (playerState) {
            10 -> mView.setImmersionMode(true)
            11 -> mView.setImmersionMode(false)
            else -> return
        }

        dismissSwitchDialog()
    }

    /**
     * The detail is fetched again, so the share uses a fresh shareUrl and score; the result also
     * replaces the match field. Types 1001 and 1002 need WeChat installed and 1003 needs QQ; any
     * other type only updates the match.
     */
    fun shareWithType(type: Int) {
        apiService.getMatchDetail(mid)
                .compose(HttpClient.handleResult())
                .compose(HttpClient.rxSchedulerHelper())
                .subscribeWith(object : HttpSubscriber<Match>() {
                    override fun onNext(match: Match) {
                        this@GameVideoPlayPresenter.match = match

                        shareUrl = match.shareUrl

                        when (type) {
                            1001 -> {
                                if (ShareHelper.isWechatInstalled(activity)) {
                                    shareWechatSession()
                                } else {
                                    mView.showMessage(activity?.getString(R.string.not_install_wechat))
                                }
                            }
                            1002 -> {
                                if (ShareHelper.isWechatInstalled(activity)) {
                                    shareWechatTimeline()
                                } else {
                                    mView.showMessage(activity?.getString(R.string.not_install_wechat))
                                }
                            }
                            1003 -> {
                                if (ShareHelper.isQqInstalled(activity)) {
                                    shareToQq()
                                } else {
                                    mView.showMessage(activity?.getString(R.string.not_install_qq))
                                }
                            }
                        }
                    }

                    override fun onError(exception: ApiException) {

                    }
                })
                .let { disposable -> addSubscribe(disposable) }

    }

    fun buildShareTitle(): String? {
        var homeTeamName: String? = match?.homeTeam?.name
        var homeTeamScore: Int? = match?.homeTeam?.score
        var awayTeamName: String? = match?.awayTeam?.name
        var awayTeamScore: Int? = match?.awayTeam?.score

        // For any ballType other than 1, names and scores are swapped so the away team comes first
        // in the title.
        if (match?.ballType != 1) {
            homeTeamName = match?.awayTeam?.name
            homeTeamScore = match?.awayTeam?.score
            awayTeamName = match?.homeTeam?.name
            awayTeamScore = match?.homeTeam?.score
        }
        // matchTimestamp is in seconds; a null match formats time 0.
        val date = DateHelper.dateFormat(match?.let { it.matchTimestamp * 1000 } ?: 0L, "MM月dd日 HH:mm")
        // Status 0 uses the waiting template with the date, status 1 the in-play template with
        // scores, and every other status, 11 included, the result template.
        when (match?.status) {
            0 -> return activity?.resources?.getString(R.string.share_title_waitting, homeTeamName, awayTeamName, date)
            1 -> return activity?.resources?.getString(R.string.share_title_opening, homeTeamName, homeTeamScore, awayTeamScore, awayTeamName)
            else -> return activity?.resources?.getString(R.string.share_title_result, homeTeamName, homeTeamScore, awayTeamScore, awayTeamName)
        }
    }

    /**
     * Logged-in users skip the dialog: type 0 opens the share activity and other types share
     * directly. Otherwise the dialog is shown and keeps the type for its buttons.
     */
    private fun showRightsDialog(type: Int) {
        val dialog = GeneralDialog(activity)
        rightsDialog = dialog
        dialog.setTitleText(activity?.getString(R.string.get_rights_tip_title))
        dialog.setContent(activity?.getString(R.string.get_rights_tip_content))
        dialog.setCancelButton(activity?.getString(R.string.keep_share),
                DialogPositiveClickListener(dialog, this, type))
        dialog.setSureButton(activity?.getString(R.string.go_login),
                LoginClickListener(dialog, this, type))
        if (activity != null && LoginChecker.isLogin(activity!!)) {
            if (type == 0) {
                shareMatch()
            } else {
                shareWithType(type)
            }
        } else {
            dialog.setType(type)
            dialog.show()
        }
    }

    /**
     * Must run before any cast search or connect; until it does, castManager is null and those
     * calls do nothing.
     */
    fun initCastHelper() {
        castManager = CastManager.getInstance(activityRef?.get()?.applicationContext)
        castManager?.setCastListener(castListener)
        castManager?.setConnectListener(connectListener)
    }

    private val castListener = object : CastListener {
        // Event 1 loads the found devices into signalAdapter and shows the list, or a failure if
        // it is empty. Event 2 shows a search failure. Event 3 is a failed connection if a device
        // was tapped, and a failed search otherwise. Events 20, 23, 26 and 27 are only logged; any
        // other event is ignored.
        override fun onEvent(what: Int, data: Any?) {
            val message: String
            when (what) {
                1 -> {
                    if (castManager != null) {
                        val devices = castManager?.getDevices()
                        signalAdapter?.setDevices(devices)
                        if (devices != null && devices.isNotEmpty()) {
                            castDialog?.showDeviceList()
                        } else {
                            castDialog?.showSearchFailed()
                        }
                    }
                    message = "搜索成功"
                }
                2 -> {
                    castDialog?.showSearchFailed()
                    return
                }
                3 -> {
                    if (casting) {
                        casting = false
                        castDialog?.refreshDeviceList()
                        mView.showMessage(this@GameVideoPlayPresenter.activity?.getString(R.string.screencast_failed))
                    } else {
                        castDialog?.showSearchFailed()
                    }
                    return
                }
                20 -> message = "开始播放"
                23 -> message = "播放结束"
                26 -> message = "播放错误：$data"
                27 -> message = "开始加载"
                else -> return
            }
            XLog.d(message)
        }

        override fun onMessage(msg: String) {

        }
    }

    private val connectListener = object : IConnectListener {
        override fun onConnect(serviceInfo: LelinkServiceInfo, errorCode: Int) {
            if (TextUtils.isEmpty(serviceInfo.name)) {
                return
            }

            // Without a controller, the cast assumes live.
            val isLive = controller?.getLive() ?: true

            // 切换为投屏模式
            if (isLive) {
                // Live casts prefer the signal's m3u8 address and fall back to its url. Non-live
                // casts send the highlights video only when the match has one. Once a device with
                // a name connects, the dialog closes and success is shown either way.
                if (currentSignal?.m3u8 != null) {
                    castManager?.play(currentSignal?.m3u8, 102, null)
                } else {
                    castManager?.play(currentSignal?.url, 102, null)
                }
            } else {
                if (match?.isHighlights == 1 && match?.highlightsInfo != null) {
                    castManager?.play(match?.highlightsInfo?.video_url,
                            102, null)
                }
            }

            castDialog?.dismiss()
            mView.showMessage(this@GameVideoPlayPresenter.activity?.getString(R.string.projection_success))
        }

        override fun onDisconnect(serviceInfo: LelinkServiceInfo, what: Int, extra: Int) {
            // Only disconnect code 212010 is handled; it refreshes the device list and reports a
            // failed cast.
            if (what == 212010) {
                castDialog?.refreshDeviceList()

                mView.showMessage(this@GameVideoPlayPresenter.activity?.getString(R.string.screencast_failed))
            }
        }
    }

    /**
     * Runs only when channel ads are enabled. With ad1Status 2, the server's per-tab ads are used,
     * each shown only if present. With 3, one SDK ad is loaded, its exposure reported, and the
     * first result shown in all seven tab slots. Any other status shows none.
     */
    fun bindAdsToView(match: Match) {
        if (AdUtil.isChannelAdEnabled(activity)) {
            val controlData = SPHelper.getObject(activity, "adPositionControl") as AdPositionControl
            val status = controlData.ad1Status
            if (status == 2) {
                val ads = match.ads
                if (ads != null) {
                    ads.odds?.let { mView.showOddsAd(it) }
                    ads.chat?.let { mView.showChatAd(it) }
                    ads.tlive?.let { mView.showSituationAd(it) }
                    ads.infor?.let { mView.showInformationAd(it) }
                    ads.lineup?.let { mView.showTeamAd(it) }
                    ads.stats?.let { mView.showStatisticAd(it) }
                    ads.analysis?.let { mView.showAnalysisAd(it) }
                } else {
                }
            } else if (status == 3) {
                val builder = CustomAd(activity, controlData.ad1PositionId, object : CustomAdLoadListener() {
                    override fun onADLoaded(list: List<CustomAdData>) {
                        if (!list.isEmpty()) {
                            val data = list[0]
                            data.adExposure(activity)

                            val ad = Ad()
                            ad.customAdData = data
                            ad.img = data.imageUrl
                            ad.pop_img = data.imageUrl
                            // The SDK's "target" extra, when present, is parsed as the click
                            // target, and "arrival_value" becomes the click URL; bindAd2ToMatch
                            // and loadFourthAd use the same mapping.
                            if (!TextUtils.isEmpty(data.getAdContextExtraParam("target"))) {
                                ad.target = data.getAdContextExtraParam("target").toInt()
                            }
                            ad.url = data.getAdContextExtraParam("arrival_value")
                            mView?.showOddsAd(ad)
                            mView?.showChatAd(ad)
                            mView?.showSituationAd(ad)
                            mView?.showInformationAd(ad)
                            mView?.showTeamAd(ad)
                            mView?.showStatisticAd(ad)
                            mView?.showAnalysisAd(ad)
                        }


                    }

                    override fun onNoAD(adError: AdError) {
                    }
                })
                builder.loadAd(1)
            }
        }
    }

    /**
     * Uses the same position control, keyed by ad2Status. Status 2 sets match to g; status 3
     * replaces the match's video ad with the first SDK ad once one loads.
     */
    fun bindAd2ToMatch(g: Match) {
        if (AdUtil.isChannelAdEnabled(activity)) {
            val controlData = SPHelper.getObject(activity, "adPositionControl") as AdPositionControl
            val status = controlData.ad2Status
            if (status == 2) {
                match = g

            } else if (status == 3) {
                val builder = CustomAd(activity, controlData.ad2PositionId, object : CustomAdLoadListener() {
                    override fun onADLoaded(list: List<CustomAdData>) {
                        if (!list.isEmpty()) {
                            val data = list[0]
                            data.adExposure(activity)
                            val ad = Ad()
                            ad.customAdData = data
                            ad.img = data.imageUrl
                            ad.pop_img = data.imageUrl
                            if (!TextUtils.isEmpty(data.getAdContextExtraParam("target"))) {
                                ad.target = data.getAdContextExtraParam("target").toInt()
                            }
                            ad.url = data.getAdContextExtraParam("arrival_value")
                            // Writes into the current match field; if that match has no ads
                            // object, nothing is stored.
                            match?.ads?.video = ad
                        }

                    }

                    override fun onNoAD(adError: AdError) {

                    }
                })
                builder.loadAd(1)
            }
        }
    }

    /**
     * 检查比赛是否已开赛，开赛后停止定时检查
     */
    private fun checkMatchStatus() {
        // Polled by the refresh timer. It only stops polling once the status is 1 or 11; the match
        // itself is not updated here.
        apiService.getMatchStatus(mid)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(object : HttpSubscriber<Match>() {
                    override fun onNext(match: Match) {
                        if (match.status == 1 || match.status == 11) {
                            stopRefreshTimer()
                        }
                    }

                    override fun onError(exception: ApiException) {

                    }
                })
                .let { disposable -> addSubscribe(disposable) }
    }

    fun resumePlayer() {
        controller?.seekToSavedPosition()
    }

    fun pausePlayer() {
        controller?.pauseCountdown()
    }

    /**
     * 上报比赛观看状态，状态为2时随后销毁
     */
    fun reportMatchStatus(status: Int) {
        // With status 2, destroyPresenter runs on success or on error, so the base destroy happens
        // after the report either way.
        apiService.reportWatchStatus(mid, status)
                .compose(HttpClient.rxSchedulerHelper())
                .subscribeWith(object : HttpSubscriber<BaseModel<*>>() {
                    override fun onNext(baseModel: BaseModel<*>) {
                        if (status == 2) {
                            destroyPresenter()
                        }
                    }

                    override fun onError(exception: ApiException) {
                        if (status == 2) {
                            destroyPresenter()
                        }
                    }
                })
                .let { disposable -> addSubscribe(disposable) }
    }

    fun getCurrentSignal() = currentSignal

    /** The page's share button: the share sheet without the cast part. */
    fun share(view: View?) {
        onCastScreen(null)
    }

    fun getCurrentMatch() = match

    /**
     * 加载比赛详情
     */
    fun loadMatch(byPassAd: Boolean) {
        mView.showLoading()

        apiService.getMatchDetail(mid)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(object : HttpSubscriber<Match>() {
                    // The fresh match is stored before showMatch, because showMatch reads both its
                    // argument and this field.
                    override fun onNext(match: Match) {
                        this@GameVideoPlayPresenter.match = match

                        showMatch(match, byPassAd)
                    }

                    override fun onError(exception: ApiException) {
                        mView.hideLoading()
                        mView.showError()
                    }
                })
                .let { disposable -> addSubscribe(disposable) }
    }

    private fun dismissSwitchDialog() {
        if (switchFragment?.isAdded ?: false) {
            switchFragment?.dismissAllowingStateLoss()
        }
    }

    fun loadAdList() {
        // Takes the first server ad, hands it to the controller and starts a 5-second countdown
        // through DELAY_AD_HIDE; an empty list or an error changes nothing.
        apiService.getAdList(4, 0)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .compose(HttpClient.rxSchedulerHelper())
                .subscribeWith(object : HttpSubscriber<List<Ad>>() {
                    override fun onNext(data: List<Ad>) {
                        if (data.isNotEmpty()) {
                            ad = data[0]
                            controller?.setAd(ad)

                            countdown = 5
                            handler?.sendEmptyMessage(DELAY_AD_HIDE)
                        }
                    }

                    override fun onError(exception: ApiException) {

                    }
                })
                .let { disposable -> addSubscribe(disposable) }
    }

    /**
     * Picks the overlay ad source by ad4Status: 2 uses the server list and 3 uses the SDK. The SDK
     * path fills the same ad field and starts the same 5-second countdown.
     */
    private fun loadFourthAd() {
        if (AdUtil.isChannelAdEnabled(activity)) {
            val controlData = SPHelper.getObject(activity, "adPositionControl") as AdPositionControl
            val status = controlData.ad4Status
            if (status == 2) {
                loadAdList()
            } else if (status == 3) {

                val builder = CustomAd(activity, controlData.ad4PositionId, object : CustomAdLoadListener() {
                    override fun onADLoaded(list: List<CustomAdData>) {
                        if (!list.isEmpty()) {
                            val data = list[0]
                            data.adExposure(activity)
                            ad = Ad()
                            ad?.customAdData = data
                            ad?.img = data.imageUrl
                            ad?.pop_img = data.imageUrl
                            if (!TextUtils.isEmpty(data.getAdContextExtraParam("target"))) {
                                ad?.target = data.getAdContextExtraParam("target").toInt()
                            }
                            ad?.url = data.getAdContextExtraParam("arrival_value")
                            controller?.setAd(ad)
                            countdown = 5
                            handler?.sendEmptyMessage(DELAY_AD_HIDE)
                        }

                    }

                    override fun onNoAD(adError: AdError) {

                    }
                })
                builder.loadAd(1)
            }
        }
    }

    /**
     * Any previous dialog is closed first. A ScreenCastDialog is used when the controller's player
     * state is 11, and a GameShareDialog otherwise. With cast data, device taps and retry are also
     * wired. Share buttons always go through showRightsDialog with 1001, 1002, 1003 or 0.
     */
    override fun onCastScreen(screen: CastScreen?) {

        castDialog?.dismiss()

        val state = controller?.getPlayerState()
        val dialog: GameShareDialog = if (state == null || state != 11) {
            GameShareDialog(activity, match)
        } else {
            ScreenCastDialog(activity, match)
        }
        castDialog = dialog
        if (screen != null) {
            dialog.showScreenCast(screen)
            castDialog?.setOnDeviceClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
                casting = true

                val devices = castManager?.getDevices()
                // A tap at a position beyond the manager's current device list is ignored.
                if (devices != null && devices.size > position) {
                    castManager?.connect(devices[position])

                    castDialog?.showConnectingDevice(devices[position].name)
                }
            })
            castDialog?.setAdapter(signalAdapter)
            // Retry repeats the search: it resets casting, shows the searching state and restarts
            // the 60 s timeout.
            castDialog?.setOnRetryClickListener(View.OnClickListener {
                casting = false

                castDialog?.showSearching()

                castManager?.browse(0)

                handler?.removeMessages(DELAY_CAST_TIMEOUT)
                handler?.sendEmptyMessageDelayed(DELAY_CAST_TIMEOUT, 60000)
            })
        }
        castDialog?.let { shareDialog ->
            shareDialog.setOnShareWXFriendClickListener(View.OnClickListener {
                showRightsDialog(1001)
            })
            shareDialog.setOnShareWXCircleClickListener(View.OnClickListener {
                showRightsDialog(1002)
            })
            shareDialog.setOnShareQQClickListener(View.OnClickListener {
                showRightsDialog(1003)
            })
            shareDialog.setOnShareSaveClickListener(View.OnClickListener {
                showRightsDialog(0)
            })
            shareDialog.show()
        }
    }

    /**
     * 播放集锦
     */
    fun playHighlights() {
        // Highlights play only when isHighlights is 1 and highlights info is present.
        if (match?.isHighlights == 1 && match?.highlightsInfo != null) {
            playUrl(match?.highlightsInfo?.video_url)
            return
        }
        // 展示集锦分享提示
        match?.let { mView.showMatchFinished(it) }
    }


    /**
     * Handler message codes; they must stay distinct, because handleMessage and removeMessages
     * both match on them.
     */
    companion object {
        private const val DELAY_AD_TIMEOUT = 2000
        private const val DELAY_AD_HIDE = 2001
        private const val DELAY_REFRESH_INTERVAL = 2002
        private const val DELAY_NEXT_SIGNAL = 2003
        private const val DELAY_CONTROL_LOCK_CHECK = 2004
        private const val DELAY_CAST_TIMEOUT = 2005
    }
}
