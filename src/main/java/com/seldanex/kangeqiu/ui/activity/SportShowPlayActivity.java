/*
 * Shows one sports broadcast as a video player over a match info panel with an introduction
 * section, driven by SportShowPlayPresenter through the SportShowView callbacks. initData reads
 * the match id and full-screen flag from the intent and hands the id to the presenter. After a 200
 * ms timer gated by two runtime permissions, it asks the presenter to start screencasting. The
 * presenter then calls back into playUrl, bindVideoController, showMatchPlaying, showMatchInfo and
 * similar methods. Backing out of a playing stream can move playback into
 * FloatingWindowPlayerService, depending on a stored preference and the overlay permission.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.helper.DateHelper;
import com.renleria.base.helper.RxPermissions;
import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu.base.BaseMVPActivity;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.SignalBean;
import com.seldanex.kangeqiu.mvp.presenter.SportShowPlayPresenter;
import com.seldanex.kangeqiu.service.FloatingWindowPlayerService;
import com.seldanex.kangeqiu11.R;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.BaseIjkVideoView;
import com.dueeeke.videoplayer.player.IjkPlayer;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.seldanex.kangeqiu.contract.view.SportShowView;
import app.common.image.util.ImageLoader;
import app.common.base.widget.FloatingWindowDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 体育赛事的播放页面
 */

public class SportShowPlayActivity extends BaseMVPActivity<SportShowPlayPresenter> implements SportShowView {

    //region 组件声明
    @BindView(R.id.player_game)
    public IjkVideoView player;

    @BindView(R.id.cl_game_over)
    public ConstraintLayout layoutOver;

    @BindView(R.id.iv_sport_show_poster)
    public ImageView mPoster;

    @BindView(R.id.tv_game_title)
    public TextView title;

    @BindView(R.id.tv_item_game_time)
    public TextView mShowTime;

    @BindView(R.id.tv_item_game_title)
    public TextView mShowName;

    @BindView(R.id.tv_item_game_topic)
    public TextView mShowTopic;

    @BindView(R.id.tv_item_game_status)
    public TextView mShowStatus;

    @BindView(R.id.tv_introduction_title)
    public TextView mIntroductionTitle;

    @BindView(R.id.tv_introduction_content)
    public TextView mIntroductionContent;

    @BindView(R.id.iv_introduction_empty_tip)
    public ImageView mImgEmptyTip;

    @BindView(R.id.tv_introduction_empty_tip)
    public TextView mTextEmptyTip;
    //endregion

    public FloatingWindowDialog floatingDialog;

    /**
     * Set from the "matchId" extra in initData, falling back to 0 when the extra is absent, and
     * forwarded to the floating player service.
     */
    public int matchId;

    /**
     * 是否默认全屏
     */
    public boolean matchFullScreen = false;

    /**
     * Starts the page without the NEW_TASK flag and without a full-screen extra, so
     * matchFullScreen keeps its default of false.
     */
    public static void launch(Context cxt, int matchId) {
        Intent intent = new Intent(cxt, SportShowPlayActivity.class);
        intent.putExtra("matchId", matchId);
        cxt.startActivity(intent);
    }

    public static void launchFullScreen(Context cxt, int matchId, boolean matchFullScreen) {
        Intent intent = new Intent(cxt, SportShowPlayActivity.class);
        // NEW_TASK lets callers open this page from any Context, not only from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("matchId", matchId);
        intent.putExtra("matchFullScreen", matchFullScreen);
        cxt.startActivity(intent);
    }

    @Override
    public void playUrl(String url) {
        player.setUrl(url);
        // States 3 and 5 go through retry() instead of start(); the URL set just above is used
        // either way.
        if (player.getCurrentPlayState() == 3 ||
                player.getCurrentPlayState() == 5) {
            player.retry();
        } else {
            player.start();
        }
    }

    @Override
    public boolean isMobileDataBlocked() {
        // True only when the reported network type is 4 and the player's global
        // sPlayOnMobileNetwork switch is off; any other network type gives false.
        return (PlayerUtils.getNetworkType(this) == 4)
                && !BaseIjkVideoView.sPlayOnMobileNetwork;
    }

    @Override
    public void addPlayerStateListener(OnVideoViewStateChangeListener listener) {
        player.addOnVideoViewStateChangeListener(listener);
    }

    @Override
    public void showMatchPlaying(Match match) {
        // bindMatch hides the player and shows the over panel, so the two visibility calls after
        // it must stay in this order for the player to end up visible.
        bindMatch(match);
        player.setVisibility(View.VISIBLE);
        layoutOver.setVisibility(View.GONE);
    }

    /**
     * With fullscreen true it applies a light status-bar font, the bgShare colour,
     * fitsSystemWindows and fullScreen(false). With false it resets the bar and applies a
     * transparent status bar with fullScreen(true). init() runs once on whichever chain was built.
     */
    @Override
    public void setStatusBarStyle(boolean fullscreen) {
        (fullscreen ?
                mImmersionBar.statusBarDarkFont(false)
                        .statusBarColor(R.color.bgShare)
                        .fitsSystemWindows(true)
                        .fullScreen(false)
                : mImmersionBar.reset()
                .keyboardEnable(true)
                .transparentStatusBar()
                .fullScreen(true))
                .init();
    }

    @Override
    public void showMatchInfo(Match match) {
        // Unlike showMatchPlaying, this leaves bindMatch's state in place: player hidden, over
        // panel shown.
        bindMatch(match);
    }

    @Override
    public void onBackPressed() {
        // handleBack runs only when the player reports it did not consume Back itself.
        if (!player.onBackPressed()) {
            handleBack();
        }
    }


    @Override
    public void handleBack() {
        //如果是正在直播，则开启悬浮窗播放
        if (player.isPlaying()) {
            // The preference defaults to true and is set to false by the dialog's negative button;
            // after that, Back on a playing stream simply finishes.
            boolean canWindowPlay = SPHelper.getBoolean(mActivity, "windowPlay", true);
            if (!canWindowPlay) {
                finish();
                return;
            }
            boolean windowPermissionGranted = true;
            // Below Android M no runtime check is made, and permission is assumed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                windowPermissionGranted = Settings.canDrawOverlays(mActivity);
                if (!windowPermissionGranted) {
                    // Without permission the dialog takes over and the activity stays open. Its
                    // buttons either store the opt-out and finish, or open the overlay settings
                    // screen.
                    floatingDialog.show();
                }
            }

            if ((windowPermissionGranted)) {
                // Starting the service also finishes this activity.
                startFloatingPlayerService();
            }
        } else {
            finish();
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void bindVideoController(StandardVideoController controller) {
        // The player config is rebuilt with auto-rotate, MediaCodec decoding and an IjkPlayer
        // backend before the presenter's controller is attached.
        player.setPlayerConfig(new PlayerConfig.Builder()
                .autoRotate()
                .enableMediaCodec()
                .setCustomMediaPlayer(new IjkPlayer(mActivity))
                .build());
        player.setScreenScale(0);
        player.setVideoController(controller);
        // matchFullScreen is set from the intent in initData, so initData must have run before the
        // presenter calls this.
        if (matchFullScreen) {
            //默认全屏
            controller.doStartStopFullScreen();
        }
    }

    @Override
    public void resetPlayer(Match match) {
        bindMatch(match);
        // Clears the config and controller so that a later bindVideoController call starts from a
        // fresh setup.
        player.setPlayerConfig(null);
        player.setVideoController(null);
    }

    @Override
    public void showIntroduction(String introduction) {
        // Null and empty text both show the empty-tip image and text in place of the title and
        // content.
        if (TextUtils.isEmpty(introduction)) {
            mIntroductionTitle.setVisibility(View.GONE);
            mIntroductionContent.setVisibility(View.GONE);
            mImgEmptyTip.setVisibility(View.VISIBLE);
            mTextEmptyTip.setVisibility(View.VISIBLE);
        } else {
            mImgEmptyTip.setVisibility(View.GONE);
            mTextEmptyTip.setVisibility(View.GONE);
            mIntroductionTitle.setVisibility(View.VISIBLE);
            mIntroductionContent.setVisibility(View.VISIBLE);
            mIntroductionContent.setText(introduction);
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_show_play;
    }

    @Override
    public void injectDependencies() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        Intent extras = getIntent();
        // Missing extras fall back to match id 0 and a non-full-screen start.
        matchId = extras.getIntExtra("matchId", 0);
        matchFullScreen = extras.getBooleanExtra("matchFullScreen", false);
        presenter.setMatchId(matchId);
        // After a 200 ms delay, the tick passes through RxPermissions.ensure for phone state and
        // external storage. initScreencast then runs on the main thread, and the subscription is
        // handed to the presenter.
        presenter.addSubscribe(Observable.timer(200L, TimeUnit.MILLISECONDS)
                .compose(new RxPermissions(mActivity)
                        .ensure(Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> presenter.initScreencast()));
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Replaces the base bar setup with a light status-bar font and the bgShare colour;
        // setStatusBarStyle can change it later.
        mImmersionBar.statusBarDarkFont(false)
                .statusBarColor(R.color.bgShare)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The dialog is built once here and shown from handleBack whenever overlay permission is
        // missing.
        floatingDialog = new FloatingWindowDialog(mActivity);
        floatingDialog.setTitleText(getString(R.string.open_floating_window_player));
        floatingDialog.setContentText(getString(R.string.open_floating_window_player_desc));
        floatingDialog.setNegativeButton(getString(R.string.not_open_for_now), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // Declining stores the windowPlay opt-out, so later Back presses on a playing
                // stream finish without asking again.
                SPHelper.saveBoolean(mActivity, "windowPlay", false);
                floatingDialog.dismiss();
                finish();
            }
        });
        floatingDialog.setPositiveButton(getString(R.string.open_for_now), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                floatingDialog.dismiss();
                // Permission may have been granted in the meantime. The settings screen opens only
                // if it is still missing, using request code 1, which onActivityResult checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !Settings.canDrawOverlays(mActivity)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1);
                } else {
                    startFloatingPlayerService();
                }
            }
        });


        player.setIsSportShow(true);
    }

    public final void startFloatingPlayerService() {
        // Passes match type 1, the match id and the play URL from the presenter's match info. The
        // activity then finishes so the floating window carries on alone.
        Intent intent = new Intent(mActivity, FloatingWindowPlayerService.class);
        intent.putExtra("matchType", 1);
        intent.putExtra("matchId", matchId);
        String matchPlayUrl = presenter.getMatchInfo().getPUrl();
        intent.putExtra("matchPlayUrl", matchPlayUrl);
        mActivity.startService(intent);
        mActivity.finish();
    }

    public final void bindMatch(Match match) {
        player.setVisibility(View.GONE);
        layoutOver.setVisibility(View.VISIBLE);
        // A null or empty background hides the poster instead of loading it.
        if (!TextUtils.isEmpty(match.getPBackground())) {
            mPoster.setVisibility(View.VISIBLE);
            ImageLoader.load(mActivity, mPoster, match.getPBackground());
        } else {
            mPoster.setVisibility(View.GONE);
        }
        // The start time is multiplied by 1000 before formatting, so a stored 60 reaches
        // DateHelper as 60000, shown as month, day, hour and minute.
        mShowTime.setText(DateHelper.dateFormat(match.getPStartTime() * 1000L, "MM月dd日 HH:mm"));
        mShowName.setText(match.getPName());
        // With no note, the topic view keeps whatever text it already had.
        if (!TextUtils.isEmpty(match.getPNote())) {
            mShowTopic.setText("-" + match.getPNote());
        }
        player.setTitle(match.getPName());
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                handleBack();
                break;
            case R.id.iv_share:
                presenter.share(null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //保持屏幕高亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        player.resume();
        // Runs on every return to the foreground, right after the embedded player resumes.
        presenter.stopPlayer();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart comes before onResume, so on return from the background resumePlayer runs
        // before onResume's player.resume and stopPlayer.
        presenter.resumePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        //清除屏幕高亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Leaving the foreground pauses both the embedded player and the presenter's player.
        player.pause();
        presenter.pausePlayer();
    }

    @Override
    public void onDestroy() {
        // Player resources are freed on every destroy, including after startFloatingPlayerService
        // has finished the activity.
        player.release();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the overlay-settings request from the dialog. On M and later, a failure toast
        // appears if permission is still missing, and the floating service is not started from
        // here in either case.
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    toast(getString(R.string.authorization_failed_operate));
                }
            }
        }
    }

    @Override
    public void showMessage(String s) {
        toast(s);
    }

    @Override
    public void setMute(boolean mute) {
        this.player.setMute(mute);
        // Volume is 0 on both channels when muted and 1 otherwise.
        this.player.setVolume(mute ? 0 : 1, mute ? 0 : 1);
    }

    @Override
    public void switchStream(SignalBean signalBean) {
        // Only the URL is swapped; playback is not restarted here, so a paused stream stays paused
        // until something else starts it.
        if (player.isPlaying()) {
            player.pause();
        }
        player.setUrl(signalBean.url);
    }

}
