/*
 * The seek bar's three callbacks are empty in this stub, so dragging the bar never moves playback,
 * unlike DKVideoPlayer's controller, which seeks the player when the bar is released.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.listener.PlayErrorActionListener;

/**
 * Stand-in for DKVideoPlayer's standard controller (not served). Its views are looked up in the
 * subclass's layout by the ids below; one the layout lacks is a detached placeholder, so the
 * subclass may show and hide it freely. The full-screen button toggles full screen, the play
 * button (iv_play) and the start button pause and resume, the lock button locks.
 */
public abstract class StandardVideoController extends GestureVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    protected ImageView mFullScreenButton;
    protected TextView mTitle;
    protected View mTopContainer;
    protected View mBottomContainer;
    protected ImageView mPlayButton;
    protected ImageView mStartPlayButton;
    protected ImageView mLockButton;
    protected SeekBar mVideoProgress;
    protected TextView mCurrTime;
    protected TextView mTotalTime;
    protected boolean mIsLive;
    protected PlayErrorActionListener mPlayErrorActionListener;

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        mFullScreenButton = find(com.dueeeke.videoplayer.R.id.fullscreen, new ImageView(getContext()));
        mTitle = find(com.dueeeke.videoplayer.R.id.title, new TextView(getContext()));
        mTopContainer = find(com.dueeeke.videoplayer.R.id.top_container, new View(getContext()));
        mBottomContainer = find(com.dueeeke.videoplayer.R.id.bottom_container, new View(getContext()));
        mPlayButton = find(com.dueeeke.videoplayer.R.id.iv_play, new ImageView(getContext()));
        mStartPlayButton = find(com.dueeeke.videoplayer.R.id.start_play, new ImageView(getContext()));
        mLockButton = find(com.dueeeke.videoplayer.R.id.lock, new ImageView(getContext()));
        mVideoProgress = find(com.dueeeke.videoplayer.R.id.seekBar, new SeekBar(getContext()));
        mCurrTime = find(com.dueeeke.videoplayer.R.id.curr_time, new TextView(getContext()));
        mTotalTime = find(com.dueeeke.videoplayer.R.id.total_time, new TextView(getContext()));
        mFullScreenButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mStartPlayButton.setOnClickListener(this);
        mLockButton.setOnClickListener(this);
        mVideoProgress.setOnSeekBarChangeListener(this);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id, T placeholder) {
        View v = mControllerView.findViewById(id);
        return v != null && placeholder.getClass().isInstance(v) ? (T) v : placeholder;
    }

    public void setLive() {
        mIsLive = true;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setPlayErrorActionListener(PlayErrorActionListener listener) {
        mPlayErrorActionListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == mFullScreenButton) {
            doStartStopFullScreen();
        } else if (v == mPlayButton || v == mStartPlayButton) {
            if (mCurrentPlayState == -1 && mPlayErrorActionListener != null) {
                mPlayErrorActionListener.onPlayErrorActionListener();
            }
            doPauseResume();
        } else if (v == mLockButton) {
            mIsLocked = !mIsLocked;
            mLockButton.setSelected(mIsLocked);
            if (mMediaPlayer != null) mMediaPlayer.setLock(mIsLocked);
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        if (playState == 3) post(mShowProgress);
    }

    @Override
    protected int setProgress() {
        if (mMediaPlayer == null) return 0;
        int position = (int) mMediaPlayer.getCurrentPosition();
        long duration = mMediaPlayer.getDuration();
        if (duration > 0 && mVideoProgress.getMax() > 0) {
            mVideoProgress.setProgress((int) (position * 1.0 / duration * mVideoProgress.getMax()));
        }
        mCurrTime.setText(stringForTime(position));
        mTotalTime.setText(stringForTime((int) duration));
        return position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
