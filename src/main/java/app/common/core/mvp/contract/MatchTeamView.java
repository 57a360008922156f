/*
 * Callbacks of the line-ups tab: empty, error and data states, the substitute and injury list
 * adapters for each side, video control visibility and the end of a refresh.
 */
package app.common.core.mvp.contract;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.adapter.MatchInjuryAdapter;
import com.seldanex.kangeqiu.adapter.MatchSubstituteAdapter;
import com.seldanex.kangeqiu.bean.LineUpBean;

/** The line-ups tab. */
public interface MatchTeamView extends BaseView {
    void showEmptyState();

    void showLineUp(LineUpBean lineUp);

    /**
     * Home side first, visiting side second, here and in setInjuryAdapters.
     */
    void setSubstituteAdapters(MatchSubstituteAdapter home, MatchSubstituteAdapter visiting);

    void setInjuryAdapters(MatchInjuryAdapter home, MatchInjuryAdapter visiting);

    void showNetworkError();

    void showVideoControls();

    void hideVideoControls();

    void finishRefresh();
}
