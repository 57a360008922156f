/*
 * Loads a football match's situation tab into one growing list of live text. The first resume
 * through setActive triggers the first load. refresh restarts at page 1 and replaces score,
 * statistics, events and text; loadMore fetches the next page and puts its text in front. setMatch
 * must come first, since each load needs the match id.
 */
package app.core.main.mvp.presenter;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.MatchSituation;
import com.seldanex.kangeqiu.bean.MatchSituationContainer;

import java.util.ArrayList;
import java.util.List;

import app.client.main.api.NewsApi;
import app.core.main.mvp.contract.FootballMatchSituationView;

/**
 * Football situation: page 1 brings the score, statistics, events and the newest live text; each
 * further page brings older live text, put before what is shown.
 */
public class FootballMatchSituationPresenter extends BaseRxPresenter<FootballMatchSituationView> {
    private final NewsApi api;
    private Match match;
    private boolean active;
    /**
     * True once a first page has arrived; the loading indicator shows only before that.
     */
    private boolean loaded;
    /**
     * The page the current or next request asks for; moved back when a further page fails or comes
     * back empty.
     */
    private int page = 1;
    private final List<MatchSituation> situations = new ArrayList<>();

    public FootballMatchSituationPresenter(NewsApi api) {
        this.api = api;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    /** Resumed or paused; the first resume loads the tab. */
    public void setActive(boolean active) {
        this.active = active;
        // A failed first load leaves loaded false, so the next resume tries again.
        if (active && !loaded) {
            refresh(true);
        }
    }

    /** Visible (or pulled down): reload from the first page. */
    public void refresh(boolean visible) {
        // Nothing loads until the tab is visible, a match is set and a view is attached.
        if (!visible || match == null || mView == null) return;
        page = 1;
        load(true);
    }

    public void loadMore() {
        if (match == null || mView == null) return;
        // page is raised before the request and lowered again on an empty or failed page: an empty
        // page 3 puts it back to 2, so the next pull asks for 3 again.
        page++;
        load(false);
    }

    private void load(boolean first) {
        // loading is true only for a first-page load before any data arrived; only then is the
        // loading view shown and later hidden.
        final boolean loading = first && !loaded;
        if (loading) mView.showLoading();
        HttpSubscriber<MatchSituationContainer> subscriber = new HttpSubscriber<MatchSituationContainer>() {
            @Override
            public void onNext(MatchSituationContainer data) {
                if (mView == null) return;
                if (first) {
                    loaded = true;
                    // A first page replaces the list, so it is cleared before the new text is
                    // added below.
                    situations.clear();
                    mView.showScore(data.infotips);
                    mView.showStatistics(data.statistics);
                    mView.showEvents(data.incident);
                    if (loading) mView.hideLoading();
                    mView.finishRefreshing();
                } else {
                    if (data.situation == null || data.situation.isEmpty()) page--;
                    mView.finishLoading();
                }
                if (data.situation != null) {
                    // Older text goes in front in its own order: with [c, d] shown and a further
                    // page [a, b], the list becomes [a, b, c, d].
                    situations.addAll(0, data.situation);
                }
                // The view gets a copy, so later loads do not change a list it already holds.
                mView.showSituations(new ArrayList<>(situations));
            }

            @Override
            public void onError(ApiException e) {
                if (mView == null) return;
                mLogger.d("situation: " + e.getMessage());
                // A failed refresh keeps the shown list and page 1 and only ends the refresh.
                if (first) {
                    if (loading) mView.hideLoading();
                    mView.finishRefreshing();
                } else {
                    page--;
                    mView.finishLoading();
                }
            }
        };
        api.getMatchSituation(match.getMid(), page)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(subscriber);
        addSubscribe(subscriber);
    }

    public boolean isActive() {
        return active;
    }
}
