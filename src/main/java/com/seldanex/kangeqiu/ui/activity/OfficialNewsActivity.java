/*
 * Shows a pull-to-refresh list of official news and hands all loading and row handling to
 * OfficialNewsPresenter. The activity registers itself for refresh, load-more and item clicks in
 * initView, then forwards each event to the presenter. The presenter pushes back the adapter to
 * show through showNews and ends the spinners through hideRefreshing. initData is empty because
 * the presenter fetches the content.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.seldanex.kangeqiu.base.BaseMVPActivity;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.main.mvp.presenter.OfficialNewsPresenter;
import app.core.main.mvp.view.OfficialNewsView;

public class OfficialNewsActivity extends BaseMVPActivity<OfficialNewsPresenter> implements OfficialNewsView, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Filled by OfficialNewsActivity_ViewBinding, which throws if R.id.srl_news is missing from
     * the layout or is not a SmartRefreshLayout.
     */
    @BindView(R.id.srl_news)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_official_news)
    public ListView newsList;

    /**
     * Adds no extras because nothing in this activity reads its intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, OfficialNewsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_official_news;
    }

    @Override
    public void injectDependencies() {
        createComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar(getString(R.string.mine_message));
        // Sets a white toolbar background, taken from the video player library's colour resources,
        // with colorText for the title.
        initToolbarColor(getResources().getColor(com.dueeeke.videoplayer.R.color.white), getResources().getColor(R.color.colorText));
        initNavigationIcon(R.mipmap.ic_nav_back);
        // The activity itself serves as the refresh, load-more and row-click listener, so each
        // gesture reaches the matching override below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        newsList.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * The refreshLayout parameter shadows the field of the same name, and neither is used; the
     * method only asks the presenter for more items.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();

    }

    /**
     * Same shadowing as in onLoadMore. Reloading is left entirely to the presenter.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    /**
     * Both spinners are stopped in one call, so the presenter can use this single callback after
     * either a refresh or a load-more.
     */
    @Override
    public void hideRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The presenter owns the adapter, and calling this again replaces the list's current adapter.
     */
    @Override
    public void showNews(BaseAdapter adapter) {
        newsList.setAdapter(adapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Records the click for analytics first, then passes the row position i to the presenter
        // unchanged.
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
        presenter.onItemClicked(i);
    }
}
