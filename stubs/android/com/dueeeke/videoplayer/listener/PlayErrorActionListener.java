package com.dueeeke.videoplayer.listener;

/** Stand-in for DKVideoPlayer (not served): called when the user acts on a play error. */
public interface PlayErrorActionListener {
    void onPlayErrorActionListener();
}
