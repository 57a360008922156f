/*
 * Gives each screen its presenter by hand: each inject overload builds a new presenter and stores
 * it in that activity's public presenter field, replacing any earlier one. Most presenters receive
 * the NewsApi from AppComponent plus the activity itself; some get the application Context
 * instead, and a few get less. The constructor is package-private, so instances are made through
 * ActivityComponentBuilder or from this package. Overloads are picked by the argument's
 * compile-time type, so inject(this) inside an activity binds to the overload for that class.
 */
package app.common.core.component;
import com.seldanex.kangeqiu.ui.activity.SplashActivity;
import com.seldanex.kangeqiu.ui.activity.CountryCodeActivity;
import app.shared.core.mvp.presenter.MyProfilePresenter;
import com.seldanex.kangeqiu.ui.activity.IntegralActivity;
import com.seldanex.kangeqiu.ui.activity.MessageListActivity;
import com.seldanex.kangeqiu.ui.activity.OfficialNewsActivity;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.mvp.presenter.GameVideoPlayPresenter;
import com.seldanex.kangeqiu.ui.activity.SportShowPlayActivity;
import com.seldanex.kangeqiu.mvp.presenter.SportShowPlayPresenter;
import com.seldanex.kangeqiu.ui.activity.ShareGameActivity;
import com.seldanex.kangeqiu.ui.activity.MatchDetailActivity;
import app.client.core.mvp.presenter.MatchPresenter;
import com.seldanex.kangeqiu.mvp.presenter.news.NewsDetailPresenter;
import android.app.Activity;
import com.renleria.base.dagger.module.ActivityModule;
import com.renleria.base.dagger.module.ActivityModule_GetActivityFactory;
import app.client.main.mvp.presenter.message.MessageListPresenter;
import app.core.main.mvp.presenter.OfficialNewsPresenter;
import app.core.main.mvp.presenter.SplashPresenter;
import common.core.app.mvp.presenter.IntegralPresenter;
import com.seldanex.kangeqiu.ui.activity.LoginActivity;
import app.common.core.mvp.presenter.LoginPresenter;
import app.main.core.mvp.presenter.CountryCodePresenter;
import com.seldanex.kangeqiu.ui.activity.FirstEditProfileActivity;
import app.client.core.mvp.presenter.ProfilePresenter;
import com.seldanex.kangeqiu.ui.activity.EditProfileActivity;
import app.common.core.mvp.presenter.EditProfilePresenter;
import com.seldanex.kangeqiu.ui.activity.MyProfileActivity;
import com.seldanex.kangeqiu.ui.activity.ForgetPasswordActivity;
import app.client.main.mvp.presenter.ForgetPasswordPresenter;
import com.seldanex.kangeqiu.ui.activity.ModifyPasswordActivity;
import com.seldanex.kangeqiu.mvp.presenter.ModifyPasswordPresenter;
import com.seldanex.kangeqiu.ui.activity.VerifyBindPhoneActivity;
import app.core.main.mvp.presenter.VerifyBindPhonePresenter;
import com.seldanex.kangeqiu.ui.activity.VerifyCompletePhoneActivity;
import app.core.main.mvp.presenter.VerifyCompletePhonePresenter;
import com.seldanex.kangeqiu.ui.activity.BindNewPhoneActivity;
import app.core.main.mvp.presenter.BindNewPhonePresenter;
import com.seldanex.kangeqiu.ui.activity.NotReceiverSmsActivity;
import app.client.core.mvp.presenter.NotReceiverSmsPresenter;
import com.seldanex.kangeqiu.ui.activity.FootballMatchLibraryActivity;
import com.seldanex.kangeqiu.ui.activity.NewsDetailActivity;
import app.client.core.mvp.presenter.MatchDetailPresenter;
import app.core.main.mvp.presenter.ShareGamePresenter;
import javax.inject.Provider;

/**
 * <p>描述：Activity Component：inject(X) gives X its presenter, built with its dependencies</p>
 */
public final class ActivityComponent {
    /**
     * Source of the NewsApi and application Context; apiService() is called anew on each inject,
     * so a presenter gets the API built for the base URL current at that moment.
     */
    private final AppComponent appComponent;
    private final Provider<Activity> activityProvider;

    ActivityComponent(AppComponent appComponent, ActivityModule activityModule) {
        this.appComponent = appComponent;
        // The provider is made once from the module's factory; getActivity asks it on each call
        // instead of storing an activity here.
        this.activityProvider = ActivityModule_GetActivityFactory.create(activityModule);
    }

    public Activity getActivity() {
        return activityProvider.get();
    }

    // inject methods, one a screen

    // account
    public void inject(NotReceiverSmsActivity a) {
        // The activity is the second constructor argument here; GameVideoPlay, SportShowPlay and
        // NewsDetail below take it first, so a line copied between these needs its order checked.
        a.presenter = new NotReceiverSmsPresenter(appComponent.apiService(), a);
    }

    public void inject(SplashActivity activity) {
        // Splash is given the application Context from AppComponent, not the activity, at
        // construction.
        activity.presenter = new SplashPresenter(appComponent.apiService(), appComponent.getContext());
    }

    public void inject(LoginActivity a) {
        a.presenter = new LoginPresenter(appComponent.apiService(), a);
    }

    public void inject(CountryCodeActivity a) {
        a.presenter = new CountryCodePresenter(appComponent.apiService(), a);
    }

    public void inject(FirstEditProfileActivity a) {
        // The first-edit screen gets a ProfilePresenter, while EditProfileActivity below gets
        // EditProfilePresenter; the two screens do not share a presenter class.
        a.presenter = new ProfilePresenter(appComponent.apiService(), a);
    }

    public void inject(EditProfileActivity a) {
        a.presenter = new EditProfilePresenter(appComponent.apiService(), a);
    }

    public void inject(MyProfileActivity a) {
        a.presenter = new MyProfilePresenter(appComponent.apiService(), a);
    }

    public void inject(ForgetPasswordActivity a) {
        a.presenter = new ForgetPasswordPresenter(appComponent.apiService(), a);
    }

    public void inject(ModifyPasswordActivity a) {
        a.presenter = new ModifyPasswordPresenter(appComponent.apiService(), a);
    }

    public void inject(VerifyBindPhoneActivity a) {
        a.presenter = new VerifyBindPhonePresenter(appComponent.apiService(), a);
    }

    public void inject(VerifyCompletePhoneActivity a) {
        a.presenter = new VerifyCompletePhonePresenter(appComponent.apiService(), a);
    }

    public void inject(BindNewPhoneActivity a) {
        a.presenter = new BindNewPhonePresenter(appComponent.apiService(), a);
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

    public void inject(GameVideoPlayActivity a) {
        // Argument order is reversed here: activity first, API second.
        a.presenter = new GameVideoPlayPresenter(a, appComponent.apiService());
    }

    public void inject(SportShowPlayActivity a) {
        a.presenter = new SportShowPlayPresenter(a, appComponent.apiService());
    }

    public void inject(ShareGameActivity a) {
        // ShareGamePresenter is built with no arguments, so it gets neither the API nor the
        // activity from this component.
        a.presenter = new ShareGamePresenter();
    }

    public void inject(MatchDetailActivity activity) {
        // Only the API is passed; this presenter receives no activity at construction.
        activity.presenter = new MatchDetailPresenter(appComponent.apiService());
    }

    public void inject(FootballMatchLibraryActivity activity) {
        // The match library screen is given MatchPresenter, not a presenter class of its own name.
        activity.presenter = new MatchPresenter(appComponent.apiService(), activity);
    }

    public void inject(NewsDetailActivity a) {
        a.presenter = new NewsDetailPresenter(a, appComponent.apiService());
    }

    // the main screen
    public void inject(com.seldanex.kangeqiu.ui.activity.MainActivity a) {
        // MainActivity and its presenter are named in full in place of imports; like Splash, it
        // receives the application Context.
        a.presenter = new com.app.common.contract.presenter.MainPresenter(appComponent.apiService(), appComponent.getContext());
    }
}
