/*
 * Shows a refreshable list in a RecyclerViewEmptySupport that the presenter fills, with a title
 * row and dividers that depend on the channel. init reads ballType and channel from the arguments
 * that newInstance stores, configures the list, hands it to the presenter and starts the first
 * load. The presenter reports back through showLoading, showEmpty and showError, which change only
 * the image, text and refresh button inside the empty view. Whether that view is visible is left
 * to the list it was given to. Pull-to-refresh, the refresh button and a type-9 RefreshPageEvent
 * all reach presenter.loadData through autoRefresh and onRefresh.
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

import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import androidx.recyclerview.widget.DividerItemDecoration;
import app.common.core.base.BaseMvpFragment;
import com.sports.app.event.RefreshPageEvent;
import app.common.core.mvp.presenter.DataPointsPresenter;
import app.common.core.mvp.view.DataPointsView;
import app.common.core.util.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDataBasketballPointsFragment extends BaseMvpFragment<DataPointsPresenter> implements DataPointsView, OnRefreshListener {

    @BindView(R.id.srl_data_points_league)
    public SmartRefreshLayout layoutLeague;

    @BindView(R.id.ll_data_points_title)
    public LinearLayout layoutTitle;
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

    /**
     * Both ids go into the arguments bundle so that init can read them back; without them init
     * skips the list setup and the first load, and only wires the refresh listener, the button and
     * EventBus.
     */
    public static GameDataBasketballPointsFragment newInstance(int ballType, int channel) {
        GameDataBasketballPointsFragment fragment = new GameDataBasketballPointsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ballType", ballType);
        bundle.putInt("channel", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInject() {
        getComponent().inject(this);
    }

    /**
     * Hides the text and shows the refresh button, choosing the service image when
     * NetworkUtils.isNetworkAvailable is true and the no-network image otherwise; showLoading
     * makes the text visible again.
     */
    @Override
    public void showError() {
        mBtnRefresh.setVisibility(View.VISIBLE);
        mTVSupport.setVisibility(View.GONE);
        mIVSupport.setImageResource(NetworkUtils.isNetworkAvailable(mActivity) ? R.mipmap.ic_service_exception : R.mipmap.ic_not_network);
    }

    /**
     * Ends the running pull-to-refresh, passing enabled as SmartRefreshLayout's success flag.
     */
    @Override
    public void setRefreshEnabled(boolean enabled) {
        layoutLeague.finishRefresh(enabled);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_data_basketball_points;
    }

    /**
     * The empty view, layout manager and decoration are all set before presenter.setRecyclerView,
     * so the presenter receives a list that is ready, and loadData runs last. Channel 58 shows the
     * title row and other channels leave it as the layout declares. Every channel except 40 gets a
     * divider, where 1 is DividerItemDecoration.VERTICAL.
     */
    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            int ballType = bundle.getInt("ballType", 0);
            int channel = bundle.getInt("channel", 0);
            if (channel == 58) {
                layoutTitle.setVisibility(View.VISIBLE);
            }
            presenter.setBallType(ballType);
            presenter.setChannel(channel);
            listLeague.setEmptyView(layoutEmpty);
            listLeague.setLayoutManager(new LinearLayoutManager(mActivity));
            if (channel != 40) {
                listLeague.addItemDecoration(new DividerItemDecoration(mActivity, 1));
            }
            presenter.setRecyclerView(listLeague);
            loadData();
        }

        layoutLeague.setOnRefreshListener(this);
        layoutLeague.setEnableLoadMore(false);

        // The refresh button makes the same layoutLeague.autoRefresh() call as a type-9
        // RefreshPageEvent, not a direct presenter load.
        mBtnRefresh.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            layoutLeague.autoRefresh();
        });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadData();
    }

    @Override
    public void loadData() {
        presenter.loadData();
    }

    /**
     * Switches the empty view to its no-data form; with the button hidden, a pull is the only
     * manual way to reload.
     */
    @Override
    public void showEmpty() {
        mIVSupport.setImageResource(R.mipmap.nodata_football1);
        mTVSupport.setText("");
        mBtnRefresh.setVisibility(View.GONE);
    }

    /**
     * The cast requires R.drawable.loading to be an AnimationDrawable and start is needed for it
     * to play; the text is made visible because showError hides it.
     */
    @Override
    public void showLoading() {
        mIVSupport.setImageResource(R.drawable.loading);
        ((AnimationDrawable) mIVSupport.getDrawable()).start();
        mTVSupport.setText(com.renleria.base.R.string.loading);
        mTVSupport.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters before destruction so that no later RefreshPageEvent reaches this fragment.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; only type 9 acts, and autoRefresh shows the header and then
     * calls onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(RefreshPageEvent event) {
        if (event.type == 9) {
            layoutLeague.autoRefresh();
        }
    }
}
