/*
 * Fetches a match's intelligence and shows one team's favourable and unfavourable lists plus the
 * shared neutral list through an adapter it owns. The stored response and the home flag together
 * decide what show displays, so switching team tabs redraws from memory without a new request.
 * setFootball has to come before the first show, because it also resets which team is selected.
 */
package app.core.main.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.MatchInformationAdapter;
import com.seldanex.kangeqiu.bean.MatchInformation;
import com.seldanex.kangeqiu.bean.MatchInformationTeam;

import app.client.main.api.NewsApi;
import app.core.main.mvp.contract.MatchInformationView;

/**
 * Intelligence: the chosen team's favourable and unfavourable news, and the neutral ones. The
 * first tab is the home team for football and the visiting team otherwise.
 */
public class MatchInformationPresenter extends BaseRxPresenter<MatchInformationView> {
    private final NewsApi api;
    private final MatchInformationAdapter adapter;
    private MatchInformation information;
    private int matchId;
    private boolean football;
    /**
     * True shows information.home, false information.visit; setFootball starts it at the home team
     * for football and at the visiting team otherwise.
     */
    private boolean home;
    private boolean adapterSet;

    public MatchInformationPresenter(Context context, NewsApi api) {
        this.api = api;
        this.adapter = new MatchInformationAdapter(context);
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setFootball(boolean football) {
        this.football = football;
        this.home = football;
    }

    public void selectHomeTeam() {
        home = true;
        show();
    }

    public void selectVisitingTeam() {
        home = false;
        show();
    }

    private void show() {
        // Before the first response a tab switch only records the choice; onNext later shows that
        // team.
        if (information == null) return;
        MatchInformationTeam team = home ? information.home : information.visit;
        // A team missing from the response gives the adapter null lists; the neutral list is the
        // same on both tabs.
        adapter.setFavorableList(team == null ? null : team.good);
        adapter.setUnfavorableList(team == null ? null : team.bad);
        adapter.setNeutralList(information.neutral);
        adapter.notifyDataSetChanged();
    }

    public void loadData(boolean visible) {
        if (!visible || mView == null) return;
        // Only the first load shows the loading screen; refreshes keep the current content on
        // screen.
        final boolean loading = information == null;
        if (loading) mView.showLoading();
        HttpSubscriber<MatchInformation> subscriber = new HttpSubscriber<MatchInformation>() {
            @Override
            public void onNext(MatchInformation data) {
                if (mView == null) return;
                information = data;
                if (!adapterSet) {
                    adapterSet = true;
                    mView.setAdapter(adapter);
                }
                show();
                mView.showContent();
                if (loading) mView.hideLoading();
                mView.finishRefresh();
            }

            @Override
            public void onError(ApiException e) {
                // On failure the earlier content stays, and only the loading and refresh
                // indicators end.
                if (mView == null) return;
                if (loading) mView.hideLoading();
                mView.finishRefresh();
            }
        };
        api.getMatchInformation(matchId)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(subscriber);
        addSubscribe(subscriber);
    }
}
