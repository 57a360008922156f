package com.dueeeke.videoplayer.listener;

/** Stand-in for DKVideoPlayer (not served): a player view's state callbacks. */
public interface OnVideoViewStateChangeListener {
    /** 10 normal, 11 full screen. */
    void onPlayerStateChanged(int playerState);

    /** -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered. */
    void onPlayStateChanged(int playState);
}
