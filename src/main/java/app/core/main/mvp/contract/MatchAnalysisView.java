/*
 * Callbacks for the analysis tab: a presenter sets the list adapter, switches between content and
 * error, ends refresh and toggles loading.
 */
package app.core.main.mvp.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.renleria.base.base.BaseView;

/** The analysis tab. */
public interface MatchAnalysisView extends BaseView {
    void setAdapter(RecyclerView.Adapter adapter);

    void showContent();

    void showError();

    void finishRefresh();

    void showLoading();

    void hideLoading();
}
