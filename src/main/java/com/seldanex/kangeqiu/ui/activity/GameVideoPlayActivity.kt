/*
 * Shows one match: a video player or a match header on top, a sliding panel of per-match tab pages
 * below, and a two-page recommendation pager. The intent supplies either a match id or a whole
 * parcelled match. The presenter then loads the match and calls back into showMatchLive,
 * showMatchNotStarted, showMatchFinished, initMatchPages or refreshMatchPages, which bind the
 * header text, scores and tab pages. buildTabs fills the tab titles and the shared fragments list
 * together, and selectTab then picks a page by fixed index, so the order of appends in buildTabs
 * decides which page opens. Around this flow sit a counted loading overlay, a hand-off to a
 * floating window when backing out of a playing match, and an EventBus handler that switches to
 * another match.
 */
package com.seldanex.kangeqiu.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.renleria.base.adapter.BaseViewPagerAdapter
import com.renleria.base.helper.DateHelper
import com.renleria.base.helper.RxPermissions
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.seldanex.kangeqiu.bean.Ad
import com.seldanex.kangeqiu.bean.Match
import com.seldanex.kangeqiu.bean.SignalBean
import com.seldanex.kangeqiu.mvp.presenter.GameVideoPlayPresenter
import com.seldanex.kangeqiu.service.FloatingWindowPlayerService
import com.seldanex.kangeqiu.ui.fragment.ChatFragment
import com.seldanex.kangeqiu.ui.fragment.FootballMatchSituationFragment
import com.seldanex.kangeqiu.ui.fragment.GameRecommendListFragment
import com.seldanex.kangeqiu.ui.fragment.MatchAnalysisFragment
import com.seldanex.kangeqiu.ui.fragment.MatchHotTopicFragment
import com.seldanex.kangeqiu.ui.fragment.MatchInformationFragment
import com.seldanex.kangeqiu.ui.fragment.MatchPredictFragment
import com.seldanex.kangeqiu.ui.fragment.MatchSituationFragment
import com.seldanex.kangeqiu.ui.fragment.MatchStatisticFragment
import com.seldanex.kangeqiu.ui.fragment.MatchTeamFragment
import com.seldanex.kangeqiu.ui.fragment.OddsFragment
import com.seldanex.kangeqiu11.R
import com.bumptech.glide.Glide
import com.dueeeke.videocontroller.StandardVideoController
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener
import com.dueeeke.videoplayer.player.BaseIjkVideoView
import com.dueeeke.videoplayer.player.IjkPlayer
import com.dueeeke.videoplayer.player.PlayerConfig
import com.dueeeke.videoplayer.util.PlayerUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import app.core.base.db.GreenDaoManager
import app.core.common.mvp.view.SportShowView
import app.common.image.util.ImageLoader
import app.common.core.util.LoginChecker
import app.common.core.util.NetworkUtils
import app.common.base.widget.FloatingWindowDialog
import app.common.core.util.ShareHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_game_video_play.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.jetbrains.anko.startActivity

import java.util.LinkedList
import java.util.concurrent.TimeUnit

class GameVideoPlayActivity : BaseMVPActivity<GameVideoPlayPresenter>(), SportShowView,
    SlidingUpPanelLayout.PanelSlideListener, OnTabSelectListener {

    /**
     * Number of loads in progress. showLoading and hideLoading keep it in step, so the overlay
     * appears on the first load and disappears only when the count returns to zero.
     */
    private var loadingCount: Int = 0  //正在加载数量

    /**
     * buildTabs recreates these page fragments on every call. These fields let the presenter's ad
     * callbacks reach the current instances, and they stay null until the first build.
     */
    private var oddsFragment: OddsFragment? = null
    private var chatFragment: ChatFragment? = null
    private var informationFragment: MatchInformationFragment? = null
    private var situationFragment: FootballMatchSituationFragment? = null
    private var matchSituationFragment: MatchSituationFragment? = null  //篮球 直播视频和赛况
    private var hotTopicFragment: MatchHotTopicFragment? = null
    private var teamFragment: MatchTeamFragment? = null
    private var statisticFragment: MatchStatisticFragment? = null  //篮球 数据
    private var analysisFragment: MatchAnalysisFragment? = null
    private var predictFragment: MatchPredictFragment? = null
    private var recommendFragment: GameRecommendListFragment?= null //热门推荐
    private var eventRecommendFragment: GameRecommendListFragment? = null    //赛程推荐

    /**
     * Built once in initView. handleBack shows it only when the overlay permission is missing on M
     * or later.
     */
    private var floatingDialog: FloatingWindowDialog? = null
    /**
     * Read from the 'matchFullScreen' extra. initPlayer opens the player full screen when it is
     * set, and onGetMatch toggles full screen for some match states; nothing in this class resets
     * it.
     */
    private var fullScreen = false

    /**
     * Comes from the intent or from the parcelled match, and onGetMatch replaces it when switching
     * matches. startFloatingWindow passes it to the service.
     */
    private var matchId: Int = 0
    private var eventId: Int = 0
    /**
     * The match most recently given to buildTabs, or the parcelled one from initData.
     * showSituationAd reads its ballType to route ads.
     */
    private var match: Match? = null
    /**
     * Advanced by the one-second ticker in initData, and only while the player is in a playback
     * state.
     */
    private var playSeconds = 0

    /**
     * Before the player view exists, portrait reserves 210dp and landscape the
     * full screen height. A full-screen player reports the screen height, otherwise its laid-out
     * height.
     */
    override val videoHeight: Int
        get() {
            return if (player == null) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) UIHelper.dp2px(mActivity, 210f) else UIHelper.getScreenHeight(
                    mActivity
                )
            } else {
                if (player.isFullScreen) {
                    UIHelper.getScreenHeight(mActivity)
                } else {
                    player.height
                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_video_play
    }

    override fun injectDependencies() {
        createComponent().inject(this)
    }

    override fun initData() {
        intent?.run {
            matchId = getIntExtra("matchId", 0)
            // A non-zero 'matchId' extra wins. Only when it is 0 or missing does the parcelled
            // 'data' match supply the id, and the header is then bound at once, before the
            // presenter answers. A missing parcel leaves matchId at 0.
            if (matchId == 0) {
                match = getParcelableExtra("data")
                matchId = match?.mid ?: 0
                bindMatchHeader(match)
            }
            fullScreen = getBooleanExtra("matchFullScreen", false)
            presenter.setMid(matchId)
        }

        // After a 200 ms delay the permission request runs. Cast support is set up only when the
        // emitted result is true, so a refusal leaves it uninitialised. Both subscriptions here
        // are registered with the presenter through addSubscribe.
        presenter.addSubscribe(Observable.timer(200, TimeUnit.MILLISECONDS)
            .compose(RxPermissions(mActivity).ensure(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t ->
                t?.let { if (it)presenter.initCastHelper() }
            })

        // Ticks every second on the main thread, starting at once. While the player is null,
        // paused or idle, playSeconds does not move.
        presenter.addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (player != null && player.isInPlaybackState){
                        playSeconds++
                    }
                })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarDarkFont(false)
            .statusBarColor(R.color.bgShare)
            .keyboardEnable(true)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The panel starts expanded. onPanelStateChanged keeps the top and bottom strips in step
        // with every later state change.
        spLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED

        spLayout.addPanelSlideListener(this)
        stbGameList.setOnTabSelectListener(this)

        back.setOnClickListener { handleBack() }
        share.setOnClickListener { presenter.share(null) }
        // Booking needs a login. Without one, the login screen opens and no toggle is sent.
        tv_subscribe.setOnClickListener {
            if (LoginChecker.isLogin(mActivity)) {
                presenter.toggleCare()
            } else {
                startActivity(Intent(mActivity, LoginActivity::class.java))
            }
        }

        floatingDialog = FloatingWindowDialog(mActivity)
        floatingDialog?.setTitleText(getString(R.string.open_floating_window_player))
        floatingDialog?.setContentText(getString(R.string.open_floating_window_player_desc))
        floatingDialog?.setNegativeButton(
            getString(R.string.not_open_for_now),
            View.OnClickListener {
                // Saving false makes handleBack finish directly on later back presses instead of
                // offering the floating window again.
                SPHelper.saveBoolean(mActivity, "windowPlay", false)
                floatingDialog?.dismiss()
                finish()
            })
        floatingDialog?.setPositiveButton(
            getString(R.string.open_for_now),
            View.OnClickListener {
                floatingDialog?.dismiss()
                // Request code 1 is checked in onActivityResult. On O and later the settings
                // screen opens without a package URI. On M to N_MR1 it points at this package.
                // Below M no grant is needed, so the window starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!Settings.canDrawOverlays(mActivity)) {
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        startActivityForResult(intent, 1)
                    } else {
                        startFloatingWindow()
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(mActivity)) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + packageName)
                        )
                        startActivityForResult(intent, 1)
                    } else {
                        startFloatingWindow()
                    }
                } else {
                    startFloatingWindow()
                }
            })

        // Both rank labels open the same event detail page, filled from the presenter's current
        // match: event id, event name and event logo.
        tv_right_team_rank.setOnClickListener {
            mActivity?.run {
                startActivity<MatchDetailActivity>(
                    "id" to presenter.getCurrentMatch()?.eId,
                    "title" to presenter.getCurrentMatch()?.eventName,
                    "logo" to presenter.getCurrentMatch()?.eventLogo
                )
            }
        }
        tv_left_team_rank.setOnClickListener {
            mActivity?.run {
                startActivity<MatchDetailActivity>(
                    "id" to presenter.getCurrentMatch()?.eId,
                    "title" to presenter.getCurrentMatch()?.eventName,
                    "logo" to presenter.getCurrentMatch()?.eventLogo
                )
            }
        }
        // Tapping the collapsed strip expands the panel, and tapping the expanded strip collapses
        // it.
        rlPaneBottomView.setOnClickListener { spLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED }
        rlPaneTopView.setOnClickListener { spLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED }
        // Moves the recommendation tab along with swipes. onTabSelect handles the opposite
        // direction, so tab and pager always show the same index.
        viewPagerGameRecommend.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                stbGameList.currentTab = position
            }
        })
    }

    override fun initPlayer(controller: StandardVideoController?) {
        videoController = controller
        // Playback goes through IjkPlayer, with hardware decoding and automatic rotation enabled.
        player.setPlayerConfig(
            PlayerConfig.Builder()
                .autoRotate()
                .enableMediaCodec()
                .setCustomMediaPlayer(IjkPlayer(mActivity))
                .build()
        )

        // 默认比例
        player.setScreenScale(0)

        player.setVideoController(controller)

        // Set from the 'matchFullScreen' extra, so startFullScreen callers land in full screen as
        // soon as the controller exists.
        if (fullScreen) {
            controller?.doStartStopFullScreen()
        }
    }

    /**
     * Pauses and swaps the source but does not start it. playUrl is the call that actually starts
     * playback.
     */
    override fun switchSignal(signalBean: SignalBean) {
        if (player.isPlaying) {
            player.pause()
        }

        player.setUrl(signalBean.url)
    }

    override fun playUrl(url: String?) {
        player.setUrl(url)
        // 3: 播放中, 5: 播放完成
        if (player.currentPlayState == 3 || player.currentPlayState == 5) {
            // In those two states the new url is loaded through retry. Every other state,
            // including idle, goes through start.
            player.retry()
        } else {
            player.start()
        }
    }

    /**
     * True only on a mobile connection while the player's global mobile-playback flag is off.
     * Wi-Fi, or a mobile network already allowed, gives false.
     */
    override fun isMobileNetworkLimited(): Boolean {
        // 4: 移动网络
        return PlayerUtils.getNetworkType(mActivity) == 4 && !BaseIjkVideoView.sPlayOnMobileNetwork
    }

    override fun addPlayerStateListener(listener: OnVideoViewStateChangeListener) {
        player.addOnVideoViewStateChangeListener(listener)
    }

    /**
     * True restores the normal status bar used by initImmersionBar and fits system windows. False
     * resets the bar and switches to a transparent full-screen layout.
     */
    override fun setImmersionMode(isImmersion: Boolean) {
        if (isImmersion) {
            mImmersionBar.statusBarDarkFont(false)
                .statusBarColor(R.color.bgShare)
                .fitsSystemWindows(true)
                .fullScreen(false)
                .init()
        } else {
            mImmersionBar.reset()
                .keyboardEnable(true)
                .transparentStatusBar()
                .fullScreen(true)
                .init()
        }
    }

    /**
     * Releases only while playing, so a paused or idle player is left as it is. onDestroy releases
     * the player without this check.
     */
    override fun releasePlayer() {
        if (player.isPlaying) {
            player.release()
        }
    }

    /**
     * These ad callbacks forward to whichever page instance the latest buildTabs created. A page
     * that has not been built yet drops the ad.
     */
    override fun showChatAd(ad: Ad) {
        chatFragment?.showAd(ad)
    }

    override fun showOddsAd(ad: Ad) {
        oddsFragment?.showAd(ad)
    }

    override fun showAnalysisAd(ad: Ad) {
        analysisFragment?.showAdBanner(ad)
    }

    override fun showInformationAd(ad: Ad) {
        informationFragment?.showAdBanner(ad)
    }

    override fun showTeamAd(ad: Ad) {
        teamFragment?.showAd(ad)
    }

    override fun showStatisticAd(ad: Ad) {
        statisticFragment?.showAd(ad)
    }

    override fun showSituationAd(ad: Ad) {
        // Football (ballType 1) ads go to the football situation page, and every other ball type
        // goes to the general situation page. The ball type comes from the match stored by
        // buildTabs.
        if (match?.ballType == 1) {
            situationFragment?.setAd(ad)
        } else {
            matchSituationFragment?.requestAd(ad)
        }
    }

    override fun hideMatchInfo() {
        matchInfoLayout.visibility = View.GONE
    }

    override fun collapsePanel() {
        spLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    override fun onTabSelect(position: Int) {
        viewPagerGameRecommend.currentItem = position
    }

    override fun onPanelStateChanged(
        panel: View?,
        previousState: SlidingUpPanelLayout.PanelState?,
        newState: SlidingUpPanelLayout.PanelState?
    ) {
        // A strip shows only when the panel is fully collapsed or fully expanded. While dragging,
        // anchored or hidden, both strips are hidden.
        when (newState) {
            SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                setTopPaneVisible(false)
                setBottomPaneVisible(true)
            }
            SlidingUpPanelLayout.PanelState.EXPANDED -> {
                setTopPaneVisible(true)
                setBottomPaneVisible(false)
            }
            else -> {
                setTopPaneVisible(false)
                setBottomPaneVisible(false)
            }
        }
    }

    /**
     * Sets both the mute flag and zero volume on both channels. Unmuting restores volume 1f, not
     * any earlier level.
     */
    override fun setMute(mute: Boolean) {
        player.setMute(mute)
        player.setVolume(if (mute) 0f else 1f, if (mute) 0f else 1f)
    }

    override fun handleBack() {
        // Only a match with status 1 or 11 that is currently playing can continue in a floating
        // window; every other case just finishes. Example: status 2 while playing finishes at
        // once.
        if ((presenter.getCurrentMatch() != null && presenter.getCurrentMatch()!!.status == 1)
            || (presenter.getCurrentMatch() != null && presenter.getCurrentMatch()!!.status == 11)
        ) {
            if (player.isPlaying) {
                // Defaults to true, so the floating window is offered until the user picks the
                // negative button in the dialog.
                if (!SPHelper.getBoolean(mActivity, "windowPlay", true)) {
                    finish()
                    return
                }
                // Below M, overlays need no runtime grant, so the window starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(mActivity)) {
                        floatingDialog?.show()
                    } else {
                        startFloatingWindow()
                    }
                } else {
                    startFloatingWindow()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    private fun startFloatingWindow() {
        // Hands the match id and the presenter's current signal url to the floating service, then
        // finishes this page. A null signal passes a null url.
        val intent = Intent(mActivity, FloatingWindowPlayerService::class.java).apply {
            putExtra("matchType", 0)
            putExtra("matchId", matchId)
            putExtra("matchPlayUrl", presenter.getCurrentSignal()?.url)
        }
        mActivity.startService(intent)
        mActivity.finish()
    }

    override fun setBottomPaneVisible(isShow: Boolean) {
        rlPaneBottomView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun setTopPaneVisible(isShow: Boolean) {
        rlPaneTopView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun showMatchLive(match: Match) {
        match.run {
            updateTitle(this)
            //直播的情况下
            if (liveStatus == 1 && SPHelper.getInt(mActivity, "isShowLive", 1) == 1) {
                player.visibility = View.VISIBLE
                matchInfo.visibility = View.GONE
            }else{
                player.visibility = View.GONE
                matchInfo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 活动即将开始时展示状态
     */
    override fun showMatchNotStarted(match: Match) {
        match.run {
            updateTitle(this)
            // bindMatchInfo runs first and hides the player. The status line then shows the line
            // name when 'isShowLive' is 1, and otherwise the status info and time.
            bindMatchInfo(this)
            if (SPHelper.getInt(mActivity, "isShowLive", 1) == 1) {
                matchStatus.text = match.lineName
            } else {
                matchStatus.text = mActivity.getString(
                    R.string.format_two_string,
                    match.matchStatusInfo, match.time
                )
            }
            // The booking button appears only for status 0. A care value of 1 switches it to the
            // booked label and the selected state.
            tv_subscribe.visibility = if (status == 0) View.VISIBLE else View.GONE
            tv_subscribe.text = getString(if (care == 1) R.string.game_booked else R.string.book_game)
            tv_subscribe.isSelected = care == 1
        }
    }

    /**
     * 更新比分
     * @param match Match
     */
    private fun updateScore(match: Match) {
        // A missing team or score counts as 0.
        val homeScore = match.homeTeam?.score ?: 0
        val awayScore = match.awayTeam?.score ?: 0

        // Football shows home on the left; other ball types show away on the left, matching
        // updateTeamNames. In both branches the losing side's score turns grey and a tie leaves
        // both white. Example: football home 1, away 3 gives a grey '1' on the left and a white
        // '3' on the right.
        if (match.ballType == 1) {
            leftScore.setTextColor(if (homeScore<awayScore)ContextCompat.getColor(mActivity, R.color.color_999999) else ContextCompat.getColor(mActivity, R.color.white))
            rightScore.setTextColor(if (awayScore<homeScore)ContextCompat.getColor(mActivity, R.color.color_999999) else ContextCompat.getColor(mActivity, R.color.white))
            leftScore.text = homeScore.toString()
            rightScore.text = awayScore.toString()
        }else {
            leftScore.setTextColor(if (homeScore>awayScore)ContextCompat.getColor(mActivity, R.color.color_999999) else ContextCompat.getColor(mActivity, R.color.white))
            rightScore.setTextColor(if (awayScore>homeScore)ContextCompat.getColor(mActivity, R.color.color_999999) else ContextCompat.getColor(mActivity, R.color.white))
            leftScore.text = awayScore.toString()
            rightScore.text = homeScore.toString()
        }

        val scoreBuilder = StringBuilder()
        // Extra-time scores are added when either side has a non-zero value or the match's after
        // flag is 1. Penalty scores follow when either side is non-zero, separated by a space.
        if (match.homeTeam?.after_score != 0 || match.awayTeam?.after_score != 0 || match.after == 1) {
            scoreBuilder.append(mActivity.getString(R.string.data_after_score, match.homeTeam?.after_score, match.awayTeam?.after_score)).append(" ")
        }
        if (match.homeTeam?.penalty_score != 0 || match.awayTeam?.penalty_score != 0) {
            scoreBuilder.append(mActivity.getString(R.string.data_penalty_score, match.homeTeam?.penalty_score, match.awayTeam?.penalty_score))
        }
        // The colour follows status: 1 or 11 gives blue, 2 gives white, and anything else gives
        // transparent, so the detail stays invisible even when it has text.
        tv_score_detail.setTextColor(ContextCompat.getColor(mActivity, when (match.status) {
            1, 11 -> R.color.color_009AFF
            2 -> android.R.color.white
            else -> android.R.color.transparent
        }))
        tv_score_detail.text = scoreBuilder.toString()
    }

    override fun initMatchPages(match: Match) {
        val titles: MutableList<String> = mutableListOf()
        val isFootball = match.ballType == 1

        val hasNews = !match.newsIds.isNullOrBlank()
        // buildTabs must run before the adapter is built, because the adapter takes the fragments
        // list that buildTabs fills. selectTab comes after setViewPager so its index refers to the
        // new tabs.
        buildTabs(titles, match, isFootball, hasNews)

        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // on swipes.
        viewPager.offscreenPageLimit = 5
        viewPager.adapter = BaseViewPagerAdapter(supportFragmentManager, fragments)

        tabLayout.setViewPager(viewPager, titles.toTypedArray())

        selectTab(match.status, isFootball, hasNews)
        bindTeamInfo(match)
        // The recommendation strip has two tabs: index 0 is the hot list and index 1 is the event.
        // This matches the order in which loadRecommendFragments adds its pages.
        stbGameList.setTabData(arrayOf("热门", match.eventName))
        loadRecommendFragments(match)
    }

    override fun refreshMatchPages(match: Match) {
        // Empties the shared list and the pager's views before buildTabs refills the list, so old
        // pages are not kept beside the new ones.
        fragments.clear()
        viewPager.removeAllViews()

        val titles: MutableList<String> = mutableListOf()
        val isFootball = match.ballType == 1

        val hasNews = !match.newsIds.isNullOrBlank()
        buildTabs(titles, match, isFootball, hasNews)

        viewPager.offscreenPageLimit = if (isFootball) 5 else 5

        val adapter = BaseViewPagerAdapter(supportFragmentManager, fragments)
        adapter.clean(viewPager)
        viewPager.adapter = adapter
        adapter.notifyDataSetChanged()

        tabLayout.setViewPager(viewPager, titles.toTypedArray())
        tabLayout.notifyDataSetChanged()

        selectTab(match.status, isFootball, hasNews)
        bindTeamInfo(match)
        // Unlike initMatchPages, this refreshes the existing recommendation pages in place. It
        // passes the same pairs loadRecommendFragments uses: '0' with 1 for the hot list, and the
        // event id with 0 for the event list.
        recommendFragment?.refreshWith("0", match.mid, 1)
        eventRecommendFragment?.refreshWith(match.eId.toString(), match.mid, 0)

        tv_subscribe.visibility = if (match.status == 0) View.VISIBLE else View.GONE
        // Scores are visible only for status 2.
        leftScore.visibility = if (match.status == 2) View.VISIBLE else View.GONE
        rightScore.visibility = if (match.status == 2) View.VISIBLE else View.GONE
    }

    override fun onScreenOrientationChanged(isHorizontal: Boolean) {

    }

    override fun onTabReselect(position: Int) {

    }

    override fun onPanelSlide(panel: View?, slideOffset: Float) {
    }

    override fun showMatchFinished(match: Match) {
        // bindMatchInfo hides the player and sets a title. A highlights match then replaces that
        // title with the highlights name, and finally the player's config and controller are
        // cleared.
        updateTitle(match)
        bindMatchInfo(match)
        updateScore(match)
        if (match.isHighlights == 1) {
            player.setTitle(match.highlightsInfo?.name)
        }

        matchStatus.setTextColor(ContextCompat.getColor(mActivity, android.R.color.white))
        matchStatus.text = getString(R.string.game_status_finished)

        player.setPlayerConfig(null)
        player.setVideoController(null)
    }

    /** The player's controller, given by initPlayer; the tabs show and hide it. */
    private var videoController: StandardVideoController? = null

    fun showVideoControls() {
        videoController?.show()
    }

    fun hideVideoControls() {
        videoController?.hide()
    }

    /** The tabs' loading overlay: the page's counted one. */
    fun showContentLoading() = showLoading()

    fun hideContentLoading() = hideLoading()

    override fun showLoading() {
        synchronized(this) {
            // Example: two loads start. Count 0→1 shows and animates the overlay; 1→2 changes
            // nothing. The first hide leaves 1, so the overlay stays; the second reaches 0 and
            // hides it. The refresh button stays hidden while loading.
            if (loadingCount == 0) {
                layout_rv_support!!.visibility = View.VISIBLE
                btn_refresh.visibility = View.GONE
                iv_rv_support.setImageResource(R.drawable.loading)
                // The drawable set just above must be an AnimationDrawable; otherwise this cast
                // throws.
                val animationDrawable = iv_rv_support.drawable as AnimationDrawable
                animationDrawable.start()
            }
            loadingCount++
        }
    }

    override fun hideLoading() {
        synchronized(this) {
            loadingCount--
            if (loadingCount == 0) {
                layout_rv_support!!.visibility = View.GONE
            }
        }
    }

    override fun showError() {
        // Shows the same overlay, with a refresh button that reloads through loadMatch(true). The
        // picture depends on whether any network is connected.
        layout_rv_support.visibility = View.VISIBLE
        tv_rv_support.text = null
        btn_refresh.visibility = View.VISIBLE
        btn_refresh.setOnClickListener {
            presenter.loadMatch(true)
        }
        iv_rv_support.setImageResource(if (NetworkUtils.isNetworkConnected(mActivity)) R.mipmap.ic_service_exception else R.mipmap.ic_not_network)
    }

    override fun showMessage(error: String?) {
        toast(error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ShareHelper sees every result first. Request 10100 passes the listed result codes on to
        // handleShareResult. Request 1 is the overlay settings screen opened from the floating
        // dialog, and a toast appears when the permission is still missing.
        ShareHelper.handleActivityResult(requestCode, resultCode, data, presenter)
        when (requestCode) {
            10100 -> when (resultCode) {
                10103, 10104, 11103 -> ShareHelper.handleShareResult(data, presenter)
                else -> {
                }
            }
            1 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                toast(getString(R.string.authorization_failed_operate))
            }
        }
    }

    private fun buildTabs(
        titles: MutableList<String>,
        match: Match,
        isFootball: Boolean,
        hasNews: Boolean
    ) {
        // Also stores the match for showSituationAd and creates fresh page instances on each call.
        // Titles and fragments are appended in step, so title i labels page i.
        this.match = match
        situationFragment = FootballMatchSituationFragment.newInstance(match)
        matchSituationFragment = MatchSituationFragment.newInstance(match)
        hotTopicFragment = MatchHotTopicFragment.newInstance(match.mid)
        chatFragment = ChatFragment.newInstance(match.mid, match.matchTime)
        statisticFragment = MatchStatisticFragment.newInstance(match)
        teamFragment = MatchTeamFragment.newInstance(
            match.mid,
            match.homeTeam?.logo,
            match.awayTeam?.logo,
            match.homeTeam?.name,
            match.awayTeam?.name
        )

        // Status 0, 1, 2 and 11 add their own leading pages; any other status starts straight at
        // the information and analysis pages. Example: football, status 0, with news gives hot
        // topic, team, information, analysis, then odds and predict when showIndex is 1.
        when (match.status) {
            0 -> {
                if (isFootball) {
                    if (hasNews) {
                        titles.add(getString(R.string.game_match_hot_topic))
                        hotTopicFragment?.let { fragments.add(it) }
                    }
                    titles.add(getString(R.string.game_team_battle_array))
                    teamFragment?.let { fragments.add(it) }
                } else {
                    titles.add(getString(R.string.game_match_situation))
                    matchSituationFragment?.let { fragments.add(it) }
                    if (hasNews) {
                        titles.add(getString(R.string.game_match_hot_topic))
                        hotTopicFragment?.let { fragments.add(it) }
                    }
                }
            }
            1, 2, 11 -> {
                titles.add(getString(R.string.game_match_situation))
                (if (isFootball) situationFragment else matchSituationFragment)?.let { fragments.add(it) }
                if (hasNews) {
                    titles.add(getString(R.string.game_match_hot_topic))
                    hotTopicFragment?.let { fragments.add(it) }
                }
                if (isFootball) {
                    titles.add(getString(R.string.game_team_battle_array))
                    teamFragment?.let { fragments.add(it) }
                } else {
                    titles.add(getString(R.string.game_statistic))
                    statisticFragment?.let { fragments.add(it) }
                }
            }
        }

        // These two titles label the information and analysis pages appended a few lines below,
        // which keeps the title and page indices paired.
        titles.add(getString(R.string.game_chat_intelligence))
        titles.add(getString(R.string.game_analysis))

        informationFragment = MatchInformationFragment.newInstance(
            match.mid,
            isFootball,
            match.homeTeam?.name,
            match.awayTeam?.name
        )
        analysisFragment = MatchAnalysisFragment.newInstance(
            match.mid,
            isFootball,
            match.homeTeam?.name,
            match.awayTeam?.name,
            match.homeTeam?.logo,
            match.awayTeam?.logo
        )
        informationFragment?.let { fragments.add(it) }
        analysisFragment?.let { fragments.add(it) }

        // Odds pages appear only when showIndex is 1. The predict page additionally needs ballType
        // 1.
        if (match.showIndex == 1) {
            oddsFragment = OddsFragment.newInstance(match.mid, match.matchId, if (isFootball) "matchFootball" else "matchBasketball")
            titles.add(getString(R.string.game_odds))
            oddsFragment?.let { fragments.add(it) }

            if (match.ballType == 1) {
                predictFragment = MatchPredictFragment.newInstance(match.matchId)
                titles.add(getString(R.string.game_predict))
                predictFragment?.let { fragments.add(it) }
            }
        }
    }

    private fun bindMatchHeader(match: Match?) {
        // Used only for a parcelled match in initData, before the presenter has answered. It binds
        // background, info text, names and score.
        match?.let {
            val isFootBall = it.ballType == 1
            matchInfoLayout.setBackgroundResource(if (isFootBall) R.mipmap.bg_video_footb else R.mipmap.bg_video_basketb)
            matchInfoLayout.visibility = View.VISIBLE
            setMatchInfoText(it.matchTime, it.eventName, it.stage)
            updateTeamNames(it)
            updateScore(it)
        }
    }

    private fun updateTeamNames(match: Match) {
        val isFootball = match.ballType == 1

        // The status line turns blue and shows status info and time only for status 1 or 11, with
        // 'isShowLive' at 1 and a non-blank line name. Otherwise this method leaves the status
        // line as it was.
        if ((match.status == 1 || match.status == 11)
            && SPHelper.getInt(
                mActivity,
                "isShowLive",
                1
            ) == 1 && !match.lineName.isNullOrBlank()
        ) {
            matchStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_009AFF))
            matchStatus.text = mActivity.getString(
                R.string.format_two_string,
                match.matchStatusInfo,
                match.time
            )
        }
        // Football keeps home on the left and shows ranks with a '>' suffix for status 0, 1, 2 or
        // 11; a blank rank leaves the label's previous text. Other ball types swap sides and set
        // no rank.
        if (isFootball) {
            leftTeamName.text = match.homeTeam?.name
            rightTeamName.text = match.awayTeam?.name
            if (match.status == 0
                || match.status == 1
                || match.status == 11
                || match.status == 2
            ) {
                if (!match.homeTeam?.rank.isNullOrBlank()) {
                    tv_left_team_rank.text = "${match.homeTeam?.rank}>"
                }
                if (!match.awayTeam?.rank.isNullOrBlank()) {
                    tv_right_team_rank.text = "${match.awayTeam?.rank}>"
                }
            }
            ImageLoader.loadTeamLogo(mActivity, leftTeamLogo, match.homeTeam?.logo, true)
            ImageLoader.loadTeamLogo(mActivity, rightTeamLogo, match.awayTeam?.logo, false)
        } else {
            leftTeamName.text = match.awayTeam?.name
            rightTeamName.text = match.homeTeam?.name
            ImageLoader.loadTeamLogo(mActivity, leftTeamLogo, match.awayTeam?.logo, false)
            ImageLoader.loadTeamLogo(mActivity, rightTeamLogo, match.homeTeam?.logo, true)
        }
    }

    private fun updateTitle(match: Match) {
        val isFootball = match.ballType == 1
        // Football gives 'event home vsaway', and other ball types give 'event away vshome', with
        // a space only after the event name. A blank event name clears the title.
        val content = if (match.eventName.isNullOrBlank()) {
            ""
        } else {
            "${match.eventName} ${if (isFootball) match.homeTeam?.name else match.awayTeam?.name}vs${if (isFootball) match.awayTeam?.name else match.homeTeam?.name}"
        }
        player.setTitle(content)
    }

    private fun setMatchInfoText(time: Long, eventName: String?, stage: String?) {
        // time is in seconds and is multiplied by 1000 for the formatter; for example, 90 becomes
        // 90000 ms. A null event name or stage prints as 'null'.
        val content =
            "${DateHelper.dateFormat(time * 1000, "MM月dd日 HH:mm")} $eventName $stage"
        matchInfo.text = content
    }

    /**
     * 绑定对阵信息、背景等
     * @param match Match
     */
    private fun bindMatchInfo(match: Match) {
        val isFootBall = match.ballType == 1
        player.visibility = View.GONE
        updateTitle(match)
        setMatchInfoText(match.matchTimestamp, match.eventName, match.stage)
        updateTeamNames(match)
        matchInfoLayout.visibility = View.VISIBLE
        matchInfoLayout.setBackgroundResource(if (isFootBall) R.mipmap.bg_video_footb else R.mipmap.bg_video_basketb)
        // Overwrites the title that updateTitle set above with 'event home-away' for every ball
        // type, so this format is what remains.
        player.setTitle("${match.eventName} ${match.homeTeam?.name}-${match.awayTeam?.name}")
    }

    private fun bindTeamInfo(match: Match) {
        // Records the event id and asks the presenter for recommendations. The recommendation
        // fragment request is made only when the event name is non-null.
        eventId = match.eId
        presenter.loadRecommendOnPlaying(eventId, match.mid, 2)

        match.eventName?.run {
            presenter.showRecommendFragment(eventId, match.mid, this, supportFragmentManager)
        }

        tvTeamName.text = "${match.homeTeam?.name} VS ${match.awayTeam?.name}"
        ImageLoader.loadTeamLogo(mActivity, ivTeamOne, match.homeTeam?.logo, true)
        ImageLoader.loadTeamLogo(mActivity, ivTeamTwo, match.awayTeam?.logo, false)

        Glide.with(mActivity)
            .asGif()
            .load(R.mipmap.playing_gif)
            .into(ivIsPlaying)
        // The GIF is always loaded but is visible only for status 1 or 11.
        ivIsPlaying.visibility = if (match.status == 1 || match.status == 11) View.VISIBLE else View.GONE
    }

    /**
     * 根据比赛状态切换不同
     * @param mStatus 比赛状态
     * @param isFootBall 是否是足球
     */
    private fun selectTab(mStatus: Int, isFootBall: Boolean, hasNews: Boolean) {
        // The indices assume buildTabs order. Status 0 always lands on analysis: football with
        // news has hot topic, team, information, analysis (3), and without news team, information,
        // analysis (2). Any status other than 0, 1, 2 and 11 leaves the tab unchanged.
        when (mStatus) {
            0 -> {
                tabLayout.currentTab = if (hasNews) 3 else 2
            }
            1, 11 -> {
                if (isFootBall) {
                    tabLayout.currentTab = if (hasNews) 1 else 0
                    situationFragment?.userVisibleHint = true
                } else {
                    tabLayout.currentTab = 1
                    matchSituationFragment?.userVisibleHint = true
                }
            }
            2 -> {
                if (isFootBall) {
                    tabLayout.currentTab = 0
                    situationFragment?.userVisibleHint = true
                } else {
                    // For basketball with status 2 the pages are situation, optional hot topic,
                    // then statistic, so statistic is index 2 with news and index 1 without.
                    tabLayout.currentTab = if (hasNews) 2 else 1
                    statisticFragment?.userVisibleHint = true
                }
            }
        }
    }


    /**
     * Shared by reference with the page adapter. buildTabs appends to it, and refreshMatchPages
     * and onDestroy clear it.
     */
    private val fragments = LinkedList<Fragment>()

    /**
     * Holds the two recommendation pages in tab order; loadRecommendFragments rebuilds it.
     */
    private val recommendFragments = LinkedList<Fragment>()

    /**
     * Runs on the main thread for Match events posted on the default EventBus; onDestroy
     * unregisters it if it is registered. The current stream is released first. A non-zero pId
     * leads to the show page, or to a message when pDisplay is 0, without loading. Otherwise the
     * presenter gets the new id and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMatch(match1: Match) {
        Log.i("answer",  "游戏名称1：${match1.eventName}")
        Log.i("answer",  "游戏id1：${match1.mid}")

        matchId = match1.mid
        releasePlayer()
        if (match1.pId != 0) {
            if (match1.pDisplay == 0) {
                showMessage(mActivity?.getString(R.string.show_has_not_started))
            } else {
                SportShowPlayActivity.launch(mActivity, match1.pId)
            }
        } else {
            presenter.setMid(match1.mid)

            // Full screen is toggled when the page was opened full screen and the new match has
            // status 0, or has status 2 with a videoContentType starting with '0'.
            if (match1.status == 0) {
                if (fullScreen) {
                    presenter.toggleFullScreen()
                }
            } else if (match1.status == 2 && match1.videoContentType?.startsWith("0") == true && fullScreen) {
                presenter.toggleFullScreen()
            }
            presenter.loadMatch(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Keep-screen-on holds only while the page is resumed. The player and the presenter's own
        // playback pause and resume together.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        player.pause()
        presenter.pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        player.resume()
        presenter.resumePlayer()
    }

    override fun onBackPressed() {
        // The player gets the back press first, for example to leave full screen. Only a press it
        // does not consume reaches handleBack.
        if (!player.onBackPressed()) {
            handleBack()
        }
    }

    override fun onDestroy() {
        fragments.clear()
        player.release()
        // Deletes every row of the cache table before unregistering from EventBus and calling
        // super.
        val daoSession = GreenDaoManager.getInstance().session
        daoSession.cacheDao.deleteAll()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    private fun loadRecommendFragments(match: Match) {
        Log.i("answer", "游戏id3：${match.mid}")
        // Replaces both recommendation pages with new instances, clearing the old ones' arguments
        // first. The pager then gets a new adapter over the refilled list: index 0 uses '0' with
        // 1, and index 1 uses the event id with 0.
        recommendFragments.clear()
        recommendFragment?.arguments = null
        recommendFragment = GameRecommendListFragment.newInstance("0", 1, match.mid)
        recommendFragment?.run {
            recommendFragments.add(this)
        }

        eventRecommendFragment?.arguments = null
        eventRecommendFragment = GameRecommendListFragment.newInstance(match.eId.toString(), 0, match.mid)
        eventRecommendFragment?.run {
            recommendFragments.add(this)
        }
        viewPagerGameRecommend.adapter = BaseViewPagerAdapter(supportFragmentManager, recommendFragments)
    }

    companion object {

        fun startWithMatch(context: Context?, match: Match) {
            // Adds NEW_TASK so a non-activity context can start it. The parcelled match goes under
            // 'data', which initData reads because no 'matchId' is set, and the header is bound
            // before loading. A null context starts nothing.
            val intent = Intent(context, GameVideoPlayActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("data", match)
            }
            context?.startActivity(intent)
        }

        fun start(context: Context, matchId: Int) {
            // Passes only the id, so initData skips the header binding and waits for the
            // presenter.
            val intent = Intent(context, GameVideoPlayActivity::class.java)
            intent.putExtra("matchId", matchId)
            context.startActivity(intent)
        }

        /**
         * The same page opened from a list item's context.
         */
        fun start2(context: Context, matchId: Int) {
            start(context, matchId)
        }

        fun startFullScreen(context: Context, matchId: Int, isFullScreen: Boolean) {
            // Adds NEW_TASK and the 'matchFullScreen' extra, which initPlayer reads to open the
            // player full screen.
            val intent = Intent(context, GameVideoPlayActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("matchId", matchId)
            intent.putExtra("matchFullScreen", isFullScreen)
            context.startActivity(intent)
        }
    }

}
