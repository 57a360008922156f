/*
 * Runs the startup splash. initData shows a tip, waits 100 ms and asks for storage and phone
 * permissions. It then calls presenter.init whether the permissions were granted, denied, or the
 * request failed. The presenter drives the rest through SplashView: showAdImage loads an ad into
 * the background and starts a 5-second countdown once the image is ready, or goes straight to
 * MainActivity if loading fails. The countdown ending, a tap on the skip label, or a tap on the ad
 * leads to MainActivity or to the ad's destination; onDestroy cancels the timer.
 */
package com.seldanex.kangeqiu.ui.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.helper.DeviceHelper;
import com.renleria.base.helper.RxPermissions;
import com.seldanex.kangeqiu.base.BaseMVPActivity;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.main.mvp.presenter.SplashPresenter;
import app.core.main.mvp.view.SplashView;
import app.core.common.util.AppDataManager;

import io.reactivex.Observable;

public class SplashActivity extends BaseMVPActivity<SplashPresenter> implements SplashView {
    /**
     * Created in initView but started only by startCountdown; it is cancelled on early exits so
     * onFinish does not launch MainActivity a second time.
     */
    public CountDownTimer countDownTimer;
    @BindView(R.id.iv_bg_splash)
    public ImageView mBg;
    @BindView(R.id.tv_splash_countdown)
    public TextView mCountdown;
    @BindView(R.id.tv_splash_tips)
    public TextView mTips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void injectDependencies() {
        createComponent().inject(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().transparentBar().fullScreen(true).init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs for 5000 ms and ticks every 1000 ms. The first tick arrives just under 5000 ms, so
        // 4 + 1 shows 5; the last tick arrives just under 1000 ms, so 0 + 1 shows 1.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // unbind nulls mCountdown, so a tick that arrives late must not touch it.
                if (mCountdown != null) {
                    mCountdown.setText(getString(R.string.countdown_second, (millisUntilFinished / 1000 + 1)));
                }
            }

            @Override
            public void onFinish() {
                gotoMain();
            }
        };
    }

    @OnClick({R.id.iv_bg_splash, R.id.tv_splash_countdown})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.iv_bg_splash:  //广告页
                // Null until the presenter has an ad; the tap is then ignored and the countdown
                // keeps running.
                Ad ad = presenter.getAd();
                if (ad == null)
                    return;
                if (ad.customAdData != null) {
                    ad.customAdData.adClick(this);
                }
                // Cancelled before navigating, so the timer cannot call gotoMain again.
                countDownTimer.cancel();
                // Type 1 opens a URL: target 0 opens it in the in-app WebViewActivity, and any
                // other target opens it through DeviceHelper. gotoMain runs first, so MainActivity
                // is underneath when the user goes back.
                if (ad.arrival_type == 1) {
                    gotoMain();
                    if (ad.target == 0) {
                        WebViewActivity.openUrl(mActivity, ad.arrival_value);
                    } else {
                        DeviceHelper.startToWebView(mActivity, ad.arrival_value);
                    }
                } else if (ad.arrival_type == 3) { //视频
                    gotoMain();
                    // arrival_value must be numeric here; any other text makes parseInt throw
                    // NumberFormatException.
                    GameVideoPlayActivity.Companion.start(mActivity, Integer.parseInt(ad.arrival_value));
                } else if (ad.arrival_type == 4) {
                    // Types 4, 5 and 7 open MainActivity themselves, with isJump 1 and tab
                    // positions 0, 3 and 1, so gotoMain is skipped. Type 5 passes its value
                    // through AppDataManager instead of an extra.
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    intent.putExtra("isJump", 1);
                    intent.putExtra("position", 0);
                    intent.putExtra("data", ad.arrival_value);
                    startActivity(intent);
                    finish();
                } else if (ad.arrival_type == 5) {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    AppDataManager.getInstance().setArrivalValue(ad.arrival_value);
                    intent.putExtra("isJump", 1);
                    intent.putExtra("position", 3);
                    startActivity(intent);
                    finish();
                } else if (ad.arrival_type == 6) { //新闻详情
                    gotoMain();
                    //跳转到详情
                    Intent intent = new Intent(SplashActivity.this, NewsDetailActivity.class);
                    // The news id is passed on as a string extra, not parsed.
                    intent.putExtra("id", ad.arrival_value);
                    startActivity(intent);
                } else if (ad.arrival_type == 7) {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    intent.putExtra("isJump", 1);
                    intent.putExtra("position", 1);
                    intent.putExtra("data", ad.arrival_value);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other arrival type just goes to the main screen.
                    gotoMain();
                }
                break;
            case R.id.tv_splash_countdown:  //跳过
                // The tag is set to true only in startCountdown. Before the ad image is ready it
                // is null, so a tap does nothing.
                Boolean tag = (Boolean) view.getTag();
                if (null != tag && tag) { //广告可跳过
                    countDownTimer.cancel();
                    gotoMain();
                }
                break;
        }
    }

    public void startCountdown() {
        mCountdown.setVisibility(View.VISIBLE);
        mCountdown.setTag(true); // the ad shown can be skipped
        mCountdown.setText(getString(R.string.countdown_second, 5));
        countDownTimer.start();
    }

    @Override
    public void initData() {
        setTitle(R.string.label_splash);
        showTips("初始化数据中......");
        requestPermissionsThenInit();
    }

    @Override
    public void showAdImage(String url) {
        // Both listener methods return false, so Glide still handles the target itself, including
        // drawing the loaded image into mBg.
        Glide.with(mActivity).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // If the ad image fails to load, the countdown is skipped and the app goes
                // straight on.
                gotoMain();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                startCountdown();
                return false;
            }
        }).into(mBg);
    }

    public final void requestPermissionsThenInit() {
        // Both the success and error paths call init, and the granted value is ignored, so startup
        // never stops at the permission step. The subscription is registered through
        // presenter.addSubscribe.
        presenter.addSubscribe(Observable.timer(100L, MILLISECONDS)
                .compose(new RxPermissions(mActivity).ensure(WRITE_EXTERNAL_STORAGE,
                        READ_EXTERNAL_STORAGE, READ_PHONE_STATE))
                .subscribe(granted -> ((SplashPresenter) presenter).init(),
                        throwable -> {
                            ((SplashPresenter) presenter).init();
                            mLogger.d("onError:" + throwable.getMessage());
                        }));
    }

    @Override
    public void showTips(String tips) {
        mTips.setVisibility(View.VISIBLE);
        mTips.setText(tips);
    }

    @Override
    public void hideTips() {
        mTips.setVisibility(View.GONE);
    }

    @Override
    public void gotoMain() {
        startActivity(new Intent(mActivity, MainActivity.class));
        // Finishing removes the splash from the back stack.
        finish();
    }

    @Override
    public void onDestroy() {
        // Guards against the timer not having been created in initView yet.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
