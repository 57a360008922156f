/*
 * Gives each fragment its presenter by hand, as ActivityComponent does for screens, and exposes
 * the module's fragment through getFragment for BaseFragmentComponent.
 * BaseMvpFragment.getFragmentComponent builds a new one through Builder, which needs both the
 * AppComponent and the FragmentModule. Each inject method makes a new presenter and stores it in
 * the fragment's public presenter field, or in mPresenter for the chat and football situation
 * pages, a field BaseMvpFragment.onCreate copies into an empty presenter. Methods passing
 * getActivity() hand over null if the fragment is not attached yet, so they belong after attach.
 */
package app.common.core.component;
import com.seldanex.kangeqiu.ui.fragment.GameDataBasketballPlayerFragment;
import com.seldanex.kangeqiu.ui.fragment.GameDataBasketballPointsFragment;
import com.seldanex.kangeqiu.ui.fragment.GameDataBasketballTeamFragment;
import com.seldanex.kangeqiu.ui.fragment.GameDataContainerFragment;
import com.seldanex.kangeqiu.ui.fragment.GameDataFootballPlayerFragment;
import com.seldanex.kangeqiu.ui.fragment.GameDataFootballPointsFragment;
import com.seldanex.kangeqiu.ui.fragment.GameDataFootballTeamFragment;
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
    /**
     * Source of the NewsApi and application Context; apiService() is asked again on each inject,
     * so each presenter gets the API for the base URL current then.
     */
    private final AppComponent appComponent;
    private final Provider<Fragment> fragmentProvider;

    private FragmentComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        this.appComponent = appComponent;
        // Made once from the module's factory; getFragment asks it on each call.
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
            // One message covers either part missing, so it does not say which one was null.
            if (appComponent == null || fragmentModule == null) {
                throw new IllegalStateException("appComponent and fragmentModule must be set");
            }
            return new FragmentComponent(appComponent, fragmentModule);
        }
    }

    // inject methods, one a fragment



    // 数据 tab










    public void injectAttentionFragment(com.seldanex.kangeqiu.ui.fragment.AttentionFragment f) {
        // Named per fragment rather than an inject overload; this presenter, like the GameResult,
        // GameData, Home and MatchPredict ones below, is built with no arguments.
        f.presenter = new app.core.main.mvp.presenter.AttentionPresenter();
    }


    public void inject(com.seldanex.kangeqiu.ui.fragment.GameResultFragment f) {
        f.presenter = new app.core.common.mvp.presenter.GameResultPresenter();
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.GameListFragment f) {
        // The game list and recommended list presenters take the API and the fragment's activity.
        f.presenter = new com.sports.app.mvp.presenter.GameListPresenter(appComponent.apiService(), f.getActivity());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.GameRecommendListFragment f) {
        f.presenter = new app.core.common.mvp.presenter.GameRecommendListPresenter(appComponent.apiService(), f.getActivity());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.GamePagerFragment f) {
        // The pager presenter gets this fragment's own child FragmentManager, not the activity's,
        // and no API.
        f.presenter = new app.core.common.mvp.presenter.GamePagerPresenter(f.getChildFragmentManager());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.GameDataFragment fragment) {
        fragment.presenter = new com.sports.app.mvp.presenter.GameDataPresenter();
    }

    public void inject(GameDataContainerFragment fragment) {
        // The container presenter gets only the API; its static getSeason also picks the season in
        // DataPlayerPresenter's requests.
        fragment.presenter = new GameDataContainerPresenter(appComponent.apiService());
    }

    public void inject(GameDataFootballPointsFragment fragment) {
        // The football points, player and team presenters all take the API and the activity, in
        // that order.
        fragment.presenter = new GameDataFootballPointsPresenter(appComponent.apiService(), fragment.getActivity());
    }

    public void inject(GameDataFootballPlayerFragment fragment) {
        fragment.presenter = new GameDataFootballPlayerPresenter(appComponent.apiService(), fragment.getActivity());
    }

    public void inject(GameDataFootballTeamFragment fragment) {
        fragment.presenter = new GameDataFootballTeamPresenter(appComponent.apiService(), fragment.getActivity());
    }

    public void inject(GameDataBasketballPointsFragment fragment) {
        // Basketball points gets only the API, unlike the basketball player and team presenters
        // that follow, which also take the activity.
        fragment.presenter = new DataPointsPresenter(appComponent.apiService());
    }

    public void inject(GameDataBasketballPlayerFragment fragment) {
        // DataPlayerPresenter uses this activity as the Context for the adapter it creates on its
        // first loadData, so a null from getActivity() would reach that adapter.
        fragment.presenter = new DataPlayerPresenter(appComponent.apiService(), fragment.getActivity());
    }

    public void inject(GameDataBasketballTeamFragment fragment) {
        fragment.presenter = new DataTeamPresenter(appComponent.apiService(), fragment.getActivity());
    }

    // the main screen's tabs
    public void inject(com.seldanex.kangeqiu.ui.fragment.HomeFragment f) {
        f.presenter = new app.core.main.mvp.presenter.HomePresenter();
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.MineFragment f) {
        // MinePresenter gets the application Context from AppComponent instead of the activity.
        f.presenter = new app.core.main.mvp.presenter.MinePresenter(appComponent.apiService(), appComponent.getContext());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.ShareFragment f) {
        // requireActivity throws IllegalStateException when the fragment is not attached instead
        // of passing null; ShareGameFragment at the end gets a SharePresenter built the same way.
        f.presenter = new app.core.main.mvp.presenter.SharePresenter(appComponent.apiService(), f.requireActivity());
    }

    // the live page's tabs
    public void injectFootballMatchSituationFragment(com.seldanex.kangeqiu.ui.fragment.FootballMatchSituationFragment f) {
        // Sets mPresenter, not presenter, and is named per fragment rather than overloaded, like
        // injectChatFragment below.
        f.mPresenter = new app.core.main.mvp.presenter.FootballMatchSituationPresenter(appComponent.apiService());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.MatchSituationFragment f) {
        // Most live-page presenters here take the activity first and the API second, the reverse
        // of the game-data ones above; MatchStatistic takes only the API.
        f.presenter = new app.core.module.mvp.presenter.MatchSituationPresenter(f.getActivity(), appComponent.apiService());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.MatchStatisticFragment f) {
        f.presenter = new app.core.module.mvp.presenter.MatchStatisticPresenter(appComponent.apiService());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.MatchTeamFragment f) {
        f.presenter = new app.common.core.mvp.presenter.MatchTeamPresenter(f.getActivity(), appComponent.apiService());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.MatchInformationFragment f) {
        f.presenter = new app.core.main.mvp.presenter.MatchInformationPresenter(f.getActivity(), appComponent.apiService());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.MatchAnalysisFragment f) {
        f.presenter = new app.core.main.mvp.presenter.MatchAnalysisPresenter(f.getActivity(), appComponent.apiService());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.OddsFragment f) {
        f.presenter = new com.seldanex.kangeqiu.mvp.presenter.OddsPresenter(f.getActivity(), appComponent.apiService());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.MatchPredictFragment f) {
        f.presenter = new app.core.module.mvp.presenter.MatchPredictPresenter();
    }

    public void injectChatFragment(com.seldanex.kangeqiu.ui.fragment.ChatFragment f) {
        f.mPresenter = new app.core.main.mvp.presenter.ChatPresenter(f.getActivity(), appComponent.apiService());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.MatchHotTopicFragment f) {
        // The hot-topic presenter is given the fragment itself as its first argument, not its
        // activity.
        f.presenter = new com.seldanex.kangeqiu.mvp.presenter.MatchHotTopicPresenter(f, appComponent.apiService());
    }

    public void inject(com.seldanex.kangeqiu.ui.fragment.ShareGameFragment f) {
        f.presenter = new app.core.main.mvp.presenter.SharePresenter(appComponent.apiService(), f.requireActivity());
    }
}
