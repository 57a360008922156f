/*
 * Loads a match's odds of one kind, one page at a time, and merges the pages into a quotation held
 * by a single OddsAdapter, which the view receives only once. Each response is applied only if it
 * belongs to the latest request. Shared state tracks the kind and page shown, the merged data, and
 * whether the tab has switched to the H5 page; after that switch every load returns at once.
 */
package com.seldanex.kangeqiu.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.OddsAdapter;
import com.seldanex.kangeqiu.bean.OddsDetail;
import com.seldanex.kangeqiu.bean.OddsQuotation;
import com.seldanex.kangeqiu.mvp.view.OddsView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.client.main.api.NewsApi;

/**
 * Odds: Asian handicap, European and over/under, a page of companies at a time (load more adds
 * the next page). A match the server has no odds for shows the H5 odds page instead.
 */
public class OddsPresenter extends BaseRxPresenter<OddsView> {
    public static final String ASIA = "asia", EUROPE = "eu", BIG_SMALL = "bs";
    private final NewsApi api;
    private final OddsAdapter adapter;
    private int matchId;
    private int legacyMatchId;
    private boolean basketball;
    private boolean started;
    private boolean adapterSet;
    private boolean h5;
    private String kind = ASIA;
    /**
     * Holds the kind of the latest request. A response of any other kind is dropped, so switching
     * tabs quickly never shows stale odds.
     */
    private String requested = ASIA;
    private int page = 1;
    private OddsQuotation quotation;

    public OddsPresenter(Context context, NewsApi api) {
        this.api = api;
        this.adapter = new OddsAdapter(context);
    }

    public void setMatchIds(int matchId, int legacyMatchId) {
        this.matchId = matchId;
        this.legacyMatchId = legacyMatchId;
    }

    public void setMatchType(String matchType) {
        basketball = !"matchFootball".equals(matchType);
    }

    /** The first time the tab shows, the first kind (Asian) loads. */
    public void setUserVisible(boolean visible) {
        // started makes this a one-time action, so later visibility changes don't reload.
        if (visible && !started && mView != null) {
            started = true;
            mView.setCurrentTab(0);
            mView.requestData(0);
        }
    }

    public void loadAsiaOdds() {
        load(ASIA, 1);
    }

    public void loadEuropeOdds() {
        load(EUROPE, 1);
    }

    public void loadBigSmallOdds() {
        load(BIG_SMALL, 1);
    }

    /**
     * Asks for the page after the last one that returned data, in the kind currently shown. For
     * example, if page 2 is showing, this requests page 3.
     */
    public void loadMore() {
        load(kind, page + 1);
    }

    private void load(String which, int pageNo) {
        if (mView == null || h5) return;
        requested = which;
        mView.showLoading();
        HttpSubscriber<OddsQuotation> subscriber = new HttpSubscriber<OddsQuotation>() {
            @Override
            public void onNext(OddsQuotation q) {
                if (mView == null || !which.equals(requested)) return;
                mView.hideLoading();
                mView.enableRefresh(true);
                boolean empty = size(q.frist) == 0 && size(q.now) == 0;
                // The switch to H5 happens only when the first page is empty in both maps and
                // nothing has loaded yet. An empty page later on leaves what is shown unchanged.
                if (empty && pageNo == 1 && quotation == null) {
                    // nothing native for this match: the H5 odds page
                    h5 = true;
                    mView.showH5Odds();
                    return;
                }
                // A first page, or a response of a different kind from the one shown, starts a
                // fresh merge. Otherwise new companies are appended, and a repeated company key
                // replaces its earlier entry while keeping its position.
                if (pageNo == 1 || !which.equals(kind)) {
                    quotation = new OddsQuotation();
                    quotation.frist = new LinkedHashMap<>();
                    quotation.now = new LinkedHashMap<>();
                }
                kind = which;
                // An empty page doesn't advance page, so the next loadMore asks for the same page
                // number again.
                if (!empty) page = pageNo;
                if (q.frist != null) quotation.frist.putAll(q.frist);
                if (q.now != null) quotation.now.putAll(q.now);
                // This flag is set on every response because the kind may have changed since the
                // last one.
                adapter.setBasketballEu(basketball && EUROPE.equals(which));
                adapter.setQuotation(quotation);
                if (!adapterSet) {
                    adapterSet = true;
                    mView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                mView.showOddsViews();
                mView.showContent();
            }

            @Override
            public void onError(ApiException e) {
                if (mView == null) return;
                mView.hideLoading();
                mView.enableRefresh(false);
            }
        };
        api.getOdds(matchId, which, pageNo)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(subscriber);
        // Registered with the presenter's subscriptions so the request is disposed along with it.
        addSubscribe(subscriber);
    }

    private static int size(Map<String, OddsDetail> map) {
        return map == null ? 0 : map.size();
    }

    public int getLegacyMatchId() {
        return legacyMatchId;
    }
}
