/*
 * Callbacks for the intelligence tab: a presenter sets the list adapter, shows content, ends
 * refresh and toggles loading.
 */
package app.core.main.mvp.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.renleria.base.base.BaseView;

/** The intelligence tab. */
public interface MatchInformationView extends BaseView {
    void setAdapter(RecyclerView.Adapter adapter);

    void showContent();

    void finishRefresh();

    void showLoading();

    void hideLoading();
}
