/*
 * View for the football points table: it takes the list adapter, toggles the title, shows loading,
 * empty and error states, ends refreshing and can be asked to reload.
 */
package com.sports.app.mvp.view;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.adapter.GameDataPointsAdapter;

/**
 * 足球数据 积分榜
 */
public interface GameDataFootballPointsView extends BaseView {
    void showError();

    void setTitleVisibility(int visibility);

    void setRefreshing(boolean refreshing);

    void setListAdapter(GameDataPointsAdapter adapter);

    void showEmpty();

    void showLoading();

    void loadData();
}
