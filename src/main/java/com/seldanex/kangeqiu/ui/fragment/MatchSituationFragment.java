/*
 * Shows the live situation of a match in a RecyclerView wrapped in a pull-to-refresh layout, with
 * data handled by MatchSituationPresenter. newInstance packs the Match into the arguments and init
 * passes it to the presenter. The fragment implements MatchSituationView, whose methods install
 * the list adapter, toggle loading and end refresh animations. Visibility and lifecycle changes
 * are forwarded to the presenter through setUserVisible and setResumed, and load-more gestures
 * through loadMore.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldanex.kangeqiu.adapter.MatchSituationAdapter;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.core.main.base.BaseMvpFragment2;
import app.widget.recycler.divider.DividerBuilder;
import app.widget.recycler.divider.PinnedHeaderDecoration;
import app.core.module.mvp.contract.MatchSituationView;
import app.core.module.mvp.presenter.MatchSituationPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MatchSituationFragment extends BaseMvpFragment2<MatchSituationPresenter> implements MatchSituationView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rv_empty_support)
    public RecyclerViewEmptySupport lvSituation;
    @BindView(R.id.id_fragment_match_situation_refresh)
    public SmartRefreshLayout mRefresh;

    @Override
    public int getLayout() {
        return R.layout.fragment_match_situation;
    }

    /**
     * Loading display is delegated to the host, which must be a GameVideoPlayActivity.
     */
    @Override
    public void showLoading() {
        ((GameVideoPlayActivity)mActivity).showContentLoading();
    }

    public static MatchSituationFragment newInstance(Match match) {
        MatchSituationFragment matchIntelligenceFragment = new MatchSituationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", match);
        matchIntelligenceFragment.setArguments(bundle);
        return matchIntelligenceFragment;
    }

    @Override
    public void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Match match = arguments.getParcelable("data");
            // Without arguments the presenter receives no match at all.
            presenter.setMatch(match);
        }
        lvSituation.setNestedScrollingEnabled(true);

        mRefresh.setEnableRefresh(true);
        // onRefresh is handed to mRefresh. Its only effect is to mark the presenter as user-visible.
        mRefresh.setOnRefreshListener(this::onRefresh);
        mRefresh.setOnLoadMoreListener(this);
    }

    @Override
    public void hideLoading() {
        ((GameVideoPlayActivity)mActivity).hideContentLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.setUserVisible(true);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void injectDependencies() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void finishRefresh() {
        // Stops only the load-more animation; the pull-down animation is stopped in
        // finishLoadMore.
        mRefresh.finishLoadMore();
    }

    @Override
    public void finishLoadMore() {
        // finishRefresh is called only while a pull-down refresh is actually running.
        if (mRefresh.isRefreshing()) {
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // setResumed mirrors the fragment lifecycle to the presenter, after super in both onPause
        // and onResume.
        presenter.setResumed(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setResumed(true);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // presenter may still be null if the hint arrives before injectDependencies; the presenter
        // is updated before super runs.
        if (presenter != null) {
            presenter.setUserVisible(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showSituation(MatchSituationAdapter matchSituationAdapter) {
        // The adapter is installed only once; later calls with any adapter are ignored, so new
        // data must reach the list through the adapter already set.
        if (lvSituation.getAdapter() == null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity);
            lvSituation.setLayoutManager(layoutManager);
            lvSituation.setAdapter(matchSituationAdapter);
            PinnedHeaderDecoration itemDecoration = new DividerBuilder(11).build();
            itemDecoration.disableDrawHeader(false);
            lvSituation.addItemDecoration(itemDecoration);
            matchSituationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Forwards an ad to the presenter; the ad is dropped if the presenter is not injected yet.
     */
    public void requestAd(Ad ad) {
        if (presenter != null) {
            presenter.setAd(ad);
        }
    }
}
