/*
 * Loads a football standings table and feeds it to the view through one adapter that is kept
 * across reloads. The setters for ballType, channel and id must be called before requestData,
 * which sends those values and the season for that channel and id to the API. A result sets the
 * adapter's mode from data.type, toggles the title row and replaces the list.
 */
package com.sports.app.mvp.presenter;

import android.content.Context;
import android.view.View;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.GameDataPointsAdapter;
import com.seldanex.kangeqiu.bean.GameDataPoints;
import com.sports.app.mvp.view.GameDataFootballPointsView;

import app.client.main.api.NewsApi;
import app.core.common.mvp.presenter.GameDataContainerPresenter;

/**
 * 足球数据 积分榜：联赛积分 (type 1, league rows) or 杯赛 小组赛/淘汰赛.
 */
public class GameDataFootballPointsPresenter extends BaseRxPresenter<GameDataFootballPointsView> {

    public final NewsApi apiService;
    public final Context context;
    public GameDataPointsAdapter adapter;
    public int ballType;
    public int channel;
    public int id;

    public GameDataFootballPointsPresenter(NewsApi apiService, Context context) {
        this.apiService = apiService;
        this.context = context;
    }

    public void setBallType(int ballType) {
        this.ballType = ballType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void requestData() {
        // Only the first request creates the adapter and shows the loading state. Later calls
        // reuse the adapter, so a refresh keeps the current rows until new ones arrive.
        if (adapter == null) {
            adapter = new GameDataPointsAdapter(context);
            mView.setListAdapter(adapter);
            mView.showLoading();
        }
        // The season is derived from the same channel and id, so both must be set before this
        // call.
        addSubscribe(apiService.getDataPoints(ballType, channel, id, GameDataContainerPresenter.getSeason(channel, id))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<GameDataPoints>() {
                    @Override
                    public void onNext(GameDataPoints data) {
                        // The view may be detached before the response arrives, and in that case
                        // both callbacks do nothing.
                        if (mView == null) return;
                        mView.setRefreshing(true);
                        // 1 = 联赛: one row a team under the title row
                        adapter.setMode(data.type == 1 ? 1001 : 0);
                        mView.setTitleVisibility(data.type == 1 ? View.VISIBLE : View.GONE);
                        adapter.setPointsList(data.score);
                        // The empty state is checked after setPointsList, so an empty score list
                        // from the server shows the empty view.
                        if (adapter.getItemCount() == 0) {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView == null) return;
                        // On failure the refresh indicator is stopped before the error state is
                        // shown.
                        mView.setRefreshing(false);
                        mView.showError();
                    }
                }));
    }
}
