/*
 * Wires the views of a BasketballStatisticHeaderView from an inflated layout into the target's
 * fields and later clears them. The constructor looks up six views by id in source and casts each
 * one to its field's type. unbind drops the target and nulls those same six fields, so it may run
 * at most once after construction.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class BasketballStatisticHeaderView_ViewBinding implements Unbinder {
  public BasketballStatisticHeaderView target;

  public BasketballStatisticHeaderView_ViewBinding(BasketballStatisticHeaderView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted field name goes into that error message.
    target.mVisitingLogo = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_header_team_statistic_visiting_logo, "field 'mVisitingLogo'", ImageView.class);
    target.mTeamScoreView = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_header_team_score_view, "field 'mTeamScoreView'", BasketballStatisticTeamScoreView.class);
    target.mHomeLogo = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_header_team_statistic_home_logo, "field 'mHomeLogo'", ImageView.class);
    target.mTeamContainer = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_team_container, "field 'mTeamContainer'", LinearLayout.class);
    target.mMvpContainer = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_mvp_container, "field 'mMvpContainer'", LinearLayout.class);
    target.mMvpList = Utils.findRequiredViewAsType(source, R.id.basketball_statistic_mvp, "field 'mMvpList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BasketballStatisticHeaderView target = this.target;
    // A second unbind finds target null and throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the view.
    this.target = null;

    target.mVisitingLogo = null;
    target.mTeamScoreView = null;
    target.mHomeLogo = null;
    target.mTeamContainer = null;
    target.mMvpContainer = null;
    target.mMvpList = null;
  }
}
