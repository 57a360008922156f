/*
 * Loads a basketball match's live text page by page and feeds it, with the statistics, into its
 * own MatchSituationAdapter, which the view receives through showSituation. The match must be set
 * before anything loads. setUserVisible and setResumed decide when page 1 is fetched, and loadMore
 * asks for the page after the last one that returned text. Situations pile up across pages in one
 * list, which each page-1 result clears.
 */
package app.core.module.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.MatchSituationAdapter;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.MatchSituation;
import com.seldanex.kangeqiu.bean.MatchSituationContainer;

import java.util.ArrayList;
import java.util.List;

import app.client.main.api.NewsApi;
import app.core.module.mvp.contract.MatchSituationView;

/**
 * Basketball situation: the live text by quarter in a {@link MatchSituationAdapter}, with its ad
 * row. Loads when the tab is both visible and resumed; each further page brings older text.
 */
public class MatchSituationPresenter extends BaseRxPresenter<MatchSituationView> {
    private final NewsApi api;
    private final MatchSituationAdapter adapter;
    private final List<MatchSituation> situations = new ArrayList<>();
    private Match match;
    private boolean userVisible;
    private boolean resumed;
    private boolean loaded;
    /**
     * The last page that brought text; it stays put when a page comes back empty.
     */
    private int page = 1;

    public MatchSituationPresenter(Context context, NewsApi api) {
        this.api = api;
        this.adapter = new MatchSituationAdapter(context);
    }

    public void setMatch(Match match) {
        this.match = match;
        if (match != null) adapter.setMatch(match);
    }

    public void setAd(Ad ad) {
        adapter.setAd(ad);
    }

    public void setUserVisible(boolean visible) {
        userVisible = visible;
        // Once loaded, showing the tab reloads page 1 even when not resumed; before that, it also
        // needs resumed.
        if (visible && (resumed || loaded)) load(1);
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        // Only a resume while visible and not yet loaded fetches; later resumes leave the data as
        // it is.
        if (resumed && !loaded && userVisible) load(1);
    }

    public void loadMore() {
        load(page + 1);
    }

    public MatchSituationAdapter getAdapter() {
        return adapter;
    }

    private void load(int which) {
        if (match == null || mView == null) return;
        boolean first = which == 1;
        // The spinner shows only for the very first page-1 load, not for reloads or later pages.
        final boolean loading = first && !loaded;
        if (loading) mView.showLoading();
        HttpSubscriber<MatchSituationContainer> subscriber = new HttpSubscriber<MatchSituationContainer>() {
            @Override
            public void onNext(MatchSituationContainer data) {
                if (mView == null) return;
                mView.showSituation(adapter);
                // A page-1 result marks the tab loaded, empties the list and ends the load-more
                // indicator.
                if (first) {
                    loaded = true;
                    situations.clear();
                    if (loading) mView.hideLoading();
                    mView.finishLoadMore();
                }
                if (data.situation != null && !data.situation.isEmpty()) {
                    page = which;
                    // Each page's text goes in front of what is there, so page 2 after page 1 puts
                    // page 2's items first.
                    situations.addAll(0, data.situation);
                }
                adapter.setStatistics(data.statistics);
                // The adapter gets a copy, so later changes to situations do not reach it until
                // the next call.
                adapter.setSituations(new ArrayList<>(situations));
                if (!first) mView.finishRefresh();
            }

            @Override
            public void onError(ApiException e) {
                if (mView == null) return;
                mLogger.d("situation: " + e.getMessage());
                // Errors change no state; they only end the same indicators a success would.
                if (first) {
                    if (loading) mView.hideLoading();
                    mView.finishLoadMore();
                } else {
                    mView.finishRefresh();
                }
            }
        };
        api.getMatchSituation(match.getMid(), which)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(subscriber);
        addSubscribe(subscriber);
    }
}
