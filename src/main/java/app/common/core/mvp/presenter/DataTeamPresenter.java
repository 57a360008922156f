/*
 * Loads the team ranking for ballType, channel and id, ordered by the sort field the user picked
 * from tabs the server itself sends. The first loadData creates the adapter and gives it to the
 * view, and later calls from a refresh or from selectIndex reuse it. Each response carries the
 * list of sort fields, and the tabs are rebuilt and the choice reset to the first only when that
 * list's ids change. requestSeq tags each request so that only the newest request's response or
 * error reaches the view.
 */
package app.common.core.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.GameDataFootballTeamContentAdapter;
import com.seldanex.kangeqiu.bean.DataFootballTeam;
import com.seldanex.kangeqiu.bean.DataSortBean;
import app.common.core.mvp.view.DataTeamView;

import app.client.main.api.NewsApi;
import app.core.common.mvp.presenter.GameDataContainerPresenter;

import java.util.List;

/**
 * 篮球数据 球队榜：排序字段 tabs over one list; the server orders the list by the chosen field.
 */
public class DataTeamPresenter extends BaseRxPresenter<DataTeamView> {

    public final NewsApi apiService;
    public final Context context;
    public GameDataFootballTeamContentAdapter adapter;
    /**
     * The sort tabs from the last response, null until the first response arrives.
     */
    public List<DataSortBean> sorts;
    /**
     * The index into sorts of the chosen tab; it is sent as that tab's id.
     */
    public int sortIndex;
    public int ballType;
    public int channel;
    public int id;
    /**
     * Incremented by each loadData; a response whose captured number no longer matches is dropped.
     */
    private int requestSeq;

    public DataTeamPresenter(NewsApi apiService, Context context) {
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

    public void loadData() {
        // The first call needs an attached view, because the adapter is handed to mView here.
        if (adapter == null) {
            adapter = new GameDataFootballTeamContentAdapter(context);
            mView.setAdapter(adapter);
            mView.showLoading();
        }
        // Before any tabs arrive, or with an index past the list, the sort id is 0; with tab ids
        // [5, 7] and sortIndex 1 the request sends 7.
        int sort = sorts == null || sortIndex >= sorts.size() ? 0 : sorts.get(sortIndex).id;
        // Two quick tab taps start requests 3 and 4; if request 3 answers last, its seq 3 differs
        // from requestSeq 4 and the answer is ignored.
        final int seq = ++requestSeq;
        addSubscribe(apiService.getDataTeam(ballType, channel, id, GameDataContainerPresenter.getSeason(channel, id), sort)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<DataFootballTeam>() {
                    @Override
                    public void onNext(DataFootballTeam data) {
                        if (mView == null || seq != requestSeq) return;
                        mView.setRefreshEnabled(true);
                        // The tabs are kept while their ids are unchanged, so a refresh does not
                        // reset the user's choice.
                        if (!sameSorts(data.sort_field)) {
                            sorts = data.sort_field;
                            sortIndex = 0;
                            mView.setSortList(sorts);
                        }
                        // The page's data area shows only when there is at least one sort tab.
                        mView.showData(sorts != null && !sorts.isEmpty());
                        // A tab label is set only when the index is in range.
                        if (sorts != null && sortIndex < sorts.size()) {
                            mView.setValue(sorts.get(sortIndex).name);
                        }
                        adapter.setSportType(ballType);
                        adapter.setShowDetail(data.type == 1);
                        adapter.setTeams(data.list);
                        mView.showContentList(data.list != null && !data.list.isEmpty());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView == null || seq != requestSeq) return;
                        mView.setRefreshEnabled(false);
                        mView.showError();
                    }
                }));
    }

    /** A tap on a sort tab: reload ordered by that field. */
    public void selectIndex(int index) {
        // A tap on the current tab, on an index out of range, or before any tabs exist does
        // nothing.
        if (index == sortIndex || sorts == null || index >= sorts.size()) return;
        sortIndex = index;
        // The label changes at once, before the reload answers.
        mView.setValue(sorts.get(index).name);
        loadData();
    }

    /**
     * Compares ids in order only: two null lists match, one null list does not, and [5, 7] against
     * [7, 5] differ.
     */
    private boolean sameSorts(List<DataSortBean> list) {
        if (sorts == null || list == null) return sorts == list;
        if (sorts.size() != list.size()) return false;
        for (int i = 0; i < list.size(); i++) {
            if (sorts.get(i).id != list.get(i).id) return false;
        }
        return true;
    }
}
