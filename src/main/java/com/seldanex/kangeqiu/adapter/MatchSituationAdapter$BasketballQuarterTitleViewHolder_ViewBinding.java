/*
 * Fills the single text field of the quarter-title holder from its layout and clears it on unbind.
 * The lookup throws when the id is absent or the view is not a TextView. A second unbind throws
 * because target is already null.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchSituationAdapter$BasketballQuarterTitleViewHolder_ViewBinding implements Unbinder {
  public MatchSituationAdapter.BasketballQuarterTitleViewHolder target;

  public MatchSituationAdapter$BasketballQuarterTitleViewHolder_ViewBinding(
      MatchSituationAdapter.BasketballQuarterTitleViewHolder target, View source) {
    this.target = target;

    target.quarterScore = Utils.findRequiredViewAsType(source, R.id.tv_item_situation_quarter, "field 'quarterScore'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchSituationAdapter.BasketballQuarterTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quarterScore = null;
  }
}
