package app.common.core.component;

import android.app.Activity;

import com.renleria.base.dagger.module.ActivityModule;
import com.renleria.base.dagger.module.ActivityModule_GetActivityFactory;

import com.seldanex.kangeqiu.ui.activity.FootballMatchLibraryActivity;
import com.seldanex.kangeqiu.ui.activity.MatchDetailActivity;

import app.client.core.mvp.presenter.MatchDetailPresenter;
import app.client.core.mvp.presenter.MatchPresenter;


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

    public void inject(MatchDetailActivity activity) {
        activity.presenter = new MatchDetailPresenter(appComponent.apiService());
    }

    public void inject(FootballMatchLibraryActivity activity) {
        activity.presenter = new MatchPresenter(appComponent.apiService(), activity);
    }

    }

    }

    }

    }

    }

    }

    }

    }

    }

    }

    }
}
