/*
 * Callbacks that drive the player-ranking page: its adapter, the sort tabs and chosen label, the
 * loading, error and content states, and refresh toggling; loadData asks for a reload.
 */
package app.common.core.mvp.view;

import android.widget.BaseAdapter;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.DataSortBean;

import java.util.List;

/**
 * 篮球数据 球员榜
 */
public interface DataPlayerView extends BaseView {
    void setAdapter(BaseAdapter adapter);

    void showData(boolean hasData);

    void showContentList(boolean show);

    void setValue(String value);

    void showError();

    void setRefreshEnabled(boolean enabled);

    void setSortList(List<DataSortBean> sortList);

    void showLoading();

    void loadData();
}
