/*
 * A single callback through which the presenter sets the selected season's year as the time label.
 */
package app.client.core.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 赛事详情：赛季时间
 */
public interface MatchDetailView extends BaseView {
    void showTime(String time);
}
