/*
 * Starts the app. init sends the device's Android ID to the server, stores the returned config for
 * later reads through AppDataManager, and starts the ad SDK with its settings. It then either
 * shows the splash ad or goes to the home screen. The ad is kept so the view can fetch it through
 * getAd.
 */
package app.core.main.mvp.presenter;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.Initialize;
import com.seldanex.kangeqiu.net.request.InitializeReq;

import app.client.main.api.NewsApi;
import app.core.common.util.AppDataManager;
import app.core.main.mvp.view.SplashView;

/**
 * 启动页：向服务器初始化，保存其配置，再显示开屏广告或进入首页
 */
public class SplashPresenter extends BaseRxPresenter<SplashView> {
    private final NewsApi api;
    private final Context context;
    private Ad ad;

    public SplashPresenter(NewsApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    public Ad getAd() {
        return ad;
    }

    public void init() {
        // ANDROID_ID identifies the device in the initialize request.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        addSubscribe(api.initialize(new InitializeReq(deviceId))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<Initialize>() {
                    @Override
                    public void onNext(Initialize data) {
                        // Saved before anything else, so later reads such as
                        // MinePresenter.hasUpdate see this response.
                        AppDataManager.getInstance().saveConfig(context, data);
                        App.getInstance().initAdSdk(data.adConfig);
                        mView.hideTips();
                        ad = data.ads;
                        // An ad without an image counts as no ad and goes straight to main.
                        if (ad != null && !TextUtils.isEmpty(ad.img)) {
                            mView.showAdImage(ad.img);
                        } else {
                            mView.gotoMain();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Startup goes on without the server's config.
                        mView.hideTips();
                        mView.gotoMain();
                    }
                }));
    }
}
