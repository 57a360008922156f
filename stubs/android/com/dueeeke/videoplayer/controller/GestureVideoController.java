/*
 * The gesture detector here handles only down and single tap, so no swipe reaches the slide
 * methods and a double tap does nothing. DKVideoPlayer's gesture controller instead seeks, changes
 * brightness or changes volume on a swipe, and pauses or resumes on a double tap.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * Stand-in for DKVideoPlayer's gesture controller (not served): a tap toggles the controls and
 * tells the player-click listener; swipes seek, change brightness or volume.
 */
public abstract class GestureVideoController extends BaseVideoController {
    protected GestureDetector mGestureDetector;
    protected AudioManager mAudioManager;
    protected boolean mIsGestureEnabled = true;
    protected PlayerOnClickListener mPlayerOnClickListener;

    public interface PlayerOnClickListener {
        void onPlayerClick();
    }

    public GestureVideoController(Context context) {
        super(context);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mShowing) hide(); else show();
                if (mPlayerOnClickListener != null) mPlayerOnClickListener.onPlayerClick();
                return true;
            }
        });
        setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
    }

    public void setPlayerOnClickListener(PlayerOnClickListener listener) {
        mPlayerOnClickListener = listener;
    }

    protected void slideToChangePosition(float deltaX) {
        if (mMediaPlayer == null) return;
        long duration = mMediaPlayer.getDuration();
        if (duration <= 0) return;
        int width = getMeasuredWidth() == 0 ? 1 : getMeasuredWidth();
        long pos = mMediaPlayer.getCurrentPosition() - (long) (deltaX / width * 120000);
        mMediaPlayer.seekTo(Math.max(0, Math.min(duration, pos)));
    }

    protected void slideToChangeBrightness(float deltaY) {
        android.app.Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) return;
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        int height = getMeasuredHeight() == 0 ? 1 : getMeasuredHeight();
        float b = attrs.screenBrightness < 0 ? 0.5f : attrs.screenBrightness;
        attrs.screenBrightness = Math.max(0.01f, Math.min(1f, b + deltaY * 2 / height));
        activity.getWindow().setAttributes(attrs);
    }

    protected void slideToChangeVolume(float deltaY) {
        if (mAudioManager == null) return;
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int height = getMeasuredHeight() == 0 ? 1 : getMeasuredHeight();
        int v = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (deltaY * 2 / height * max);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, v)), 0);
    }
}
