/*
 * Loads one match's analysis and feeds it to a GameAnalysisAdapter that this presenter owns and
 * listens to for filter changes. The match id, sport, team names and logos are set first, then
 * loadData fetches; each success stores the response in data, and showRecords pushes the tables
 * and the three record lists to the adapter. Ticking a filter box comes back through
 * onFilterChanged, which saves the flag and redraws from the stored response, so filtering needs
 * no new request. Each filter builds a copy and leaves the stored response intact, so unticking
 * restores the full list.
 */
package app.core.main.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.GameAnalysisAdapter;
import com.seldanex.kangeqiu.bean.GameAnalysisData;
import com.seldanex.kangeqiu.bean.GameAnalysisRecordData;
import com.seldanex.kangeqiu.bean.GameHistoryData;

import java.util.ArrayList;

import app.client.main.api.NewsApi;
import app.core.main.mvp.contract.MatchAnalysisView;

/**
 * Analysis: standings (football) or team profile and averages (basketball), head-to-head and both
 * teams' recent records. The "same team" / "same event" boxes narrow a record list: same team
 * keeps the games the team played on its own side, same event the games of the list's latest event.
 */
public class MatchAnalysisPresenter extends BaseRxPresenter<MatchAnalysisView> implements GameAnalysisAdapter.FilterListener {
    private final NewsApi api;
    private final GameAnalysisAdapter adapter;
    /**
     * Last successful response, null until the first one arrives. loadData uses it to tell a first
     * load from a refresh, and showRecords does nothing while it is null.
     */
    private GameAnalysisData data;
    private int matchId;
    /**
     * Used by filter to match the team's side of each record; a null name turns the same-team
     * filter off.
     */
    private String homeName, visitingName;
    /**
     * Guards setAdapter so the view receives the adapter once, on the first success, and not on
     * each refresh.
     */
    private boolean adapterSet;
    /**
     * Box states, one per onFilterChanged code 1 to 5; kept here so a refresh re-applies them to
     * the new response.
     */
    private boolean confrontationSameTeam, homeSameGame, homeSameTeam, awaySameGame, awaySameTeam;

    public MatchAnalysisPresenter(Context context, NewsApi api) {
        this.api = api;
        this.adapter = new GameAnalysisAdapter(context);
        adapter.setListener(this);
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setFootball(boolean football) {
        adapter.setFootball(football);
    }

    public void setHomeName(String name) {
        homeName = name;
        adapter.setHomeTeamName(name);
    }

    public void setVisitingName(String name) {
        visitingName = name;
        adapter.setAwayTeamName(name);
    }

    public void setHomeLogo(String logo) {
        adapter.setHomeLogoUrl(logo);
    }

    public void setVisitingLogo(String logo) {
        adapter.setAwayLogoUrl(logo);
    }

    public void loadData(boolean visible) {
        // Nothing is requested while the page is hidden or no view is attached.
        if (!visible || mView == null) return;
        // Only the first load shows the loading screen; later calls are pull-to-refresh, which
        // keep the current content and end with finishRefresh.
        final boolean loading = data == null;
        if (loading) mView.showLoading();
        HttpSubscriber<GameAnalysisData> subscriber = new HttpSubscriber<GameAnalysisData>() {
            @Override
            public void onNext(GameAnalysisData d) {
                // The response can arrive after the view is gone; it is then dropped and data
                // stays as it was.
                if (mView == null) return;
                data = d;
                if (!adapterSet) {
                    adapterSet = true;
                    mView.setAdapter(adapter);
                }
                adapter.setFootballScoreTable(d.scoreTable);
                adapter.setBasketballProfile(d.basketProfile);
                adapter.setScoreComparisons(d.basketBTS);
                showRecords();
                mView.showContent();
                if (loading) mView.hideLoading();
                mView.finishRefresh();
            }

            @Override
            public void onError(ApiException e) {
                if (mView == null) return;
                if (loading) mView.hideLoading();
                mView.finishRefresh();
                mView.showError();
            }
        };
        api.getMatchAnalysis(matchId)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void onFilterChanged(int code, boolean chose) {
        // Codes: 1 head-to-head same team, 2 and 3 home same event and same team, 4 and 5 away
        // same event and same team. An unknown code changes no flag but still redraws.
        switch (code) {
            case 1:
                confrontationSameTeam = chose;
                adapter.setConfrontationSameTeam(chose);
                break;
            case 2:
                homeSameGame = chose;
                adapter.setHomeSameGame(chose);
                break;
            case 3:
                homeSameTeam = chose;
                adapter.setHomeSameTeam(chose);
                break;
            case 4:
                awaySameGame = chose;
                adapter.setAwaySameGame(chose);
                break;
            case 5:
                awaySameTeam = chose;
                adapter.setAwaySameTeam(chose);
                break;
        }
        showRecords();
    }

    private void showRecords() {
        if (data == null) return;
        // Head-to-head is matched by the home team's name on the home side; it has no same-event
        // box, so sameGame is always false here.
        adapter.setConfrontationData(filter(data.battlesHistory, homeName, true, confrontationSameTeam, false));
        adapter.setHomeRecentData(data.secentHistory == null ? null
                : filter(data.secentHistory.home, homeName, true, homeSameTeam, homeSameGame));
        adapter.setAwayRecentData(data.secentHistory == null ? null
                : filter(data.secentHistory.away, visitingName, false, awaySameTeam, awaySameGame));
    }

    private static GameHistoryData filter(GameHistoryData all, String team, boolean home, boolean sameTeam, boolean sameGame) {
        // With no box ticked, or no list to filter, the stored object itself is returned
        // unchanged.
        if (all == null || all.list == null || (!sameTeam && !sameGame)) return all;
        // The event to match is that of the first record; an empty list gives null, which turns
        // the event test off.
        String event = all.list.isEmpty() ? null : all.list.get(0).events;
        GameHistoryData out = new GameHistoryData();
        // Win, draw, loss and rate figures are copied as the server sent them, not recomputed from
        // the kept records.
        out.won = all.won;
        out.draw = all.draw;
        out.lose = all.lose;
        out.winningRate = all.winningRate;
        out.bigBallRate = all.bigBallRate;
        out.list = new ArrayList<>();
        for (GameAnalysisRecordData r : all.list) {
            // Example: team A on the home side with records A v B, B v A and A v C keeps the first
            // and third.
            if (sameTeam && team != null && !team.equals(home ? r.home : r.away)) continue;
            if (sameGame && event != null && !event.equals(r.events)) continue;
            out.list.add(r);
        }
        return out;
    }
}
