/*
 * Callbacks the football situation presenter drives: it pushes score, statistics, events and the
 * whole live-text list, ends a pull with finishRefreshing or a load-more with finishLoading, and
 * shows loading only before first data.
 */
package app.core.main.mvp.contract;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.MatchEvents;
import com.seldanex.kangeqiu.bean.MatchScore;
import com.seldanex.kangeqiu.bean.MatchSituation;
import com.seldanex.kangeqiu.bean.MatchStatistics;

import java.util.List;

/** The football situation tab: score, statistics, events and live text. */
public interface FootballMatchSituationView extends BaseView {
    void finishRefreshing();

    void finishLoading();

    void showEvents(List<MatchEvents> data);

    void showSituations(List<MatchSituation> data);

    void showStatistics(List<MatchStatistics> data);

    void showScore(MatchScore score);

    void showLoading();

    void hideLoading();
}
