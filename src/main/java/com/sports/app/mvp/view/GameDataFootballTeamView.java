/*
 * View for the football team ranking driven by GameDataFootballTeamPresenter. It takes the list
 * adapter, shows the sort tabs and the selected field's name, toggles the tab and content areas,
 * and shows loading, error and refresh states.
 */
package com.sports.app.mvp.view;

import android.widget.BaseAdapter;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.DataSortBean;

import java.util.List;

/**
 * 足球数据 球队榜
 */
public interface GameDataFootballTeamView extends BaseView {
    void setAdapter(BaseAdapter adapter);

    void setDataVisible(boolean visible);

    void setContentVisible(boolean visible);

    /**
     * Receives the name of the selected sort field, both on a tap and after each response.
     */
    void showValue(String field);

    void showError();

    void setRefreshing(boolean refreshing);

    void showSortIndex(List<DataSortBean> list);

    void showLoading();

    void loadData();
}
