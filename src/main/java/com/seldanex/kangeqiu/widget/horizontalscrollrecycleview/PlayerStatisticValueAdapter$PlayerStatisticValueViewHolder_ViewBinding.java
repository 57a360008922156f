/*
 * Butter Knife binding for a value cell holder. The constructor finds the cell's text view by id
 * and throws if it is absent or of another type. unbind clears the field and throws if it is
 * called a second time.
 */
package com.seldanex.kangeqiu.widget.horizontalscrollrecycleview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class PlayerStatisticValueAdapter$PlayerStatisticValueViewHolder_ViewBinding implements Unbinder {
  public PlayerStatisticValueAdapter.PlayerStatisticValueViewHolder target;

  public PlayerStatisticValueAdapter$PlayerStatisticValueViewHolder_ViewBinding(PlayerStatisticValueAdapter.PlayerStatisticValueViewHolder target,
      View source) {
    this.target = target;

    target.mStatisticValue = Utils.findRequiredViewAsType(source, R.id.player_statistic_value, "field 'mStatisticValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerStatisticValueAdapter.PlayerStatisticValueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a repeat call fails at the check above.
    this.target = null;

    target.mStatisticValue = null;
  }
}
