/*
 * Calls a live match page presenter makes on its screen. It sets up and feeds the video player,
 * switches signals, mutes, and toggles immersion and the top and bottom panes. It fills each tab's
 * ad slot and lays out the match as live, not started or finished. It also creates or refreshes
 * the match pages, reacts to orientation changes and shows loading, error and message states.
 * videoHeight is read from the screen as a property.
 */
package app.core.common.mvp.view

import com.dueeeke.videocontroller.StandardVideoController
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener
import com.seldanex.kangeqiu.bean.Ad
import com.seldanex.kangeqiu.bean.Match
import com.seldanex.kangeqiu.bean.SignalBean

/**
 * The live match page (GameVideoPlayActivity) as its presenter sees it.
 */
interface SportShowView {
    val videoHeight: Int

    fun initPlayer(controller: StandardVideoController?)

    fun switchSignal(signalBean: SignalBean)

    fun playUrl(url: String?)

    fun isMobileNetworkLimited(): Boolean

    fun addPlayerStateListener(listener: OnVideoViewStateChangeListener)

    fun setImmersionMode(isImmersion: Boolean)

    fun releasePlayer()

    fun showChatAd(ad: Ad)

    fun showOddsAd(ad: Ad)

    fun showAnalysisAd(ad: Ad)

    fun showInformationAd(ad: Ad)

    fun showTeamAd(ad: Ad)

    fun showStatisticAd(ad: Ad)

    fun showSituationAd(ad: Ad)

    fun hideMatchInfo()

    fun collapsePanel()

    fun setMute(mute: Boolean)

    fun handleBack()

    fun setBottomPaneVisible(isShow: Boolean)

    fun setTopPaneVisible(isShow: Boolean)

    fun showMatchLive(match: Match)

    fun showMatchNotStarted(match: Match)

    fun showMatchFinished(match: Match)

    fun initMatchPages(match: Match)

    fun refreshMatchPages(match: Match)

    fun onScreenOrientationChanged(isHorizontal: Boolean)

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun showMessage(error: String?)
}
