/*
 * Butter Knife view binding for a statistics row holder. The constructor finds four views in the
 * inflated row, the number and name text views, the inner values list and its horizontal scroller,
 * and stores them in the holder's fields. unbind clears those fields again. One binding serves one
 * holder and can be unbound only once.
 */
package com.seldanex.kangeqiu.widget.horizontalscrollrecycleview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class PlayerStatisticAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public PlayerStatisticAdapter.ItemViewHolder target;

  public PlayerStatisticAdapter$ItemViewHolder_ViewBinding(PlayerStatisticAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or if the view there has a
    // different type, so the row layout must contain all four views.
    target.mPlayerNum = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_player_num, "field 'mPlayerNum'", TextView.class);
    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_player_name, "field 'mPlayerName'", TextView.class);
    target.mPlayerStatisticValues = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_player_statistics, "field 'mPlayerStatisticValues'", RecyclerView.class);
    target.mPlayerStatisticsScroller = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_footer_player_statistics_scroller, "field 'mPlayerStatisticsScroller'", CustomHorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    PlayerStatisticAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.mPlayerNum = null;
    target.mPlayerName = null;
    target.mPlayerStatisticValues = null;
    target.mPlayerStatisticsScroller = null;
  }
}
