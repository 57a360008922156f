/*
 * Lists the matches of one event, with pull-to-refresh at the top and load-more at the bottom; the
 * presenter owns the adapter and the data. The arguments eid, isHot and matchId set the
 * presenter's filter and the selected match, and refreshWith replaces all three later. Scrolling
 * near either end asks the presenter for earlier or later matches. Tapping a row selects it and
 * posts the Match on EventBus. The presenter reports back through showLoading, showEmpty,
 * showError and the refresh-state setters, which update the empty view and the refresh layout.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.main.base.BaseMvpFragment2;
import app.core.common.event.NetworkErrorEvent;
import app.core.common.mvp.presenter.GameRecommendListPresenter;
import app.core.common.mvp.view.GameRecommendListView;
import app.common.core.util.NetworkUtils;
import app.widget.recycler.divider.DividerBuilder;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 赛事数据列表
 */

public class GameRecommendListFragment extends BaseMvpFragment2<GameRecommendListPresenter>
        implements GameRecommendListView, OnLoadMoreListener, OnRefreshListener {

    /**
     * Last position passed to scrollToPosition. onScrolled hides the today button once it is on
     * screen; for example, a stored 20 with items 18–25 visible hides the button.
     */
    public int firstVisiblePosition= 0;
    // 首个可见比赛的时间
    public long matchTime;
    /**
     * Stays "0" until the arguments or refreshWith replace it.
     */
    public String eid = "0";
    // 是否热门赛事
    public int hotFlag = 1;
    @BindView(R.id.srl_game_list)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_empty_support)
    public RecyclerViewEmptySupport mRVGame;
    @BindView(R.id.layout_rv_support)
    public LinearLayout layoutEmptySupport;
    @BindView(R.id.iv_rv_support)
    public ImageView mIVSupport;
    @BindView(R.id.tv_rv_support)
    public TextView mTVSupport;
    @BindView(R.id.btn_refresh)
    public ImageButton mBtnRefresh;
    @BindView(R.id.tv_today)
    public TextView mToday;
    /**
     * Selected match id, which setupRecyclerView, item taps and refreshWith pass to
     * presenter.selectMatch.
     */
    public int matchId;
    @BindView(R.id.iv_game_list_calendar)
    public ImageView ivCalendar;

    public GameRecommendListFragment() {

    }

    /**
     * The hot flag is stored under "isHot", the key that init reads back.
     */
    public static GameRecommendListFragment newInstance(String eid, int hotFlag, int matchId) {
        GameRecommendListFragment gameRecommendListFragment = new GameRecommendListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("eid", eid);
        bundle.putInt("isHot", hotFlag);
        bundle.putInt("matchId", matchId);
        gameRecommendListFragment.setArguments(bundle);
        return gameRecommendListFragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    /**
     * Attaches the presenter's adapter, applies the current selection and sets the row click
     * handler. The handler reads the row position from the view tag, which must hold an Integer.
     * It then updates matchId, reselects, and posts the Match itself as an EventBus event.
     */
    public void setupRecyclerView() {
        mRVGame.setEmptyView(layoutEmptySupport);
        mRVGame.setLayoutManager(new LinearLayoutManager(mActivity));
        mRVGame.setAdapter(presenter.getAdapter());
        mRVGame.addItemDecoration(new DividerBuilder(10).build());
        presenter.getAdapter().notifyDataSetChanged();
        Log.i("answer","比赛id："+matchId);
        presenter.selectMatch(matchId);
        presenter.getAdapter().setItemClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            int position = (int) view.getTag();
            Match match = presenter.getAdapter().getMatch(position);
            matchId=match.getMid();
            presenter.selectMatch(matchId);
            EventBus.getDefault().post(match);
        });
    }

    /**
     * The selection is set before loadData, so the reloaded list can show the new match as
     * selected.
     */
    public void refreshWith(String eventId, int matchId, int hotFlag) {
        this.eid = eventId;
        this.matchId = matchId;
        this.hotFlag = hotFlag;

        presenter.setEid(eid);
        presenter.setHotFlag(hotFlag);
        presenter.selectMatch(matchId);
        presenter.loadData();
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showError() { // 请求错误
        mTVSupport.setText(null);
        mBtnRefresh.setVisibility(View.VISIBLE);

        if (NetworkUtils.isNetworkConnected(mActivity)) { // 网络连接，服务器异常
            mIVSupport.setImageResource(R.mipmap.ic_service_exception);
        } else { // 无网
            mIVSupport.setImageResource(R.mipmap.ic_not_network);
            EventBus.getDefault().post(new NetworkErrorEvent());
        }
    }

    @Override
    public void setRefreshState(boolean enable) {
        mRefreshLayout.finishRefresh(enable);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void setLoadMoreState(boolean enable) {
        mRefreshLayout.setNoMoreData(enable);
    }

    @Override
    public void init() {
        ivCalendar.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            eid = bundle.getString("eid");
            // Bundle.getInt returns 0 for a missing key, so a bundle without "isHot" gives 0, not
            // the default 1.
            hotFlag = bundle.getInt("isHot");
            matchId = bundle.getInt("matchId");
            Log.i("answer","比赛id1："+matchId);
            presenter.setEid(eid);
            presenter.setHotFlag(hotFlag);
        }

        // Runs even without arguments, using eid "0" and hotFlag 1.
        presenter.loadData();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRVGame.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mLogger.log("newState:" + newState);
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearManager != null) {
                    int firstVisible = linearManager.findFirstVisibleItemPosition();
                    int lastVisible = linearManager.findLastVisibleItemPosition();
                    // Records the start time of the first visible match on every scroll step.
                    matchTime = presenter.getMatch(firstVisible).getMatchTime();
                    if (firstVisible < 5 && dy < 0) {
                        presenter.loadPrevious();
                    }
                    if (mRVGame.getAdapter() != null && lastVisible >= mRVGame.getAdapter().getItemCount() - 1 && dy > 0) {
                        presenter.loadMore();
                    }
                    if (firstVisible <= firstVisiblePosition && firstVisiblePosition <= lastVisible) {
                        mToday.setVisibility(View.GONE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        setupRecyclerView();
    }

    @Override
    public void setFinishState(boolean enable) {
        mRefreshLayout.finishLoadMore(enable);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadPrevious();
    }

    @Override
    public void showEmpty() { // 没有数据
        mIVSupport.setImageResource(R.mipmap.page_kong);
        mTVSupport.setText(R.string.empty);
        mTVSupport.setTextColor(mActivity.getResources().getColor(R.color.colorTextHint));
    }

    @Override
    public void showLoading() {
        mIVSupport.setImageResource(R.drawable.loading);
        ((AnimationDrawable) mIVSupport.getDrawable()).start();
        mTVSupport.setText(com.renleria.base.R.string.loading);
    }

    @OnClick({R.id.tv_today})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.tv_today) {
            // The presenter decides the target position and comes back through scrollToPosition.
            presenter.scrollToToday();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }

    @Override
    public void scrollToPosition(int position, int positionOffset) {
        this.firstVisiblePosition=position;
        if (mRVGame.getLayoutManager() != null) {
            ((LinearLayoutManager) mRVGame.getLayoutManager()).scrollToPositionWithOffset(position, positionOffset);
        }
    }
}
