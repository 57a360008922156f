/*
 * Contract for a match-type pager screen: the presenter supplies the adapter, the tab titles and
 * the tab to start on.
 */
package app.core.common.mvp.view;

import androidx.viewpager.widget.PagerAdapter;

import com.renleria.base.base.BaseView;

/**
 * 赛事类型ViewPager页面
 */
public interface GamePagerView extends BaseView {
    void setupPager(PagerAdapter adapter, String[] titles, int index);
}
