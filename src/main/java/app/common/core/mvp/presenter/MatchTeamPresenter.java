/*
 * Loads a match's line-up for matchId and hands each part to the view: the formation through
 * showLineUp, and the substitutes and injuries as home and away adapter pairs. setMatchId must
 * come before loadData, which runs only while the page is visible and a view is attached. Before
 * the adapters are built, the home players in both lists are flagged isHome, and the away lists
 * are passed on unchanged.
 */
package app.common.core.mvp.presenter;

import android.content.Context;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.MatchInjuryAdapter;
import com.seldanex.kangeqiu.adapter.MatchSubstituteAdapter;
import com.seldanex.kangeqiu.bean.FootballBattleArrayBean;
import com.seldanex.kangeqiu.bean.LineUpDataBean;

import java.util.List;

import app.client.main.api.NewsApi;
import app.common.core.mvp.contract.MatchTeamView;

/**
 * Line-ups: the formation of both teams, their substitutes and injuries. A match without any of
 * them shows the empty state; a failed request the network-error state.
 */
public class MatchTeamPresenter extends BaseRxPresenter<MatchTeamView> {
    private final Context context;
    private final NewsApi api;
    private int matchId;

    public MatchTeamPresenter(Context context, NewsApi api) {
        this.context = context;
        this.api = api;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * A null list is skipped; otherwise every player in it is flagged.
     */
    private static void markHome(List<FootballBattleArrayBean> players) {
        if (players == null) return;
        for (FootballBattleArrayBean p : players) {
            p.isHome = true;
        }
    }

    public void loadData(boolean visible) {
        // A hidden page, as in loadData(false), sends no request.
        if (!visible || mView == null) return;
        HttpSubscriber<LineUpDataBean> subscriber = new HttpSubscriber<LineUpDataBean>() {
            @Override
            public void onNext(LineUpDataBean data) {
                if (mView == null) return;
                // The refresh ends first on both outcomes, so the indicator stops whatever
                // follows.
                mView.finishRefresh();
                // The empty state needs all three parts to be null; if any one is present the page
                // shows, and a null lineup then reaches showLineUp as null.
                if (data.lineup == null && data.substitute == null && data.injury == null) {
                    mView.showEmptyState();
                    return;
                }
                markHome(data.substitute == null ? null : data.substitute.home);
                markHome(data.injury == null ? null : data.injury.home);
                mView.showLineUp(data.lineup);
                // New adapters are built on every load, replacing the earlier ones.
                if (data.substitute != null) {
                    mView.setSubstituteAdapters(new MatchSubstituteAdapter(context, data.substitute.home),
                            new MatchSubstituteAdapter(context, data.substitute.away));
                }
                if (data.injury != null) {
                    mView.setInjuryAdapters(new MatchInjuryAdapter(context, data.injury.home),
                            new MatchInjuryAdapter(context, data.injury.away));
                }
            }

            @Override
            public void onError(ApiException e) {
                if (mView == null) return;
                mView.finishRefresh();
                mView.showNetworkError();
            }
        };
        // subscribeWith returns the subscriber it was given, and registering it below ties it to
        // the presenter's subscriptions.
        api.getLineUp(matchId)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(subscriber);
        addSubscribe(subscriber);
    }
}
