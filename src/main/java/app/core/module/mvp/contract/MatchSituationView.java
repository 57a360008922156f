/*
 * Callbacks of MatchSituationPresenter: it hands over its adapter, ends the refresh or load-more
 * indicator, and shows or hides a spinner on the first load.
 */
package app.core.module.mvp.contract;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.adapter.MatchSituationAdapter;

/** The basketball situation tab. */
public interface MatchSituationView extends BaseView {
    void showSituation(MatchSituationAdapter adapter);

    void finishRefresh();

    void finishLoadMore();

    void showLoading();

    void hideLoading();
}
