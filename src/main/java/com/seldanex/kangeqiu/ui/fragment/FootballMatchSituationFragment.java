package com.seldanex.kangeqiu.ui.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.MatchEvents;
import com.seldanex.kangeqiu.bean.MatchScore;
import com.seldanex.kangeqiu.bean.MatchSituation;
import com.seldanex.kangeqiu.bean.MatchStatistics;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu11.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import d.m.a.g_2;
import d.m.a.k_2;

import app.core.main.base.BaseMvpFragment2;
import app.core.main.mvp.presenter.FootballMatchSituationPresenter;
import app.core.main.mvp.contract.FootballMatchSituationView;
import app.core.main.ui.fragment.MatchEventsFragment;
import app.core.main.ui.fragment.MatchLiveFragment;
import app.core.main.ui.fragment.MatchOverviewFragment;
import g.k.a.a.b;
import g.s.b.a.a.j_2;
import g.s.b.a.d.a;
import g.s.b.a.d.c_2;

import java.util.List;

/**
 * Football match situation page. It holds the overview in its own container and switches between
 * the events and live fragments with a segment tab.
 */
public class FootballMatchSituationFragment extends BaseMvpFragment2<FootballMatchSituationPresenter> implements FootballMatchSituationView, c_2, a {

    @BindView(R.id.id_fragment_match_situation_refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.stb_situation)
    public SegmentTabLayout mTabLayout;
    @BindView(R.id.fl_situation_container)
    public FrameLayout mContainer;
    public MatchLiveFragment liveFragment;
    public MatchEventsFragment eventFragment;
    public MatchOverviewFragment adFragment;
    public Match match;

    /**
     * The match is stored under "data" and read back in init. Without arguments, match stays null
     * and null is passed to the live fragment and the presenter.
     */
    public static FootballMatchSituationFragment newInstance(Match match) {
        FootballMatchSituationFragment fragment = new FootballMatchSituationFragment();
        Bundle data = new Bundle();
        data.putParcelable("data", match);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void inject() {
        getFragmentComponent().injectFootballMatchSituationFragment(this);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_football_match_situation;
    }

    @Override
    public void init() {

        if (getArguments() != null) {
            match = getArguments().getParcelable("data");
        }
        mRefresh.S(true);
        mRefresh.V(this);
        mRefresh.U(this);
        mRefresh.R(false);
        adFragment = MatchOverviewFragment.Companion.newInstance();
        eventFragment = MatchEventsFragment.Companion.newInstance();
        // All three children are created before any transaction, because the tab listener and
        // onResume use them directly.
        liveFragment = MatchLiveFragment.Companion.newInstance(match);
        g_2 fragmentManager = getChildFragmentManager();
        k_2 fragmentTransaction = fragmentManager.a();
        fragmentTransaction.b(R.id.fl_ad_container, adFragment);
        fragmentTransaction.h();

        mTabLayout.setTabData(mActivity.getResources().getStringArray(R.array.tab_match_situation));
        mTabLayout.setOnTabSelectListener(new b() {
            @Override
            public void C0(int position) {

            }

            @Override
            public void e2(int position) {
                k_2 trans = fragmentManager.a();
                // Tab 0 belongs to eventFragment and any other tab to liveFragment. Each branch
                // makes the opposite pair of calls to the other.
                if (position == 0) {
                    trans.u(eventFragment);
                    trans.o(liveFragment);

                } else {
                    trans.o(eventFragment);
                    trans.u(liveFragment);
                }
                trans.k();
            }
        });

        // Both fragments share one container under fixed tags. The calls after adding them match
        // tab 0, so the first view matches the first tab.
        k_2 transaction = fragmentManager.a();
        transaction.c(R.id.fl_situation_container, eventFragment, "mEventFragment");
        transaction.c(R.id.fl_situation_container, liveFragment, "mLiveFragment");
        transaction.u(eventFragment);
        transaction.o(liveFragment);
        transaction.k();

    }

    @Override
    public void finishRefreshing() {
        if (mRefresh.K()) {
            mRefresh.A();
        }
    }

    @Override
    public void showEvents(List<MatchEvents> data) {
        if (eventFragment != null) {
            eventFragment.setEvents(data);
        }
    }

    @Override
    public void showSituations(List<MatchSituation> data) {
        // Null or empty lists are skipped, so the last situations shown stay in place.
        if (liveFragment != null && data != null && !data.isEmpty()) {
            liveFragment.setSituations(data);
        }
    }

    public void setAd(Ad ad) {
        if (adFragment != null) {
            adFragment.setAd(ad);
        }
    }

    @Override
    public void showStatistics(List<MatchStatistics> data) {
        if (adFragment != null) {
            adFragment.setStatistics(data);
        }
    }

    @Override
    public void showScore(MatchScore score) {
        if (adFragment != null) {
            adFragment.setScore(score);
        }
    }

    /**
     * Guarded because the presenter may not be injected yet. It makes the same call that
     * setUserVisibleHint makes when the page becomes visible.
     */
    @Override
    public void k1(j_2 refreshLayout) {
        if (mPresenter != null) {
            mPresenter.refresh(true);
        }
    }

    @Override
    public void G0(j_2 refreshlayout) {
        mPresenter.loadMore();
    }

    @Override
    public void finishLoading() {
        mRefresh.w();
    }

    /**
     * The host must be GameVideoPlayActivity, or the cast throws.
     */
    @Override
    public void showLoading() {
        ((GameVideoPlayActivity) mActivity).showLoading();
    }

    @Override
    public void hideLoading() {
        ((GameVideoPlayActivity) mActivity).hideLoading();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The presenter is told about the visibility change before super runs.
        if (mPresenter != null) {
            mPresenter.refresh(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * adFragment and mPresenter are used without null checks, so init must have run. The match is
     * set before the presenter becomes active.
     */
    @Override
    public void onResume() {
        super.onResume();
        adFragment.setMatch(match);
        mPresenter.setMatch(match);
        mPresenter.setActive(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.setActive(false);
    }
}
