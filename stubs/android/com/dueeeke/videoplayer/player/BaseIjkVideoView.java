package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DKVideoPlayer's player view (not served). It renders nothing: it takes the URL,
 * opens it to see whether the stream answers (http/https: a 2xx reply plays, anything else is a
 * play error; other schemes play), and reports each state to its controller and listeners.
 */
public class BaseIjkVideoView extends FrameLayout implements MediaPlayerControl {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /** Whether playing on a mobile network was allowed. */
    public static boolean sPlayOnMobileNetwork;

    protected String mUrl;
    protected BaseVideoController mVideoController;
    protected PlayerConfig mPlayerConfig;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    protected int mScreenScale;
    protected boolean mIsMute;
    protected boolean mIsLocked;
    protected float mLeftVolume = 1f;
    protected float mRightVolume = 1f;
    protected String mTitle;
    private long mPlayedMs;
    private long mPlayingSince;
    private int mLoadToken;
    private final List<OnVideoViewStateChangeListener> mListeners = new ArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public BaseIjkVideoView(Context context) {
        this(context, null);
    }

    public BaseIjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setPlayerConfig(PlayerConfig config) {
        mPlayerConfig = config;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) removeView(mVideoController);
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            if (controller.getParent() != null) {
                ((android.view.ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
            return;
        }
        VideoViewManager.instance().setCurrentVideoPlayer(this);
        final int token = ++mLoadToken;
        final String url = mUrl;
        // Unlike the library, nothing is decoded: only an http or https URL is opened, on a daemon
        // thread, and a 2xx reply reports prepared and then playing.
        setPlayState(STATE_PREPARING);
        if (url == null || url.trim().isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        Thread t = new Thread(() -> {
            boolean ok = answers(url);
            mMain.post(() -> {
                if (token != mLoadToken) return;
                if (ok) {
                    setPlayState(STATE_PREPARED);
                    setPlayState(STATE_PLAYING);
                } else {
                    setPlayState(STATE_ERROR);
                }
            });
        }, "stand-in-player");
        t.setDaemon(true);
        t.start();
    }

    private static boolean answers(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return true;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            int code = c.getResponseCode();
            c.disconnect();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    @Override
    public void retry() {
        mCurrentPlayState = STATE_IDLE;
        start();
    }

    @Override
    public void refresh() {
        retry();
    }

    public void stopPlayback() {
        mLoadToken++;
        setPlayState(STATE_IDLE);
    }

    public void release() {
        stopPlayback();
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Playing time counted from the clock rather than a media position, so it keeps growing
        // while playing and never stops at an end.
        return mPlayedMs + (isPlaying() ? SystemClock.uptimeMillis() - mPlayingSince : 0);
    }

    @Override
    public void seekTo(long pos) {
        // Only moves this counter, because there is no media to seek.
        mPlayedMs = pos;
        mPlayingSince = SystemClock.uptimeMillis();
    }

    @Override
    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    public boolean isInPlaybackState() {
        return mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    @Override
    public void startFullScreen() {
        // Only records the state and tells the controller and listeners; the library also makes
        // the view fill the screen.
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isFullScreen() {
        return mCurrentPlayerState == PLAYER_FULL_SCREEN;
    }

    /** Back leaves full screen first; true when it did. */
    public boolean onBackPressed() {
        if (isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    @Override
    public void setMute(boolean isMute) {
        // Mute, volume, scale and lock are only stored here, so they change no output.
        mIsMute = isMute;
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
    }

    @Override
    public void setLock(boolean isLocked) {
        mIsLocked = isLocked;
    }

    @Override
    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener l) {
        if (l != null && !mListeners.contains(l)) mListeners.add(l);
    }

    public void removeOnVideoViewStateChangeListener(OnVideoViewStateChangeListener l) {
        mListeners.remove(l);
    }

    protected void setPlayState(int state) {
        if (state == STATE_PLAYING) {
            mPlayingSince = SystemClock.uptimeMillis();
        } else if (mCurrentPlayState == STATE_PLAYING) {
            mPlayedMs += SystemClock.uptimeMillis() - mPlayingSince;
        }
        if (state == STATE_IDLE) mPlayedMs = 0;
        mCurrentPlayState = state;
        if (mVideoController != null) mVideoController.setPlayState(state);
        for (OnVideoViewStateChangeListener l : new ArrayList<>(mListeners)) l.onPlayStateChanged(state);
    }

    protected void setPlayerState(int state) {
        mCurrentPlayerState = state;
        if (mVideoController != null) mVideoController.setPlayerState(state);
        for (OnVideoViewStateChangeListener l : new ArrayList<>(mListeners)) l.onPlayerStateChanged(state);
    }
}
