package com.seldanex.kangeqiu.base;

import android.app.Application;
import android.content.Context;

import com.renleria.base.dagger.module.AppModule;

import app.common.core.component.AppComponent;
import app.common.core.component.AppComponentBuilder;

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
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
