/*
 * Loads one splash ad for a position id into a caller-supplied container and runs its display
 * lifecycle through a main-looper handler. fetchAndShowIn arms a timeout and requests ads through
 * AdLoader. On success it takes the first AdInfo and builds a video view when a cached local video
 * path exists, otherwise an image view: GIFs go through ImageLoader and other images through
 * BitmapLoader. When the media first renders, adShown is set, an exposure check is scheduled 200
 * ms later and the per-second countdown starts. The flags adBlocked and destroyed, plus the
 * activity's finishing state, are combined in canShowAd so that late callbacks neither show the ad
 * nor notify the listener.
 */
package com.adsdk.xad.ad.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.adsdk.xad.R;
import com.adsdk.xad.common.util.AdCacheHelper;
import com.adsdk.xad.common.util.BitmapLoader;
import com.adsdk.xad.core.util.DeviceUtils;
import com.adsdk.xad.common.util.ImageLoader;
import com.adsdk.xad.core.util.Logger;
import com.adsdk.xad.common.util.ScreenStateUtils;
import com.adsdk.xad.common.util.VideoCacheManager;
import com.adsdk.xad.ad.BaseAd;
import com.adsdk.xad.ad.listener.AdError;
import com.adsdk.xad.track.AdTracker;
import com.adsdk.xad.model.AdInfo;
import com.adsdk.xad.model.AdPosInfo;
import com.adsdk.xad.model.Operation;
import com.adsdk.xad.model.VideoInfo;
import com.adsdk.xad.net.AdLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Each instance serves a single fetch. Its public fields are shared by loader callbacks, handler
 * messages and view listeners, so they are read and written from all of those paths.
 */
public final class SplashAd extends BaseAd {
    public ViewGroup container;
    public Activity activity;
    public TextView skipText;
    public VideoView videoView;
    public ImageView muteButton;

    public SplashAdListener listener;
    /**
     * Time in ms of the last accepted skip click, used for the 1500 ms debounce.
     */
    public long clickTime;

    public boolean clicked;
    public boolean exposed;
    /**
     * Starting value of the countdown. With 5, the listener receives onADTick with 5, 4, 3, 2 and
     * 1, one second apart, and then the zero branch of the handler runs.
     */
    public int countdownSeconds = 5;
    /**
     * Default timeout. The constructors replace it only with values from 3000 to 5000 inclusive.
     */
    public long timeoutMillis = 5000;
    // 默认静音
    public boolean muted = true;

    /**
     * Total ms the window held focus, added up at each focus loss.
     */
    public long visibleTime = 0;
    /**
     * Ms counted from the point the ad appeared, added at focus loss while pauseStartTime is set.
     */
    public long blurTime = 0;
    /**
     * Time of the most recent focus gain. Zero means no start time has been recorded since
     * addWindowListener.
     */
    public long focusGainedTime = 0;
    // 开始请求时间
    public long fetchStartTime = 0;
    // 请求成功时间
    public long requestTime = 0;
    /**
     * Time at which the ad content first appeared. The focus listener treats it as the start of
     * blur time.
     */
    public long pauseStartTime = 0;
    public int containerWidth;
    public int containerHeight;

    /**
     * Set once when the media first renders. It guards the exposure check and countdown start, and
     * it lets clicks count.
     */
    public boolean adShown;
    public boolean dismissed;
    /**
     * Set when the timeout fires with a listener present. After that, canShowAd returns false.
     */
    public boolean adBlocked;
    /**
     * When true, cachedBitmap came from the memory cache, so destroy and window detach leave it
     * unrecycled.
     */
    public boolean imageFromCache;
    /**
     * Chooses between showing the remaining seconds and the skip string on each tick.
     */
    public boolean showCountdown = true;
    /**
     * When false, countdown messages return at once and setSkipTextVisible hides the skip text.
     */
    public boolean skipTextEnabled = true;

    public MediaPlayer mediaPlayer;

    public AdInfo adInfo = null;

    public AlphaAnimation fadeAnimation = null;

    public boolean destroyed = false;

    public Bitmap cachedBitmap;

    /**
     * Delegates with no bound view and a 5000 ms timeout.
     */
    public SplashAd(Activity activity, String posId, SplashAdListener listener) {
        this(activity, null, posId, listener, 5000);
    }

    public SplashAd(Activity activity, String posId, SplashAdListener listener, int timeoutMillis) {
        this(activity, null, posId, listener, timeoutMillis);
    }

    /**
     * A timeout outside 3000 to 5000, such as 8000 or 0, leaves the default of 5000. For example,
     * 3000 is kept as given.
     */
    public SplashAd(Activity activity, View boundView, String posId, SplashAdListener listener, int timeoutMillis) {
        super(activity, posId);
        this.activity = activity;
        this.listener = listener;
        if (timeoutMillis >= 3000 && timeoutMillis <= 5000) {
            this.timeoutMillis = timeoutMillis;
        }
    }

    /**
     * Marks the instance destroyed so canShowAd rejects later callbacks. It drops pending
     * countdown and timeout messages and recycles the bitmap only if it was not taken from the
     * memory cache.
     */
    public void destroy() {
        this.destroyed = true;
        handler.removeMessages(MSG_WHAT_COUNTDOWN);
        handler.removeMessages(MSG_WHAT_TIMEOUT);
        if (cachedBitmap != null && !imageFromCache) {
            cachedBitmap.recycle();
        }
    }

    /**
     * Requires a non-null container, a listener, a non-empty adId and no earlier fetch. Each
     * failed precondition only logs and returns, so the listener hears nothing. The container is
     * stored before the listener check.
     */
    public void fetchAndShowIn(ViewGroup container) {
        if (container == null) {
            Logger.error(tag, "container is null");
            return;
        }
        this.container = container;
        if (listener == null) {
            Logger.error(tag, "mListener is null");
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            Logger.error(tag, "posId is null");
            return;
        }
        // fetchStartTime works as a one-shot guard. A second call on the same instance is refused,
        // because the timestamp is set just below.
        if (fetchStartTime > 0) {
            Logger.error(tag, "please recreate the instance");
            return;
        }
        fetchStartTime = System.currentTimeMillis();
        resetState();
        // The focus listeners are attached before the request so that visible time is measured
        // from the moment of fetching.
        addWindowListener(this.container);
        if (timeoutMillis > 0) {
            // If this message fires before the loader or media callbacks remove it, the listener
            // gets onNoAD with 1001 and adBlocked is set.
            handler.sendEmptyMessageDelayed(MSG_WHAT_TIMEOUT, timeoutMillis);
        }
        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();
        // A container not yet laid out reports 0. In that case both dimensions fall back to screen
        // size, for example width 0 becomes the screen width.
        if (containerWidth <= 0 || containerHeight <= 0) {
            containerWidth = DeviceUtils.getScreenWidth(context);
            containerHeight = DeviceUtils.getScreenHeight(context);
        }
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        AdPosInfo adPosInfo = new AdPosInfo(adId, 1);
        adPosInfo.setWidth(containerWidth);
        adPosInfo.setHeight(containerHeight);
        AdLoader.loadAd(context, adPosInfo, new AdLoader.Callback() {
            @Override
            public void onFailed(int errorCode, String msg) {
                // The timeout is cancelled first so that a failure does not later also report
                // 1001. If the timeout already fired, canShowAd is false and the listener is not
                // told twice.
                if (handler != null) {
                    handler.removeMessages(MSG_WHAT_TIMEOUT);
                }
                if (!canShowAd()) {
                    return;
                }
                if (listener != null) {
                    listener.onNoAD(new AdError(errorCode, msg));
                }
            }

            @Override
            public void onSuccess(ArrayList<AdInfo> infos) {
                // Kept for the image-load duration that loadBitmap logs.
                requestTime = System.currentTimeMillis();
                if (handler != null) {
                    handler.removeMessages(MSG_WHAT_TIMEOUT);
                }
                // Only the first ad is used. A null or empty list leads to onNoAD with 1002.
                adInfo = infos == null || infos.isEmpty() ? null : infos.get(0);
                if (adInfo != null) {
                    adInfo.setAdPosId(adId);
                    if (canShowAd()) {
                        createSplashView(adInfo);
                    }
                } else {
                    if (listener != null && canShowAd()) {
                        listener.onNoAD(new AdError(1002));
                    }
                }
                // Caching runs whether or not the ad could be shown, for instance after the
                // timeout.
                if (adInfo != null && adInfo.isNeedCache()) {
                    AdCacheHelper.cacheAd(handler, context, adInfo, 30000L);
                }
            }
        });
    }

    private static final int MSG_WHAT_TIMEOUT = 0x01;
    private static final int MSG_WHAT_COUNTDOWN = 0x02;

    /**
     * Bound to the main looper, so countdown text changes, timeout reporting and posted view work
     * all run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // arg1 carries the seconds left. Each tick updates the text, notifies the listener
                // and reposts itself with arg1 minus one after 1000 ms.
                case MSG_WHAT_COUNTDOWN:
                    if (!skipTextEnabled) {
                        return;
                    }
                    int second = msg.arg1;
                    if (second > 0) {
                        // Stops the chain once the activity is finishing, so no further ticks are
                        // sent.
                        if (activity != null && activity.isFinishing()) {
                            removeMessages(MSG_WHAT_COUNTDOWN);
                            return;
                        }
                        if (showCountdown) {
                            skipText.setText(second + "");
                        } else {
                            skipText.setText(context.getString(R.string.xad_skip_ad_text));
                        }
                        if (listener != null) {
                            listener.onADTick(second);
                        }
                        second--;
                        Message message = this.obtainMessage(MSG_WHAT_COUNTDOWN);
                        message.arg1 = second;
                        sendMessageDelayed(message, 1000);
                    } else if (adInfo.isAutoSkip()) {
                        if (listener != null && activity != null && !activity.isFinishing()) {
                            listener.onADDismissed();
                        }
                    } else {
                        skipText.setText(context.getString(R.string.xad_skip_ad_text));
                        skipText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Debounce logic: ignore clicks that happen within 1.5 seconds of the last click
                                long currentTime = System.currentTimeMillis();
                                // Because the difference is taken as an absolute value, a click
                                // stamped within 1500 ms before clickTime is also ignored.
                                if (Math.abs(currentTime - clickTime) < 1500) {
                                    Logger.debug(tag, "click skip too fast");
                                    return;
                                }
                                clickTime = currentTime;
                                // The countdown stops before the close is tracked and
                                // onADDismissed is called, so no tick follows a manual close.
                                handler.removeMessages(MSG_WHAT_COUNTDOWN);
                                AdTracker.getInstance().trackEvent(context, adInfo, adId, "adClose");
                                if (listener != null) {
                                    listener.onADDismissed();
                                }
                                if (!dismissed) {
                                    dismissed = true;
                                }
                            }
                        });
                    }
                    break;
                // adBlocked is set only when a listener exists, so without one, later content can
                // still appear.
                case MSG_WHAT_TIMEOUT:
                    if (listener != null) {
                        listener.onNoAD(new AdError(1001));
                        adBlocked = true;
                    }
                    break;
            }
        }
    };

    /**
     * The first tick is sent immediately with countdownSeconds. A positive delay fades the skip
     * text in later. Every call in this class passes 0, which makes the text visible at once
     * without the animation.
     */
    private void startCountdown(long delayTime) {
        Message message = handler.obtainMessage(MSG_WHAT_COUNTDOWN);
        message.arg1 = countdownSeconds;
        message.sendToTarget();
        if (delayTime > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSkipTextVisible(true);
                }
            }, delayTime);
        } else {
            setSkipTextVisible(false);
        }
    }

    /**
     * Resets the focus counters and registers a detach listener and a focus listener on the
     * container's view tree. Exceptions are only logged.
     */
    private void addWindowListener(View view) {
        if (view == null) return;
        try {
            this.visibleTime = 0L;
            this.blurTime = 0L;
            this.focusGainedTime = 0L;
            // When the view is already on screen, counting starts now, so the first focus loss has
            // a start time even with no prior focus-gain event.
            if (view.isShown()) {
                this.focusGainedTime = System.currentTimeMillis();
            }
            view.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                @Override
                public void onWindowAttached() {
                    Logger.debug(tag, "onWindowAttached ");
                }

                @Override
                public void onWindowDetached() {
                    // Detaching the window frees the bitmap unless it belongs to the memory cache.
                    if (cachedBitmap != null && !imageFromCache) {
                        cachedBitmap.recycle();
                    }
                }
            });
            view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    Logger.debug(tag, "onWindowFocusChanged hasFocus = " + hasFocus);
                    if (hasFocus) {
                        focusGainedTime = System.currentTimeMillis();
                    } else {
                        // On focus loss, the span since focusGainedTime is added to visibleTime.
                        // If the ad appeared within this span and blurTime is still 0, only the
                        // part after pauseStartTime goes into blurTime. For example, focus at
                        // 1000, ad at 3000 and loss at 7000 give blurTime 4000 and visibleTime
                        // 6000.
                        if (focusGainedTime > 0L) {
                            long currentTime = System.currentTimeMillis();
                            long viewVisibleTime = currentTime - focusGainedTime;
                            if (pauseStartTime > 0) {
                                if (blurTime == 0 && pauseStartTime > focusGainedTime) {
                                    long pauseTime = currentTime - pauseStartTime;
                                    if (pauseTime > 0) {
                                        blurTime += pauseTime;
                                    }
                                } else {
                                    if (viewVisibleTime > 0) {
                                        blurTime += viewVisibleTime;
                                    }
                                }
                            }
                            // 失去焦点时累加本次获得焦点以来的时长
                            if (viewVisibleTime > 0) {
                                visibleTime += viewVisibleTime;
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            Logger.debug(tag, "addWindowListener Exception : " + e);
        }
    }

    /**
     * Picks video when VideoCacheManager returns a non-empty local path for the ad's VideoInfo,
     * and an image otherwise. A null AdInfo posts onNoAD with 1002 and cancels the timeout.
     */
    private void createSplashView(final AdInfo adInfo) {
        if (activity == null) {
            Logger.debug(tag, "createSplashView. mActivity is null");
            return;
        }
        if (adInfo == null) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onNoAD(new AdError(1002));
                    }
                });
                handler.removeMessages(MSG_WHAT_TIMEOUT);
            }
            return;
        }
        this.adInfo = adInfo;
        String localVideoPath = null;
        boolean isVideoCache = false;
        VideoInfo videoInfo = adInfo.getVideoInfo();
        if (videoInfo != null) {
            // The handler is passed along with the context and VideoInfo. A null VideoInfo skips
            // the lookup and falls through to the image view.
            localVideoPath = VideoCacheManager.getInstance().getCachedVideoPath(context, videoInfo, handler);
            isVideoCache = !TextUtils.isEmpty(localVideoPath);
        }
        Logger.debug(tag, "createSplashView isVideoCache:" + isVideoCache);
        if (isVideoCache) {
            Logger.debug(tag, "create Video SplashView.");
            createVideoSplashView(adInfo, localVideoPath);
        } else {
            Logger.debug(tag, "create Image SplashView.");
            createImageSplashView(adInfo);
        }
    }

    private void createVideoSplashView(final AdInfo adInfo, final String localVideoPath) {
        // Inflation and container changes are posted to the main handler, so the view work runs on
        // the UI thread whatever thread the loader callback used.
        handler.post(new Runnable() {
            @Override
            public void run() {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.xcad_layout_splash_view_video, container, false);
                bindClickListeners(inflate, adInfo);
                View videoLayout = inflate.findViewById(R.id.id_video_layout);
                // Without the video layout, nothing is added to the container.
                if (videoLayout == null) {
                    Logger.debug(tag, "createVideoSplashView. videoLayout is null");
                    return;
                }
                if (container != null) {
                    // Any previous content is replaced. The white background hides the player
                    // until the first frame renders.
                    container.removeAllViews();
                    container.addView(inflate);
                }
                videoView = videoLayout.findViewById(R.id.id_video_player);
                videoView.setBackgroundColor(Color.WHITE);
                videoLayout.setVisibility(View.VISIBLE);
                showVideoPlayer(adInfo, inflate, localVideoPath);
            }
        });
    }

    /**
     * The touch listener returns false, so touch events still reach the click listener. The click
     * counts at most once and only after adShown. It stops the countdown, calls onADClicked and
     * then handleClick. skipText is looked up only when enabled.
     */
    private void bindClickListeners(View inflate, final AdInfo adInfo) {
        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adShown && !clicked) {
                    clicked = true;
                    handler.removeMessages(MSG_WHAT_COUNTDOWN);
                    if (listener != null) {
                        listener.onADClicked();
                    }
                    handleClick(adInfo);
                }
            }
        });
        if (skipTextEnabled) {
            skipText = inflate.findViewById(R.id.xad_id_skip_text);
        }
    }

    /**
     * Returns early without notifying anyone if the view, path or player is missing. Playback
     * starts muted, matching the muted default.
     */
    private void showVideoPlayer(final AdInfo adInfo, final View inflate, final String localVideoPath) {
        if (inflate == null || TextUtils.isEmpty(localVideoPath) || videoView == null) {
            Logger.debug(tag, "showVideoPlayer return ");
            return;
        }
        muteButton = inflate.findViewById(R.id.id_mute_btn);
        if (muteButton != null) {
            muteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles muted and applies volume 0 or 1 to both channels once the player
                    // exists, then swaps the icon.
                    muted = !muted;
                    if (muted) {
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(0, 0);
                        }
                        muteButton.setImageResource(R.drawable.xad_ic_mute_mode);
                    } else {
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(1, 1);
                        }
                        muteButton.setImageResource(R.drawable.xad_ic_ring_mode);
                    }
                }
            });
        }
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(localVideoPath));
        Logger.debug(tag, "showVideoPlayer");
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The player is stored so the mute button can change its volume later. Playback
                // starts at volume 0.
                SplashAd.this.mediaPlayer = mediaPlayer;
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.start();
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                        // The first rendered frame counts as the ad being shown. It cancels the
                        // timeout and, on first render only, sets adShown, records pauseStartTime,
                        // schedules the exposure check and starts the countdown.
                        if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            Logger.debug(tag, "MediaPlayer onInfo");
                            handler.removeMessages(MSG_WHAT_TIMEOUT);
                            if (!canShowAd()) {
                                return true;
                            }
                            if (!adShown) {
                                adShown = true;
                                pauseStartTime = System.currentTimeMillis();
                                pauseStartTime = System.currentTimeMillis();
                                scheduleExposureCheck(adInfo, 200);
                                startCountdown(0);
                            }
                            // The white placeholder is cleared and the mute button appears only
                            // after video frames are drawn.
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                            if (muteButton != null) {
                                muteButton.setVisibility(View.VISIBLE);
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });
    }

    /**
     * Runs one check after the delay, with no retry. Exposure is tracked and onADExposure sent
     * only if the activity is alive, the container is visible with alpha of at least 0.8 and
     * shown, its size passes isContainerSizeInvalid, the screen is on and unlocked, and
     * isViewCovered with 0.2 returns false.
     */
    private void scheduleExposureCheck(final AdInfo adInfo, final long delay) {
        try {
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (container == null || isActivityFinished()) {
                            Logger.debug(tag, "activity is destroyed");
                            return;
                        }
                        if (container.getVisibility() != View.VISIBLE
                                || container.getAlpha() < 0.8f
                                || !container.isShown()) {
                            Logger.debug(tag, "container not visibility");
                            return;
                        }
                        if (isContainerSizeInvalid()) {
                            Logger.debug(tag, "container width or height invalid");
                            return;
                        }
                        if (!ScreenStateUtils.isScreenOn(context) || ScreenStateUtils.isScreenLocked(context)) {
                            Logger.debug(tag, "is screen off or screen lock");
                            return;
                        }
                        if (isViewCovered(container, 0.2f)) {
                            Logger.debug(tag, "isViewCovered");
                            return;
                        }
                        // exposed is set just before the exposure event is tracked and the
                        // listener is called.
                        exposed = true;
                        AdTracker.getInstance().trackEvent(context, SplashAd.this.adInfo, adId, "exposure");
                        if (listener != null) {
                            listener.onADExposure();
                        }
                    }
                }, delay);
            }
        } catch (Exception e) {
            Logger.debug(tag, "checkIfNeedShowAd Exception : " + e);
        }
    }

    /**
     * Used for non-GIF images. On success, work is posted to the front of the queue so it runs
     * ahead of already queued messages.
     */
    private void loadBitmap(final AdInfo adInfo, final ImageView imageView, final String imgUrl, final View view) {
        BitmapLoader.getInstance().loadBitmap(context, imgUrl, new BitmapLoader.Callback() {
            @Override
            public void onSuccess(final Bitmap bitmap, final boolean isFromMemoryCache) {
                Logger.debug(tag, "load image success t=" + (System.currentTimeMillis() - requestTime)
                        + ",isFromMemoryCache:" + isFromMemoryCache);
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        // The view is attached only while showing is allowed. The bitmap is still
                        // set and kept so that destroy or detach can recycle it.
                        if (container != null && canShowAd()) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                        imageFromCache = isFromMemoryCache;
                        imageView.setImageBitmap(bitmap);
                        // The previous bitmap is recycled before being replaced, so only one
                        // bitmap is held here at a time.
                        if (cachedBitmap != null) {
                            cachedBitmap.recycle();
                        }
                        cachedBitmap = bitmap;
                        handler.removeMessages(MSG_WHAT_TIMEOUT);
                        // The timeout is cancelled and pauseStartTime recorded even when canShowAd
                        // fails, before the early return.
                        pauseStartTime = System.currentTimeMillis();
                        if (!canShowAd()) {
                            return;
                        }
                        Logger.debug(tag, "load image success when show image view.");
                        if (!adShown) {
                            adShown = true;
                            scheduleExposureCheck(adInfo, 200);
                            startCountdown(0);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                Logger.debug(tag, "load image failed when show image view. msg is " + msg);
                // A load failure cancels the timeout and reports 1003 unless showing is already
                // blocked.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeMessages(MSG_WHAT_TIMEOUT);
                        if (!canShowAd()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onNoAD(new AdError(1003));
                        }
                    }
                });
            }
        });
    }

    /**
     * Used for GIF URLs. Callers here pass a null file, so the URL branch is used. Both callbacks
     * return false.
     */
    private void loadImage(final AdInfo adInfo, final ImageView imageView, final File imgFile, final String imgUrl, final View view) {
        final ImageLoader.Callback imgLoaderListener = new ImageLoader.Callback() {
            @Override
            public boolean onLoadFailed(String message) {
                Logger.debug(tag, "load image failed when show image view. imgUrl is " + imgUrl);
                handler.removeMessages(MSG_WHAT_TIMEOUT);
                if (!canShowAd()) {
                    return false;
                }
                if (listener != null) {
                    listener.onNoAD(new AdError(1003));
                }
                return false;
            }

            @Override
            public boolean onLoadSuccess(boolean isFromMemoryCache) {
                handler.removeMessages(MSG_WHAT_TIMEOUT);
                imageFromCache = isFromMemoryCache;
                // When the ad can no longer be shown, the already attached view is removed from
                // the container.
                if (!canShowAd()) {
                    if (container != null) {
                        container.removeView(view);
                    }
                    return false;
                }
                Logger.debug(tag, "load image success when show image view. mImageIsCache = " + imageFromCache);
                // The first-show steps run once, as in the other load paths.
                if (!adShown) {
                    pauseStartTime = System.currentTimeMillis();
                    adShown = true;
                    scheduleExposureCheck(adInfo, 200);
                    startCountdown(0);
                }
                return false;
            }
        };
        // The view is attached before loading so ImageLoader draws into a view that is already in
        // the container. An existing local file is preferred over the URL.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }
                if (imgFile != null && imgFile.exists()) {
                    ImageLoader.load(context, imgFile, imageView, imgLoaderListener);
                } else {
                    ImageLoader.load(context, imgUrl, imageView, imgLoaderListener);
                }
            }
        });
    }

    /**
     * Inflates synchronously, unlike the video path. A missing image view or empty URL returns
     * after logging only.
     */
    private void createImageSplashView(final AdInfo adInfo) {
        final View inflate = LayoutInflater.from(activity).inflate(R.layout.xad_layout_splash_view_image, container, false);
        bindClickListeners(inflate, adInfo);
        final ImageView imageView = inflate.findViewById(R.id.xad_id_splash_image);
        if (imageView == null) {
            Logger.debug(tag, "createImageSplashView. imageView is null");
            return;
        }
        final String imgUrl = adInfo.getMaterial().getImageUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            Logger.debug(tag, "createImageSplashView. imgUrl is empty");
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // The suffix test is case-sensitive for exactly ".gif" and ".GIF". A URL ending in ".Gif"
        // takes the bitmap path.
        if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
            Logger.debug(tag, "show Gif ImageView.");
            loadImage(adInfo, imageView, null, imgUrl, inflate);
        } else {
            Logger.debug(tag, "show ImageView.");
            loadBitmap(adInfo, imageView, imgUrl, inflate);
        }
    }

    /**
     * A null activity passes this check, while isActivityFinished treats null as finished.
     */
    private boolean canShowAd() {
        if (adBlocked) return false;
        if (activity != null && activity.isFinishing()) return false;
        if (destroyed) return false;
        return true;
    }

    /**
     * The visible argument only decides whether the 300 ms fade runs. When skip text is enabled,
     * it is made visible in both cases. When disabled, the countdown is cancelled and the text
     * hidden.
     */
    private void setSkipTextVisible(boolean visible) {
        if (skipText != null) {
            if (skipTextEnabled) {
                if (visible) {
                    if (fadeAnimation == null) {
                        // The fade animation is created once and reused on later calls.
                        fadeAnimation = new AlphaAnimation(0, 1);
                        fadeAnimation.setDuration(300);
                    }
                    skipText.setAnimation(fadeAnimation);
                }
                skipText.setVisibility(View.VISIBLE);
            } else {
                handler.removeMessages(MSG_WHAT_COUNTDOWN);
                skipText.setVisibility(View.GONE);
            }
        }
    }

    private boolean isActivityFinished() {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * The container must cover at least 70% of the screen width and 50% of its height. On a 1080
     * by 2340 screen, it needs at least 756 by 1170. A null container counts as valid.
     */
    private boolean isContainerSizeInvalid() {
        if (container != null) {
            int screenWidth = DeviceUtils.getScreenWidth(context);
            int screenHeight = DeviceUtils.getScreenHeight(context);
            int containerWidth = container.getWidth();
            int containerHeight = container.getHeight();
            if (containerWidth < (int) (screenWidth * 0.7f) || containerHeight < (int) (screenHeight * 0.5f)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The click is tracked before the ad's Operation handles it. A null Operation means only
     * tracking happens.
     */
    private void handleClick(AdInfo adInfo) {
        if (adInfo == null) {
            Logger.error(tag, "click adInfo is null");
            return;
        }
        AdTracker.getInstance().trackEvent(context, this.adInfo, adId, "click");
        Operation operation = adInfo.getOperation();
        if (operation != null) {
            operation.handleClick(context, adInfo);
        }
    }

    /**
     * Clears the per-request state before loading. The clicked, exposed and dismissed flags keep
     * their values.
     */
    private void resetState() {
        this.pauseStartTime = 0L;
        this.requestTime = 0L;
        this.adInfo = null;
        this.adShown = false;
    }
}
