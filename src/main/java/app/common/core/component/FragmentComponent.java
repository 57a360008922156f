package app.common.core.component;
import androidx.fragment.app.Fragment;
import com.renleria.base.dagger.component.BaseFragmentComponent;
import com.renleria.base.dagger.module.FragmentModule;
import com.renleria.base.dagger.module.FragmentModule_GetFragmentFactory;
import com.sports.app.mvp.presenter.GameDataFootballPointsPresenter;
import com.sports.app.mvp.presenter.GameDataFootballTeamPresenter;
import app.common.core.mvp.presenter.DataPlayerPresenter;
import app.common.core.mvp.presenter.DataPointsPresenter;
import app.common.core.mvp.presenter.DataTeamPresenter;
import app.core.common.mvp.presenter.GameDataContainerPresenter;
import app.core.common.mvp.presenter.GameDataFootballPlayerPresenter;
import javax.inject.Provider;






/**
 * <p>描述：Fragment Component：inject(X) gives X its presenter, built with its dependencies</p>
 * Built by {@code FragmentComponent.builder().appComponent(..).fragmentModule(..).build()}.
 */
public final class FragmentComponent implements BaseFragmentComponent {
    private final AppComponent appComponent;
    private final Provider<Fragment> fragmentProvider;

    private FragmentComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        this.appComponent = appComponent;
        this.fragmentProvider = FragmentModule_GetFragmentFactory.create(fragmentModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Fragment getFragment() {
        return fragmentProvider.get();
    }

    public static final class Builder {
        private AppComponent appComponent;
        private FragmentModule fragmentModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = fragmentModule;
            return this;
        }

        public FragmentComponent build() {
            if (appComponent == null || fragmentModule == null) {
                throw new IllegalStateException("appComponent and fragmentModule must be set");
            }
            return new FragmentComponent(appComponent, fragmentModule);
        }
    }

    // inject methods, one a fragment



    // 数据 tab










    public void injectAttentionFragment(com.seldanex.kangeqiu.ui.fragment.AttentionFragment f) {
        f.presenter = new app.core.main.mvp.presenter.AttentionPresenter();
    }




    public void inject(com.seldanex.kangeqiu.ui.fragment.GameRecommendListFragment f) {
        f.presenter = new app.core.common.mvp.presenter.GameRecommendListPresenter(appComponent.apiService(), f.getActivity());
    }









}
