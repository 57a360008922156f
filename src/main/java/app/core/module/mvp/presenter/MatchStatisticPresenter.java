/*
 * Loads the basketball box score and, while the match is live, polls the score board on a timer.
 * setMatchId and setMatchStatus must come first, since update reads both. setUserVisible and
 * setResumed each call update, which fetches statistics and starts or stops the timer. The timer
 * is kept in scoreTimer and also registered with addSubscribe.
 */
package app.core.module.mvp.presenter;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.BasketballStatistics;
import com.seldanex.kangeqiu.bean.MatchScore;

import java.util.concurrent.TimeUnit;

import app.client.main.api.NewsApi;
import app.core.module.mvp.contract.MatchStatisticView;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

/**
 * Basketball statistics: the box score when the tab is visible and resumed, and while the match
 * is on (status 1 or 11) the score board every {@link #SCORE_PERIOD} seconds.
 */
public class MatchStatisticPresenter extends BaseRxPresenter<MatchStatisticView> {
    public static final int SCORE_PERIOD = 30;
    private final NewsApi api;
    private int matchId;
    private int matchStatus;
    private boolean userVisible;
    private boolean resumed;
    /**
     * Non-null while score polling is set up; update also uses it to tell whether polling has
     * started.
     */
    private Disposable scoreTimer;

    public MatchStatisticPresenter(NewsApi api) {
        this.api = api;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setUserVisible(boolean visible) {
        userVisible = visible;
        update();
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        update();
    }

    private void update() {
        if (mView == null) return;
        // Resumed and visible loads. Resumed with no timer yet also loads, as on the first resume
        // of a tab in the background, or on any resume of a match that is not live.
        if (resumed && (userVisible || scoreTimer == null)) {
            loadStatistics();
        }
        // Status 1 or 11 counts as live; any other status never starts polling.
        boolean live = matchStatus == 1 || matchStatus == 11;
        if (resumed && live && scoreTimer == null) {
            // The first tick comes after SCORE_PERIOD seconds (30), then one every 30; there is no
            // immediate score request.
            scoreTimer = Flowable.interval(SCORE_PERIOD, SCORE_PERIOD, TimeUnit.SECONDS)
                    .subscribe(t -> loadScore());
            addSubscribe(scoreTimer);
        } else if (!resumed && scoreTimer != null) {
            scoreTimer.dispose();
            scoreTimer = null;
        }
    }

    public void loadStatistics() {
        // A view must be attached, since mView is used here before any check.
        mView.showLoading();
        HttpSubscriber<BasketballStatistics> subscriber = new HttpSubscriber<BasketballStatistics>() {
            @Override
            public void onNext(BasketballStatistics data) {
                if (mView == null) return;
                mView.hideLoading();
                mView.finishLoadMore();
                mView.showStatisticsList();
                mView.showStatistics(data);
                // The statistics may carry a score; when they do, it updates the board just as
                // loadScore would.
                if (data.infotips != null) mView.updateScore(data.infotips);
            }

            @Override
            public void onError(ApiException e) {
                if (mView == null) return;
                mView.hideLoading();
                mView.finishLoadMore();
            }
        };
        api.getBasketballStatistics(matchId)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(subscriber);
        addSubscribe(subscriber);
    }

    public void loadScore() {
        HttpSubscriber<MatchScore> subscriber = new HttpSubscriber<MatchScore>() {
            @Override
            public void onNext(MatchScore score) {
                if (mView != null) mView.updateScore(score);
            }

            @Override
            public void onError(ApiException e) {
                // A failed poll is only logged; the timer keeps running and tries again on the
                // next tick.
                mLogger.d("score: " + e.getMessage());
            }
        };
        api.getMatchScore(matchId)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(subscriber);
        addSubscribe(subscriber);
    }
}
