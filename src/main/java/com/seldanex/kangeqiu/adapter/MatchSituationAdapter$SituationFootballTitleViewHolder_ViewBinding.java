/*
 * Finds the two text views of the hint title row, which the adapter fills with the home and away
 * team names, and clears them in unbind. Absent or mistyped views throw at lookup. A repeated
 * unbind throws because target is already null.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchSituationAdapter$SituationFootballTitleViewHolder_ViewBinding implements Unbinder {
  public MatchSituationAdapter.SituationFootballTitleViewHolder target;

  public MatchSituationAdapter$SituationFootballTitleViewHolder_ViewBinding(
      MatchSituationAdapter.SituationFootballTitleViewHolder target, View source) {
    this.target = target;

    target.home = Utils.findRequiredViewAsType(source, R.id.tv_situation_hint_home, "field 'home'", TextView.class);
    target.visit = Utils.findRequiredViewAsType(source, R.id.tv_situation_hint_visit, "field 'visit'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchSituationAdapter.SituationFootballTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.visit = null;
  }
}
