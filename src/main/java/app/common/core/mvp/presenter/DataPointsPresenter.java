/*
 * Fetches the points table for the current ball type and channel and hands it to the adapter that
 * setRecyclerView put on the list. The caller sets ballType and channel and calls setRecyclerView
 * before loadData; without an adapter the request still goes out, but onNext drops its result. The
 * season comes from GameDataContainerPresenter.getSeason with id 0, the same 0 passed as the
 * request's third argument. A success turns refresh on and shows the empty state when no rows
 * remain; a failure turns refresh off and shows the error state.
 */
package app.common.core.mvp.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.GameDataPointsAdapter;
import com.seldanex.kangeqiu.bean.GameDataPoints;

import app.client.main.api.NewsApi;
import app.common.core.mvp.view.DataPointsView;
import app.core.common.mvp.presenter.GameDataContainerPresenter;

/**
 * 篮球数据 积分榜：the table goes into the page's list through the points adapter.
 */
public class DataPointsPresenter extends BaseRxPresenter<DataPointsView> {

    public final NewsApi apiService;
    public GameDataPointsAdapter adapter;
    public int ballType;
    public int channel;

    public DataPointsPresenter(NewsApi apiService) {
        this.apiService = apiService;
    }

    public void setBallType(int ballType) {
        this.ballType = ballType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        adapter = new GameDataPointsAdapter(recyclerView.getContext());
        recyclerView.setAdapter(adapter);
    }

    public void loadData() {
        // The loading state appears only on a first load, when the adapter holds no rows, so a
        // refresh keeps the rows already shown; with no adapter no loading state appears.
        if (adapter != null && adapter.getItemCount() == 0) {
            mView.showLoading();
        }
        addSubscribe(apiService.getDataPoints(ballType, channel, 0, GameDataContainerPresenter.getSeason(channel, 0))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<GameDataPoints>() {
                    @Override
                    public void onNext(GameDataPoints data) {
                        // By the time the response arrives the view may be detached, and a null
                        // adapter means setRecyclerView was never called.
                        if (mView == null || adapter == null) return;
                        mView.setRefreshEnabled(true);
                        // The adapter's mode follows the response type, 1001 for type 1 and 0 for
                        // anything else, and is set before the rows are handed over.
                        adapter.setMode(data.type == 1 ? 1001 : 0);
                        adapter.setPointsList(data.score);
                        // The count is read after the new rows are set, so the empty state
                        // reflects this response.
                        if (adapter.getItemCount() == 0) {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView == null) return;
                        // Refresh stays off after a failure until a later success turns it on
                        // again.
                        mView.setRefreshEnabled(false);
                        mView.showError();
                    }
                }));
    }
}
