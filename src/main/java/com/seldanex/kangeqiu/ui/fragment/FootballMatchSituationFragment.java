/*
 * Match situation screen. It reads the Match from its arguments and keeps an overview child in
 * fl_ad_container. A segment tab switches fl_situation_container between an events child at
 * position 0 and a live child at any other position. The presenter pushes events, situations,
 * statistics and score through the view callbacks, and each is forwarded to the matching child.
 * Pull-to-refresh and visibility changes call presenter.refresh, and onResume and onPause pass the
 * match to the presenter and switch its active flag.
 */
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.main.base.BaseMvpFragment2;
import app.core.main.mvp.presenter.FootballMatchSituationPresenter;
import app.core.main.mvp.contract.FootballMatchSituationView;
import app.core.main.ui.fragment.MatchEventsFragment;
import app.core.main.ui.fragment.MatchLiveFragment;
import app.core.main.ui.fragment.MatchOverviewFragment;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FootballMatchSituationFragment extends BaseMvpFragment2<FootballMatchSituationPresenter> implements FootballMatchSituationView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.id_fragment_match_situation_refresh)
    public SmartRefreshLayout mRefresh;
    @BindView(R.id.stb_situation)
    public SegmentTabLayout mTabLayout;
    @BindView(R.id.fl_situation_container)
    public FrameLayout mContainer;
    /**
     * All three children are created in init and stay null before it, which is why the forwarding
     * methods check them.
     */
    public MatchLiveFragment liveFragment;
    public MatchEventsFragment eventFragment;
    public MatchOverviewFragment adFragment;
    /**
     * This stays null if the fragment was created without arguments.
     */
    public Match match;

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
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        // Load-more starts disabled, so onLoadMore and finishLoading only matter if it is enabled
        // elsewhere.
        mRefresh.setEnableLoadMore(false);
        adFragment = MatchOverviewFragment.Companion.newInstance();
        eventFragment = MatchEventsFragment.Companion.newInstance();
        liveFragment = MatchLiveFragment.Companion.newInstance(match);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The overview child has its own container, so it stays visible whichever tab is selected.
        fragmentTransaction.add(R.id.fl_ad_container, adFragment);
        fragmentTransaction.commit();

        mTabLayout.setTabData(mActivity.getResources().getStringArray(R.array.tab_match_situation));
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                // Position 0 shows events; any other position shows the live child.
                if (position == 0) {
                    trans.show(eventFragment);
                    trans.hide(liveFragment);

                } else {
                    trans.hide(eventFragment);
                    trans.show(liveFragment);
                }
                // commitNowAllowingStateLoss applies the switch at once and is not rejected after
                // the state has been saved.
                trans.commitNowAllowingStateLoss();
            }
        });

        // Both children are added with tags and events are shown first, matching tab position 0.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_situation_container, eventFragment, "mEventFragment");
        transaction.add(R.id.fl_situation_container, liveFragment, "mLiveFragment");
        transaction.show(eventFragment);
        transaction.hide(liveFragment);
        transaction.commitNowAllowingStateLoss();

    }

    @Override
    public void finishRefreshing() {
        // finishRefresh is called only while a refresh is running.
        if (mRefresh.isRefreshing()) {
            mRefresh.finishRefresh();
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
        // Null or empty situations leave the live list unchanged, whereas showEvents passes its
        // data on even when it is null.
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

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            // A pull-to-refresh always asks for a refresh with true, while setUserVisibleHint
            // passes the current visibility instead.
            mPresenter.refresh(true);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mPresenter.loadMore();
    }

    @Override
    public void finishLoading() {
        mRefresh.finishLoadMore();
    }

    /**
     * The host activity must be a GameVideoPlayActivity; any other host throws ClassCastException
     * here and in hideLoading.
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
        // This can be called before injection, hence the null check; the visibility is passed on
        // as the refresh flag.
        if (mPresenter != null) {
            mPresenter.refresh(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onResume() {
        super.onResume();
        // On every resume the match is given to the overview child and the presenter before the
        // presenter is marked active; onPause marks it inactive again.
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
