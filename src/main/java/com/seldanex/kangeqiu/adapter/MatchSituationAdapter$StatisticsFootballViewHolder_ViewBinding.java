/*
 * Connects a statistics row holder to its two value texts, its type label and its two progress
 * bars. They are found by id under source when ButterKnife.bind runs in the holder's constructor.
 * Each lookup is required and typed, so an absent view or one of the wrong class throws. unbind
 * clears target first, which makes a second call throw, and then nulls all five fields.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchSituationAdapter$StatisticsFootballViewHolder_ViewBinding implements Unbinder {
  public MatchSituationAdapter.StatisticsFootballViewHolder target;

  public MatchSituationAdapter$StatisticsFootballViewHolder_ViewBinding(
      MatchSituationAdapter.StatisticsFootballViewHolder target, View source) {
    this.target = target;

    target.mLeftValue = Utils.findRequiredViewAsType(source, R.id.item_match_statistics_left_value, "field 'mLeftValue'", TextView.class);
    // Checked as ProgressBar because the adapter sets each bar's drawable, max and progress.
    target.mLeftProgress = Utils.findRequiredViewAsType(source, R.id.item_match_statistics_left_progress, "field 'mLeftProgress'", ProgressBar.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.item_match_statistics_type, "field 'mType'", TextView.class);
    target.mRightProgress = Utils.findRequiredViewAsType(source, R.id.item_match_statistics_right_progress, "field 'mRightProgress'", ProgressBar.class);
    target.mRightValue = Utils.findRequiredViewAsType(source, R.id.item_match_statistics_right_value, "field 'mRightValue'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchSituationAdapter.StatisticsFootballViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftValue = null;
    target.mLeftProgress = null;
    target.mType = null;
    target.mRightProgress = null;
    target.mRightValue = null;
  }
}
