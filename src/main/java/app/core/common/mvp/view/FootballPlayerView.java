/*
 * Screen contract for the football player ranking. A presenter hands it a list adapter and the
 * sort indexes, switches the data and content areas and pull-to-refresh, and shows loading or a
 * network error.
 */
package app.core.common.mvp.view;

import android.widget.BaseAdapter;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.DataSortBean;

import java.util.List;

/**
 * 足球数据 球员榜
 */
public interface FootballPlayerView extends BaseView {
    void setAdapter(BaseAdapter adapter);

    void setDataVisible(boolean b);

    void setContentVisible(boolean b);

    void setValue(String value);

    void showNetworkError();

    void setRefreshEnabled(boolean b);

    void setIndexList(List<DataSortBean> sorts);

    void showLoading();

    void loadData();
}
