package com.dueeeke.videoplayer.player;

/** Stand-in for DKVideoPlayer (not served): remembers the player view playing now. */
public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private BaseIjkVideoView current;

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    void setCurrentVideoPlayer(BaseIjkVideoView view) {
        current = view;
    }

    public BaseIjkVideoView getCurrentVideoPlayer() {
        return current;
    }

    public void stopPlayback() {
        if (current != null) {
            current.stopPlayback();
            current = null;
        }
    }
}
