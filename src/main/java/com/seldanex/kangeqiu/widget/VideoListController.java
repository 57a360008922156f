/*
 * A video controller for list rows, built on StandardVideoController. initView binds a ViewHolder
 * over the controller layout, routes clicks to onClick and feeds touches to a gesture detector.
 * setPlayState records each state and sets the visibility of the row's play button, thumbnail,
 * spinner, idle duration label and completion view. show and hide then use that recorded state to
 * fade the controls, with a separate path in fullscreen. Seek bar callbacks turn progress into a
 * playback position, and swipes seek or change brightness or volume. Outside code learns of events
 * through ListPlayerListener and PlayerClickListener, and setMid tags logs and jump events.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldanex.kangeqiu11.R;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.util.L;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VideoListController extends StandardVideoController {

    /**
     * Created in initView; every method that reads viewHolder needs initView to have run first.
     */
    public ViewHolder viewHolder;
    /**
     * The last state given to setPlayState; hide and hideFullscreenControls read it to decide
     * whether the row play button stays visible.
     */
    public int playState;
    /**
     * Raw duration text; setTotalTime shortens it before showing it on the idle label.
     */
    public String totalTime = "00:00";
    /**
     * Set by setMid; it appears in each state log line and is passed to onJumpToVideo.
     */
    public int mid;
    /**
     * Loaded once during field initialization, so every fade-in shares this one Animation object.
     */
    public Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dkplayer_anim_alpha_in);

    public Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dkplayer_anim_alpha_out);

    public VideoListController(Context context) {
        super(context);
    }

    public VideoListController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoListController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();

        // ViewHolder looks up its views inside mControllerView, so the layout from getLayoutId
        // must contain every bound id.
        viewHolder = new ViewHolder(mControllerView);
        viewHolder.mMute.setOnClickListener(this);
        viewHolder.iv_player.setOnClickListener(this);
        viewHolder.jumpToVideo.setOnClickListener(this);

        //亮度调节
        mGestureDetector = new GestureDetector(getContext(), new SwipeGestureListener());
        // The listener returns the detector's result, so a touch counts as consumed only when
        // SwipeGestureListener handles it.
        this.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));

    }

    @Override
    public int getLayoutId() {
        return R.layout.video_list_layout_controller;
    }

    @Override
    public void show() {
        // Passing mDefaultTimeout makes showControls schedule mFadeOut, so the controls hide again
        // after that delay.
        showControls(mDefaultTimeout);
    }

    @Override
    public void hide() {
        // In fullscreen the lock button always hides, but the other controls hide only when
        // unlocked; while locked, showControls never showed them.
        if (mShowing) {

            if (mMediaPlayer.isFullScreen()) {
                mLockButton.setVisibility(GONE);
                if (!mIsLocked)hideFullscreenControls();
            } else {
                mBottomContainer.setVisibility(GONE);
                // play button stays visible while paused (4) or idle (0)
                viewHolder.iv_player.setVisibility(playState == 4 || playState == 0 ?


                        VISIBLE : GONE);
                viewHolder.iv_player.startAnimation(hideAnimation);
                mBottomContainer.startAnimation(hideAnimation);
            }
            mShowing = false;
        }
    }

    /**
     * Logs the click for analytics first, then lets the base controller handle its own buttons
     * before the row-specific ids below.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.jumpToVideo:
                if(listener!=null){
                    // Only forwards mid; with no listener set, the click does nothing.
                    listener.onJumpToVideo(mid);
                }
                break;
            case R.id.iv_list_player:
                doPauseResume();
                break;
            case R.id.iv_player_mute:
                // The click does not toggle sound by itself: it applies whatever
                // listener.isMuted() reports, so the listener must already hold the new mute
                // state.
                if(listener!=null){
                    if(listener.isMuted()){
                        if(mMediaPlayer!=null){
                            mMediaPlayer.setMute(true);
                        }
                        viewHolder.mMute.setImageResource(R.drawable.btn_novoice);
                    }else {
                        if(mMediaPlayer!=null) {
                            mMediaPlayer.setMute(false);
                        }
                        viewHolder.mMute.setImageResource(R.drawable.btn_voice);
                    }
                }
                break;
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Stored before the switch, so the hide() call in case 0 already sees 0 and keeps
        // iv_player visible.
        this.playState = playState;
        switch (playState) {
            case 0:{ // idle
                L.e("STATE_IDLE:" + mid);
                hide();
                // Going idle clears any fullscreen lock in this controller, on its lock button and
                // in the player.
                mIsLocked = false;
                mLockButton.setSelected(false);
                mMediaPlayer.setLock(false);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                viewHolder.mCompleteContainer.setVisibility(GONE);
                viewHolder.mLoadingProgress.setVisibility(GONE);
                viewHolder.iv_player.setVisibility(VISIBLE);
                viewHolder.thumb.setVisibility(VISIBLE);
                viewHolder.tv_idle_time.setVisibility(VISIBLE);
                viewHolder.iv_player.setSelected(false);
                // onDown and onScroll check this flag, so swipe gestures work from the playing
                // state until the controller goes idle again.
                mIsGestureEnabled = false;
                break;
            }
            case 3: // playing
                L.e( "STATE_PLAYING:" + mid);
                // Starts the base controller's progress updates; case 5 and onStartTrackingTouch
                // remove them again.
                post(mShowProgress);
                viewHolder.iv_player.setSelected(true);
                viewHolder.iv_player.setVisibility(GONE);
                viewHolder.mLoadingProgress.setVisibility(GONE);
                viewHolder.mCompleteContainer.setVisibility(GONE);
                viewHolder.thumb.setVisibility(GONE);
                viewHolder.tv_idle_time.setVisibility(GONE);
                mIsGestureEnabled = true;
                break;
            case 4: // paused
                L.e("STATE_PAUSED：" + mid);
                viewHolder.iv_player.setSelected(false);
                viewHolder.iv_player.setVisibility(VISIBLE);
                viewHolder.totalTime.setVisibility(VISIBLE);
                viewHolder.tv_idle_time.setVisibility(GONE);


                break;
            case 1: // preparing
                L.e("STATE_PREPARING：" + mid);
                viewHolder.mCompleteContainer.setVisibility(GONE);
                viewHolder.mLoadingProgress.setVisibility(VISIBLE);
                viewHolder.iv_player.setVisibility(GONE);
                viewHolder.tv_idle_time.setVisibility(GONE);
                break;
            case 2: // prepared
                L.e("STATE_PREPARED：" + mid);
                break;
            case -1: // error
                L.e("STATE_ERROR：" + mid);
                viewHolder.iv_player.setVisibility(GONE);
                viewHolder.mLoadingProgress.setVisibility(GONE);
                // This hides the base class's mTopContainer, not viewHolder.mTopContainer; the two
                // are separate references.
                mTopContainer.setVisibility(GONE);
                viewHolder.tv_idle_time.setVisibility(GONE);
                break;
            case 6: // buffering
                L.e("STATE_BUFFERING：" + mid);
                viewHolder.iv_player.setVisibility(GONE);
                viewHolder.mLoadingProgress.setVisibility(VISIBLE);
                viewHolder.tv_idle_time.setVisibility(GONE);
                break;
            case 7: // buffered
                viewHolder.mLoadingProgress.setVisibility(GONE);
                viewHolder.tv_idle_time.setVisibility(GONE);
                L.e("STATE_BUFFERED：" + mid);
                break;
            case 5: // playback completed
                L.e("STATE_PLAYBACK_COMPLETED：" + mid);
                hide();
                // Stops progress updates so the finished video's progress no longer changes.
                removeCallbacks(mShowProgress);
                // When mIsLive is false, the finished item restarts through retry() instead of showing
                // the completion view.
                if(mIsLive){
                    viewHolder.mCompleteContainer.setVisibility(VISIBLE);
                }else {
                    mMediaPlayer.retry();
                }
                // Completion also clears the lock, whether the completion view is shown or retry()
                // starts again.
                mIsLocked = false;
                mMediaPlayer.setLock(false);
                break;
        }
    }

    /**
     * Reached only from hide() when the player is fullscreen and unlocked.
     */
    private void hideFullscreenControls() {
        mTopContainer.setVisibility(GONE);
        mTopContainer.startAnimation(hideAnimation);
        // play button stays visible while paused (4) or idle (0)
        viewHolder.iv_player.setVisibility(playState == 4
                || playState == 0 ?
                VISIBLE : GONE);
        mBottomContainer.setVisibility(GONE);
        mBottomContainer.startAnimation(hideAnimation);
        viewHolder.iv_player.startAnimation(hideAnimation);
    }

    /**
     * Unlike the hide path, this shows the play button in every state.
     */
    private void showFullscreenControls() {
        mBottomContainer.setVisibility(VISIBLE);
        viewHolder.iv_player.setVisibility(VISIBLE);
        mBottomContainer.startAnimation(showAnimation);
        viewHolder.iv_player.startAnimation(showAnimation);


        mTopContainer.setVisibility(VISIBLE);
        mTopContainer.startAnimation(showAnimation);
    }

    /**
     * Live streams skip the time labels and seek bar, because a live stream has no fixed length to
     * show.
     */
    private void showControls(int timeout) {

        if (!mIsLive) {
            mCurrTime.setVisibility(VISIBLE);
            mTotalTime.setVisibility(VISIBLE);
            mVideoProgress.setVisibility(VISIBLE);
        }

        if (!mShowing) {
            if (mMediaPlayer.isFullScreen()) {
                mLockButton.setVisibility(VISIBLE);
                if (!mIsLocked)showFullscreenControls();
            } else {
                viewHolder.iv_player.setVisibility(VISIBLE);
                mBottomContainer.setVisibility(VISIBLE);
                mBottomContainer.startAnimation(showAnimation);
                viewHolder.iv_player.startAnimation(showAnimation);
            }
            mShowing = true;
        }
        // Removing mFadeOut before posting it again restarts the countdown on each call. A timeout
        // of 0 schedules nothing, so the controls stay until hide() runs.
        removeCallbacks(mFadeOut);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    /**
     * Needs initView to have run, and a null argument throws at split.
     */
    public void setTotalTime( String totalTime) {
        this.totalTime = totalTime;
        L.e("STATE_IDLE:" + this.totalTime);
        String[] split = this.totalTime.split(":");
        // Drops an hour part of "00". For example, "00:03:25" splits into three parts with "00"
        // first and shows "03:25". "01:03:25" and "03:25" are shown unchanged.
        if(split.length == 3&&split[0].equals("00")){
            viewHolder.tv_idle_time.setText(split[1]+":"+split[2]);
        }else{
            viewHolder.tv_idle_time.setText(this.totalTime);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates made by the code itself are ignored; only a drag changes the time label, and the
        // real seek waits for onStopTrackingTouch.
        if (!fromUser) {
            return;
        }
        long duration = mMediaPlayer.getDuration();
        // Multiplying first keeps precision and the long type avoids int overflow. For example,
        // 120000 × 250 / 1000 gives 30000. A zero mVideoProgress.getMax() throws.
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        if (mCurrTime != null) {
            mCurrTime.setText(stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses progress updates and the auto-hide while the user drags, so the runnable cannot
        // move the thumb under the finger or hide the bar.
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mMediaPlayer.getDuration();
        // Uses the same formula as onProgressChanged, so the seek lands on the time the label
        // showed.
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        mMediaPlayer.seekTo((int) newPosition);
        post(mShowProgress);
        // After the seek, progress updates resume and show() restarts the fade-out timer.
        show();
    }

    /**
     * ButterKnife.bind fills every annotated field in the constructor, using the paired
     * ViewBinding class.
     */
    public class ViewHolder {
        @BindView(R.id.iv_player_mute)
        public ImageView mMute;
        @BindView(R.id.iv_play)
        public ImageView mPlay;
        @BindView(R.id.fullscreen)
        public ImageView mFullScreen;
        @BindView(R.id.jumpToVideo)
        public ImageView jumpToVideo;
        @BindView(R.id.iv_list_player)
        public ImageView iv_player;
        @BindView(R.id.thumb)
        public ImageView thumb;
        @BindView(com.adsdk.xad.R.id.loading)
        public ProgressBar mLoadingProgress;
        @BindView(R.id.top_container)
        public LinearLayout mTopContainer;
        @BindView(R.id.complete_container)
        public LinearLayout mCompleteContainer;
        @BindView(R.id.total_time)
        public TextView totalTime;
        @BindView(R.id.tv_idle_time)public TextView tv_idle_time;


        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both are captured in onDown at the start of each accepted gesture.
     */
    public float initialBrightness;
    public int initialVolume;
    /**
     * Decides per event whether a parent may take over the touch. ACTION_DOWN always blocks the
     * parent at first. During ACTION_MOVE, the block stays only while the video plays; otherwise
     * the parent may intercept. For example, a vertical drag on a paused row can scroll the
     * parent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if(mMediaPlayer!=null && mMediaPlayer.isPlaying()){
                    Log.i("answer","暂停");
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }else {
                    Log.i("answer","播放");
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The first onScroll of a gesture fixes its kind, and later scrolls in that gesture keep it.
     */
    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        //当前手势是否为水平滑动，如果是，则根据水平滑动的距离调节进度，反之亦然
        public boolean isHorizontalScroll;
        //当前手势是否为亮度调节手势
        public boolean isBrightnessScroll;
        //当前手势是否为声音调节手势
        public boolean isVolumeScroll;
        //当前手势是否为第一次滚动，因为在一次手势滑动中可能会存在多次GestureDetector.OnGestureListener#onScroll事件，
        //在第一次触发OnScroll时判断是哪种类型的手势
        public boolean isFirstScroll;

        @Override
        public boolean onDown(MotionEvent e) {
            // Touches at the screen edge, or made while gestures are disabled, fall back to the
            // default and do not start a swipe.
            if (mIsGestureEnabled && !PlayerUtils.isEdge(getContext(), e)) {
                // Captures volume and window brightness at the start of each gesture and resets
                // the gesture-kind flags.
                initialVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                initialBrightness = PlayerUtils.scanForActivity(getContext()).getWindow().getAttributes().screenBrightness;
                isFirstScroll = true;
                isHorizontalScroll = false;
                isBrightnessScroll = false;
                isVolumeScroll = false;
                return true;
            }
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mShowing) {
                hide();
            } else {
                show();
            }
            if(clickListener!=null){
                clickListener.onPlayerClick();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mIsGestureEnabled && !PlayerUtils.isEdge(getContext(), e1)) {
                // Deltas are measured from the gesture's start point e1, not from the previous
                // event. Old minus new means a move right gives a negative deltaX and a move up
                // gives a positive deltaY.
                float mOldX = e1.getX(), mOldY = e1.getY();
                float deltaX = mOldX - e2.getX();
                float deltaY = mOldY - e2.getY();
                if (isFirstScroll) {
                    //判断滑动类型
                    isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                    if (!isHorizontalScroll) {
                        if (e2.getX() > PlayerUtils.getScreenWidth(getContext(), true) / 2) {
                            //屏幕右侧，调节声音
                            isVolumeScroll = true;
                        } else {
                            //屏幕左侧，调节亮度
                            isBrightnessScroll = true;
                        }
                    }
                    isFirstScroll = false;
                }
                if (isHorizontalScroll) {
                    slideToChangePosition(deltaX);
                } else if (isBrightnessScroll) {
                    slideToChangeBrightness(deltaY);
                } else if (isVolumeScroll) {
                    slideToChangeVolume(deltaY);
                }
                return true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * Returns true even when locked, so a double tap is always consumed but does nothing while
         * locked.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!mIsLocked) {
                //双击时暂停或开始播放
                doPauseResume();
                return true;
            }
            return true;
        }
    }

    public interface PlayerClickListener {
        void onPlayerClick();
    }

    public PlayerClickListener clickListener;

    /**
     * Nothing happens on the jump or mute clicks until this is set through setOnPlayerListener.
     */
    public ListPlayerListener listener;

    public void setOnPlayerListener(ListPlayerListener listener) {
        this.listener = listener;
    }

    public interface ListPlayerListener{
        void onJumpToVideo(int position);
        boolean isMuted();
    }

    public void setMid(int position){
        this.mid = position;
    }

    /**
     * Returns null before initView has created viewHolder; after that it returns the bound
     * thumbnail view.
     */
    public ImageView getThumb(){
        return viewHolder.thumb;
    }
}
