/*
 * Looks up the left and right logo images of the statistics title row, which the adapter fills
 * with the home and away team logos, and nulls them in unbind. Both lookups throw if the id is
 * absent or the view is not an ImageView. unbind throws when called a second time.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchSituationAdapter$StatisticsFootballTitleViewHolder_ViewBinding implements Unbinder {
  public MatchSituationAdapter.StatisticsFootballTitleViewHolder target;

  public MatchSituationAdapter$StatisticsFootballTitleViewHolder_ViewBinding(
      MatchSituationAdapter.StatisticsFootballTitleViewHolder target, View source) {
    this.target = target;

    target.mLeftLogo = Utils.findRequiredViewAsType(source, R.id.match_statistics_title_left_logo, "field 'mLeftLogo'", ImageView.class);
    target.mRightLogo = Utils.findRequiredViewAsType(source, R.id.match_statistics_title_right_logo, "field 'mRightLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchSituationAdapter.StatisticsFootballTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftLogo = null;
    target.mRightLogo = null;
  }
}
