/*
 * Shows a standings list for one ball type, channel and id. The presenter does the requests and
 * calls back through the view methods here. Those calls fill the list and switch the support area
 * between loading, empty and error states. The three values travel in the argument bundle from
 * newInstance to init, which hands them to the presenter before the first request, so the setters
 * must run before loadData.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.seldanex.kangeqiu.adapter.GameDataPointsAdapter;
import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.common.core.base.BaseMvpFragment;
import com.sports.app.event.RefreshPageEvent;
import com.sports.app.mvp.presenter.GameDataFootballPointsPresenter;
import com.sports.app.mvp.view.GameDataFootballPointsView;
import app.common.core.util.NetworkUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Standings list screen. Ball type, channel and id come only from the arguments written by
 * newInstance. Data is requested from init, from the refresh layout callback onRefresh, from the
 * refresh button, or from a type 9 RefreshPageEvent.
 */
public class GameDataFootballPointsFragment extends BaseMvpFragment<GameDataFootballPointsPresenter> implements
        GameDataFootballPointsView, OnRefreshListener {

    @BindView(R.id.ll_data_points_title)
    public LinearLayout layoutTitle;
    @BindView(R.id.srl_data_points_league)
    public SmartRefreshLayout layoutLeague;
    @BindView(R.id.rv_empty_support)
    public RecyclerViewEmptySupport listLeague;
    @BindView(R.id.layout_rv_support)
    public LinearLayout layoutEmpty;
    @BindView(R.id.iv_rv_support)
    public ImageView mIVSupport;
    @BindView(R.id.tv_rv_support)
    public TextView mTVSupport;
    @BindView(R.id.btn_refresh)
    public ImageButton mBtnRefresh;

    public GameDataFootballPointsFragment() {
    }

    /**
     * Country is stored under the "channel" key and season under "id". init reads the same keys,
     * so renaming one side alone makes init fall back to 0.
     */
    public static GameDataFootballPointsFragment newInstance(int ballType, int country, int season) {
        GameDataFootballPointsFragment fragment = new GameDataFootballPointsFragment();
        Bundle args = new Bundle();
        args.putInt("ballType", ballType);
        args.putInt("channel", country);
        args.putInt("id", season);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showError() {
        // The error state shows the retry button and hides the message text, leaving only the
        // image to tell the user what failed.
        mBtnRefresh.setVisibility(View.VISIBLE);
        mTVSupport.setVisibility(View.GONE);

        // A connected device means the request failed at the server, so the service exception
        // image is used; no connection picks the no-network image.
        mIVSupport.setImageResource(NetworkUtils.isNetworkConnected(mActivity) ?
                R.mipmap.ic_service_exception : R.mipmap.ic_not_network);
    }

    @Override
    public void setTitleVisibility(int visibility) {
        layoutTitle.setVisibility(visibility);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The flag is passed to SmartRefreshLayout's finishRefresh as its success argument; either
        // way the running refresh animation ends.
        layoutLeague.finishRefresh(refreshing);
    }

    @Override
    public void setListAdapter(GameDataPointsAdapter adapter) {
        // The empty view is attached before the adapter so the list has it from its first data.
        // Each call also replaces any earlier layout manager with a new LinearLayoutManager.
        listLeague.setEmptyView(layoutEmpty);
        listLeague.setLayoutManager(new LinearLayoutManager(mActivity));
        listLeague.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_data_football_points;
    }

    @Override
    public void init() {
        Bundle args = getArguments();
        // With no arguments the presenter is never configured and no first request is made, but
        // the listeners and the EventBus registration below still happen.
        if (args != null) {
            int ballType = args.getInt("ballType", 0);
            int channel = args.getInt("channel", 0);
            int id = args.getInt("id", 0);
            mPresenter.setBallType(ballType);
            mPresenter.setChannel(channel);
            mPresenter.setId(id);
            loadData();
        }

        layoutLeague.setOnRefreshListener(this);
        layoutLeague.setEnableLoadMore(false);

        // The button goes through autoRefresh rather than the presenter, so the pull-to-refresh
        // indicator shows and onRefresh makes the request.
        mBtnRefresh.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            layoutLeague.autoRefresh();
        });
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.requestData();
    }

    @Override
    public void loadData() {
        mPresenter.requestData();
    }

    @Override
    public void showEmpty() {
        // The empty state shows the no-data image with no text and hides the retry button.
        mTVSupport.setText("");
        mIVSupport.setImageResource(R.mipmap.nodata_football1);
        mBtnRefresh.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // R.drawable.loading must inflate to an AnimationDrawable, or the cast on the next line
        // throws ClassCastException; start then runs its frames.
        mIVSupport.setImageResource(R.drawable.loading);
        ((AnimationDrawable) mIVSupport.getDrawable()).start();
        mTVSupport.setText(com.renleria.base.R.string.loading);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super ends event delivery, so onRefreshPage cannot reach the views
        // after the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(RefreshPageEvent event) {
        // Only events of type 9 reload this list; any other type is ignored here.
        if (event.type == 9){
            layoutLeague.autoRefresh();
        }
    }
}
