package com.seldanex.kangeqiu.base;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.adsdk.xad.XAdManager;
import com.renleria.base.dagger.module.AppModule;
import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu.bean.AdConfig;
import com.app.common.event.NetworkConnectedEvent;

import org.greenrobot.eventbus.EventBus;

import app.common.core.component.AppComponent;
import app.common.core.component.AppComponentBuilder;
import app.core.base.db.GreenDaoManager;

/**
 * The application: holds the app component (context and server API) for every screen.
 */
public class App extends Application {
    private static App instance;
    private AppComponent appComponent;

    public static App getInstance() {
        return instance;
    }

    public static App getApplication() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = AppComponentBuilder.builder().appModule(new AppModule(this)).build();
        GreenDaoManager.init(this);
        initAdSdk((AdConfig) SPHelper.getObject(this, "adConfig"));
        // the network back: the main screen hides its network tips
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerNetworkCallback(
                new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        EventBus.getDefault().post(new NetworkConnectedEvent());
                    }
                });
    }

    /** The ad SDK, with the ad config of the init call (stored under "adConfig"); none yet: later. */
    public void initAdSdk(AdConfig adConfig) {
        if (adConfig != null) {
            XAdManager.initSDK(this, adConfig.getMediaId(), adConfig.getMediaSecret(), "", false);
        }
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
