/*
 * The calls a presenter makes on the programme play page: playing a URL or switching to a signal's
 * stream, muting or resetting the player, attaching a video controller and state listeners,
 * showing match info, the introduction, errors and messages, and styling the status bar for
 * fullscreen. isMobileDataBlocked is the only call that returns a value.
 */
package com.seldanex.kangeqiu.contract.view;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.SignalBean;

/**
 * The programme page (SportShowPlayActivity) as its presenter sees it.
 */
public interface SportShowView {
    void playUrl(String url);

    boolean isMobileDataBlocked();

    void addPlayerStateListener(OnVideoViewStateChangeListener listener);

    void showMatchPlaying(Match match);

    void setStatusBarStyle(boolean fullscreen);

    void showMatchInfo(Match match);

    void handleBack();

    void showError(String msg);

    void bindVideoController(StandardVideoController controller);

    void resetPlayer(Match match);

    void showIntroduction(String introduction);

    void showMessage(String s);

    void setMute(boolean mute);

    void switchStream(SignalBean signalBean);
}
