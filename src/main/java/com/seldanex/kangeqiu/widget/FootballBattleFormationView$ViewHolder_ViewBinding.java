/*
 * Binds the number and name TextViews of one inflated player view into
 * FootballBattleFormationView.ViewHolder, and clears them in unbind. A second unbind call throws
 * IllegalStateException.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class FootballBattleFormationView$ViewHolder_ViewBinding implements Unbinder {
  public FootballBattleFormationView.ViewHolder target;

  public FootballBattleFormationView$ViewHolder_ViewBinding(
      FootballBattleFormationView.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the player layout as TextViews, or this lookup throws.
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_football_battle_array_player, "field 'number'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_football_battle_array_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    FootballBattleFormationView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.name = null;
  }
}
