/*
 * Callbacks of MatchStatisticPresenter: the box score, revealing the statistics list, score board
 * updates, ending load-more, and the loading spinner.
 */
package app.core.module.mvp.contract;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.BasketballStatistics;
import com.seldanex.kangeqiu.bean.MatchScore;

/** The basketball statistics tab. */
public interface MatchStatisticView extends BaseView {
    void showStatistics(BasketballStatistics statistics);

    void showStatisticsList();

    void updateScore(MatchScore score);

    void finishLoadMore();

    void showLoading();

    void hideLoading();
}
