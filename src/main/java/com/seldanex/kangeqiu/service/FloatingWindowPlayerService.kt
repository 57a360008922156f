/*
 * Plays a live match stream in a small draggable overlay window that stays above other apps,
 * started with a match type, id and stream URL in the start intent. onCreate prepares the window
 * parameters and handler, and each onStartCommand reads the extras and rebuilds the overlay
 * through showFloatingWindow, which wires the listeners and starts playback through setupPlayer.
 * The touch listener moves the window, the click listener and PlayerHandler messages handle close,
 * mute, retry, full screen and resizing, and the state listener toggles the retry and loading
 * views. Removing the window always goes through the shared windowManager and rootView, usually
 * followed by stopSelf.
 */
package com.seldanex.kangeqiu.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import com.renleria.base.helper.NetworkHelper
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity
import com.seldanex.kangeqiu.ui.activity.SportShowPlayActivity
import com.seldanex.kangeqiu11.R
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener
import com.dueeeke.videoplayer.player.IjkPlayer
import com.dueeeke.videoplayer.player.IjkVideoView
import com.dueeeke.videoplayer.player.PlayerConfig
import com.dueeeke.videoplayer.util.PlayerUtils

import app.common.base.event.StopFloatingWindowEvent
import app.common.base.widget.FloatingWindowDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类描述：悬浮窗播放视频
 */
class FloatingWindowPlayerService: Service() {
    private lateinit var context: Context
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null

    private var videoView: IjkVideoView? = null
    private var rootView: View? = null
    private var dragPrompt:View?=null
    private var closeButton: ImageView? = null
    private var muteButton: ImageView? = null
    private var fullScreenButton: ImageView? = null
    private var refreshButton:ImageView?=null
    private var loadingView:ImageView?=null
    private var refreshLayout:LinearLayout?=null
    private var mobileNetDialog:FloatingWindowDialog?=null

    /**
     * Last raw screen position of the finger, updated on every move so each ACTION_MOVE applies
     * only the change since the previous event.
     */
    private var touchX = 0
    private var touchY = 0

    private var matchType = 0//0游戏直播 1体育直播
    private var matchId = 0//游戏或体育直播id
    private var playUrl: String? = null

    private var muted = false
    private var dragging = false
    /**
     * Press and release timestamps; their difference decides on ACTION_UP whether the gesture
     * counts as a drag or a click.
     */
    private var downTime: Long = 0
    private var upTime: Long = 0

    private var handler: PlayerHandler? = null
    /**
     * Counts taps on the window inside one 200 ms window, reset to 0 by the delayed runnable in
     * the click listener.
     */
    private var clickCount = 0//记录悬浮窗点击次数
    private var loadingAnimation:RotateAnimation?=null
    /**
     * Cycles 1 → 2 → 3 → 1 on each double tap; each value selects the next window size in
     * PlayerHandler message 12.
     */
    private var sizeMode=1//大小模式
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams()
        // TYPE_APPLICATION_OVERLAY is the overlay type apps must use from Android O; older
        // versions fall back to TYPE_PHONE.
        layoutParams?.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        layoutParams?.format = PixelFormat.RGBA_8888
        // With END|BOTTOM gravity, x and y are offsets from the right and bottom edges, so the
        // window starts 70 px from the right and 300 px from the bottom.
        layoutParams?.gravity = Gravity.END or Gravity.BOTTOM
        // The overlay never takes key focus, and touches outside it pass through to the app
        // underneath.
        layoutParams?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams?.width = UIHelper.dp2px(this, 160f)
        layoutParams?.height = UIHelper.dp2px(this, 90f)
        layoutParams?.x = 70
        layoutParams?.y = 300
        // Created here on the main thread, so the handler's messages and posted runnables run on
        // the main looper.
        handler = PlayerHandler()
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Frees the player when the service ends, whichever path stopped it.
        videoView?.release()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent keeps the previous match type, id and URL, and the window is rebuilt with
        // them.
        intent?.let {
            matchType = it.getIntExtra("matchType", 0)
            matchId = it.getIntExtra("matchId", 0)
            playUrl = it.getStringExtra("matchPlayUrl")
        }
        showFloatingWindow()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 布局触摸监听器
     */
    private val touchListener=View.OnTouchListener { view, event ->
        when(view?.id){
            // The return value is dragging: true consumes the event so the root's click listener
            // does not fire, false lets a short tap reach it.
            R.id.cl_player_root->{
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                        dragging = false
                        touchX = event.rawX.toInt()
                        touchY = event.rawY.toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        dragging = true
                        val currX = event.rawX.toInt()
                        val currY = event.rawY.toInt()
                        val currOffsetX = currX - touchX
                        val currOffsetY = currY - touchY
                        touchX = currX
                        touchY = currY
                        // Because the offsets count from the right and bottom edges, moving the
                        // finger 20 px right lowers x by 20, which moves the window 20 px to the
                        // right.
                        layoutParams?.x -= currOffsetX
                        layoutParams?.y -= currOffsetY
                        windowManager?.updateViewLayout(view, layoutParams)
                    }
                    MotionEvent.ACTION_UP -> {
                        upTime = System.currentTimeMillis()
                        // A drag is decided by press length only: a 150 ms press returns true and
                        // is swallowed, while an 80 ms press returns false and becomes a click,
                        // even if the finger moved.
                        dragging = upTime - downTime > 100
                    }
                }
                dragging
            }
            R.id.ll_player_drag_prompt->{
                // Touching the prompt cancels its pending 3-second auto-hide (message 10) and
                // hides it at once.
                handler?.removeMessages(10)
                dragPrompt?.visibility= View.GONE
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 布局点击监听器
     */
    private val clickListener = View.OnClickListener {
        when (it?.id) {
            // Close and full screen do not return early, so they fall through to the stopSelf call
            // after the when.
            R.id.iv_player_close -> {//关闭
                videoView?.stopPlayback()
                windowManager?.removeView(rootView)
            }
            R.id.iv_player_mute -> {//静音
                muted = !muted
                if (muted) {
                    muteButton?.setImageResource(R.mipmap.ic_floating_mute)
                } else {
                    muteButton?.setImageResource(R.mipmap.ic_floating_speak)
                }
                // Volume 0 when muted and 1 otherwise; it is set together with setMute so the two
                // stay in step.
                val volume = if (muted) {
                    0f
                } else {
                    1f
                }
                videoView?.setMute(muted)
                videoView?.setVolume(volume, volume)
                return@OnClickListener
            }
            R.id.iv_player_full_screen -> {//全屏播放
                videoView?.stopPlayback()
                videoView?.release()
                windowManager?.removeView(rootView)
                // The full-screen activity is picked by matchType; any value other than 0 or 1
                // opens nothing, but the window is still removed and the service stopped.
                when (matchType) {
                    0 -> {//游戏直播
                        GameVideoPlayActivity.startFullScreen(this@FloatingWindowPlayerService, matchId, true)
                    }
                    1 -> {//体育直播
                        SportShowPlayActivity.launchFullScreen(this@FloatingWindowPlayerService, matchId, true)
                    }
                }
            }
            R.id.cl_player_root->{//点击悬浮窗
                clickCount++
                handler?.postDelayed({
                    when(clickCount){
                        1->{//单击全屏播放
                            handler?.sendEmptyMessage(11)
                        }
                        2->{//双击切换悬浮窗大小
                            handler?.sendEmptyMessage(12)
                        }
                    }
                    handler?.removeCallbacksAndMessages(this)
                    clickCount=0
                },200)
                return@OnClickListener
            }
            R.id.iv_player_refresh -> {//重新连接
                // The retry layout is hidden before retry so it only appears again if playback
                // fails once more.
                refreshLayout?.visibility = View.GONE
                videoView?.retry()
                return@OnClickListener
            }
            else -> {
                return@OnClickListener
            }
        }
        stopSelf()
    }

    /**
     * 视频播放状态监听器
     */
    private val playStateListener=object:OnVideoViewStateChangeListener{
        override fun onPlayStateChanged(playState: Int) {
            when (playState) {
                -1 -> {//播放失败
                    // On a failed play the retry layout is shown only when there is no network; a
                    // failure with the network up leaves it hidden.
                    if(!NetworkHelper.isNetworkAvailable(context)){
                        refreshLayout?.visibility = View.VISIBLE
                    }
                }
                3 -> {//播放
                    refreshLayout?.visibility = View.GONE
                }
                // The spinner animation is cancelled and cleared from the view before hiding it,
                // so the endless rotation stops.
                12 -> {
                    loadingAnimation?.cancel()
                    loadingView?.animation=null
                    loadingView?.visibility = View.GONE
                }
            }
        }

        override fun onPlayerStateChanged(playerState: Int) {

        }
    }

    /**
     * 展示移动网络弹窗
     */
    private fun showMobileNetDialog(){
        // A new dialog is built on each call and stored in mobileNetDialog, which the button
        // callbacks read to dismiss it.
        mobileNetDialog= FloatingWindowDialog(this)
        mobileNetDialog?.setMessage(getString(R.string.not_use_wifi_play_desc))
        mobileNetDialog?.let {
            it.setNegativeButton(getString(R.string.return_), View.OnClickListener {
                mobileNetDialog?.dismiss()
                windowManager?.removeView(rootView)
                stopSelf()
            })
        }
        mobileNetDialog?.let {
            it.setPositiveButton(getString(R.string.keep_use), View.OnClickListener {
                // Saving this flag lets later calls to setupPlayer skip the dialog and start
                // playback directly.
                SPHelper.saveBoolean(this,"mobileNetPlay",true)
                mobileNetDialog?.dismiss()
                videoView?.start()
            })
        }
        // The dialog needs an overlay window type of its own, since the service has no activity
        // window to attach it to.
        mobileNetDialog?.window?.setType(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        mobileNetDialog?.show()
    }

    /**
     * 绑定视频
     */
    private fun setupPlayer(){
        // The state listener is added before the URL is set and playback started, so early state
        // changes reach it.
        videoView?.addOnVideoViewStateChangeListener(playStateListener)
        videoView?.setPlayerConfig(PlayerConfig.Builder()
            .autoRotate()
            .enableMediaCodec()
            .setCustomMediaPlayer(IjkPlayer(context))
            .build())
        videoView?.setScreenScale(0)
        playUrl?.let {
            videoView?.setUrl(it)
            // When the view is already in state 3 or 5, the new URL is loaded through retry rather
            // than start.
            if(videoView?.currentPlayState==3||videoView?.currentPlayState==5){
                videoView?.retry()
                return
            }
            // 网络类型 4 且用户未同意移动网络播放时先弹窗确认
            if(PlayerUtils.getNetworkType(context)==4&&!SPHelper.getBoolean(this,"mobileNetPlay",false)){
                showMobileNetDialog()
            }else{
                videoView?.start()
            }
        }
    }

    private fun showFloatingWindow() {
        // A window left from an earlier start command is released and removed before a fresh
        // layout is inflated, so only one overlay is attached.
        if (rootView?.getParent() != null) {
            videoView?.release()
            windowManager?.removeView(rootView)
        }
        rootView = View.inflate(this, R.layout.layout_floating_window_player, null)
        rootView?.setOnTouchListener(touchListener)
        rootView?.setOnClickListener(clickListener)
        videoView = rootView?.findViewById(R.id.player)
        // Without overlay permission on Android M and later, the method stops here: the layout is
        // inflated but nothing plays and no window is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return
        }
        setupPlayer()
        closeButton = rootView?.findViewById<View>(R.id.iv_player_close) as ImageView?
        muteButton = rootView?.findViewById<View>(R.id.iv_player_mute) as ImageView?
        fullScreenButton = rootView?.findViewById<View>(R.id.iv_player_full_screen) as ImageView?
        dragPrompt=rootView?.findViewById(R.id.ll_player_drag_prompt)
        refreshButton=rootView?.findViewById(R.id.iv_player_refresh)
        loadingView=rootView?.findViewById(R.id.iv_player_loading)
        refreshLayout=rootView?.findViewById(R.id.ll_player_refresh)
        closeButton?.setOnClickListener(clickListener)
        muteButton?.setOnClickListener(clickListener)
        fullScreenButton?.setOnClickListener(clickListener)
        refreshButton?.setOnClickListener(clickListener)
        dragPrompt?.setOnTouchListener(touchListener)
        // The spinner turns a full circle around its own centre every 2000 ms, at a constant
        // speed, repeating with no end until cancelled in the state listener.
        loadingAnimation=RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
        loadingAnimation?.duration=2000
        loadingAnimation?.fillAfter=true
        loadingAnimation?.interpolator=LinearInterpolator()
        loadingAnimation?.repeatMode=Animation.RESTART
        loadingAnimation?.repeatCount=-1
        loadingView?.startAnimation(loadingAnimation)
        try {
            val versionCode=packageManager.getPackageInfo(packageName,0).versionCode
            // The drag hint is shown once per increase of the installed version code, which is
            // saved at once and hidden after 3000 ms by message 10.
            if(versionCode>SPHelper.getInt(this,"versionCode",0)){
                dragPrompt?.visibility= View.VISIBLE
                SPHelper.saveInt(this,"versionCode",versionCode)
                handler?.sendEmptyMessageDelayed(10,3000)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        if (rootView?.getParent() != null) {
            windowManager?.removeView(rootView)
        }
        // The window is added only when the permission holds (Android M and later) and a window
        // manager exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                return
            }
            if (windowManager != null) {
                windowManager?.addView(rootView, layoutParams)
            }
        } else {
            if (windowManager != null) {
                windowManager?.addView(rootView, layoutParams)
            }
        }
    }

    /**
     * Runs on the main thread, so the window can be removed from another part of the app by
     * posting StopFloatingWindowEvent on EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopFloatingWindowPlayerService(stopFloatingWindowEvent: StopFloatingWindowEvent){
        if (rootView?.getParent() != null) {
            windowManager?.removeView(rootView)
        }
        stopSelf()
    }

    /**
     * Serves three delayed or deferred actions: 10 hides the drag hint, 11 is a single tap and 12
     * is a double tap on the window.
     */
    internal inner class PlayerHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10->{
                    dragPrompt?.visibility= View.GONE
                }
                11->{//单击全屏播放
                    // Single tap passes false as the last launch argument, while the full-screen
                    // button passes true; otherwise both tear down the window the same way.
                    videoView?.stopPlayback()
                    videoView?.release()
                    windowManager?.removeView(rootView)
                    when (matchType) {
                        0 -> {//游戏直播
                            GameVideoPlayActivity.startFullScreen(context, matchId, false)
                        }
                        1 -> {//体育直播
                            SportShowPlayActivity.launchFullScreen(context, matchId, false)
                        }
                    }
                    stopSelf()
                }
                12->{//双击切换悬浮窗大小
                    // The sizes stay close to 16:9: 180×101, then 220×123, then 290×163 dp, then
                    // back to 180×101. The first size of 160×90 from onCreate is not reached
                    // again.
                    when(sizeMode){
                        1->{//原始大小
                            layoutParams?.width= UIHelper.dp2px(context,180.0f)
                            layoutParams?.height= UIHelper.dp2px(context,101.0f)
                            sizeMode=2
                        }
                        2->{//放大
                            layoutParams?.width= UIHelper.dp2px(context,220.0f)
                            layoutParams?.height= UIHelper.dp2px(context,123.0f)
                            sizeMode=3
                        }
                        3->{//放大
                            layoutParams?.width= UIHelper.dp2px(context,290.0f)
                            layoutParams?.height= UIHelper.dp2px(context,163.0f)
                            sizeMode=1
                        }
                    }
                    // The size change takes effect only once the new parameters are applied to the
                    // attached view.
                    windowManager?.updateViewLayout(rootView,layoutParams)
                }
            }
        }

    }
}
