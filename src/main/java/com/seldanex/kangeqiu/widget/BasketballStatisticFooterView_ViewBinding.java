/*
 * Binder that ButterKnife.bind uses for BasketballStatisticFooterView, found by the target class
 * name followed by _ViewBinding. Its constructor looks up eight views in the inflated layout and
 * stores them in the view's public fields, and unbind clears those fields again. Each binding can
 * be unbound once.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.horizontalscrollrecycleview.CustomHorizontalScrollView;
import com.seldanex.kangeqiu11.R;

public class BasketballStatisticFooterView_ViewBinding implements Unbinder {
  public BasketballStatisticFooterView target;

  public BasketballStatisticFooterView_ViewBinding(BasketballStatisticFooterView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view found is not of the
    // given type; the quoted field name is used in that error message.
    target.mVisitingTab = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_view_visiting_tab, "field 'mVisitingTab'", LinearLayout.class);
    target.mStatisticCategoryVisiting = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_view_player_statistic_category_visiting, "field 'mStatisticCategoryVisiting'", RecyclerView.class);
    target.mStatisticCategoryScrollerVisiting = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_view_player_statistic_category_scroller_visiting, "field 'mStatisticCategoryScrollerVisiting'", CustomHorizontalScrollView.class);
    target.mPlayerStatisticsVisiting = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_view_player_statistics_visiting, "field 'mPlayerStatisticsVisiting'", RecyclerView.class);
    target.mStatisticCategoryHome = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_view_player_statistic_category_home, "field 'mStatisticCategoryHome'", RecyclerView.class);
    target.mStatisticCategoryScrollerHome = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_view_player_statistic_category_scroller_home, "field 'mStatisticCategoryScrollerHome'", CustomHorizontalScrollView.class);
    target.mPlayerStatisticsHome = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_view_player_statistics_home, "field 'mPlayerStatisticsHome'", RecyclerView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_view_container, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasketballStatisticFooterView target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared just below on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the target drop its references to the views; the footer's scroller
    // null checks then see null and skip scrolling.
    target.mVisitingTab = null;
    target.mStatisticCategoryVisiting = null;
    target.mStatisticCategoryScrollerVisiting = null;
    target.mPlayerStatisticsVisiting = null;
    target.mStatisticCategoryHome = null;
    target.mStatisticCategoryScrollerHome = null;
    target.mPlayerStatisticsHome = null;
    target.mRoot = null;
  }
}
