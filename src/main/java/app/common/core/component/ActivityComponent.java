package app.common.core.component;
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





    // account (issue 11)










    public void inject(NotReceiverSmsActivity a) {
        a.presenter = new NotReceiverSmsPresenter(appComponent.apiService(), a);
    }

    // 数据 (issue 9)


    // news (issue 10)




















}
