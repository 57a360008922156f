package app.common.core.component;

import android.app.Activity;

import com.renleria.base.dagger.module.ActivityModule;
import com.renleria.base.dagger.module.ActivityModule_GetActivityFactory;

import com.seldanex.kangeqiu.ui.activity.IntegralActivity;
import com.seldanex.kangeqiu.ui.activity.MessageListActivity;
import com.seldanex.kangeqiu.ui.activity.OfficialNewsActivity;
import com.seldanex.kangeqiu.ui.activity.SplashActivity;

import app.client.main.mvp.presenter.message.MessageListPresenter;
import app.core.main.mvp.presenter.OfficialNewsPresenter;
import app.core.main.mvp.presenter.SplashPresenter;
import common.core.app.mvp.presenter.IntegralPresenter;

import javax.inject.Provider;

/**
 * <p>描述：Activity Component：inject(X) gives X its presenter, built with its dependencies</p>
 */
public final class ActivityComponent {
    private final AppComponent appComponent;
    private final Provider<Activity> activityProvider;

    ActivityComponent(AppComponent appComponent, ActivityModule activityModule) {
        this.appComponent = appComponent;
        this.activityProvider = ActivityModule_GetActivityFactory.create(activityModule);
    }

    public Activity getActivity() {
        return activityProvider.get();
    }

    // inject methods, one a screen

    public void inject(SplashActivity activity) {
        activity.presenter = new SplashPresenter(appComponent.apiService(), appComponent.getContext());
    }

    public void inject(IntegralActivity activity) {
        activity.presenter = new IntegralPresenter(appComponent.apiService(), activity);
    }

    public void inject(OfficialNewsActivity activity) {
        activity.presenter = new OfficialNewsPresenter(appComponent.apiService(), activity);
    }

    public void inject(MessageListActivity activity) {
        activity.presenter = new MessageListPresenter(appComponent.apiService(), activity);
    }
}
