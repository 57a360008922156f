/*
 * Callbacks for the points table: loading, empty and error states, refresh toggling, and reload.
 */
package app.common.core.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 篮球数据 积分榜
 */
public interface DataPointsView extends BaseView {
    void showError();

    void setRefreshEnabled(boolean enabled);

    void showEmpty();

    void showLoading();

    void loadData();
}
