/*
 * Binds the twelve text views of the basketball overview row, in left and right pairs, to the
 * holder's fields and clears them in unbind. The holder's constructor triggers this through
 * ButterKnife.bind, which finds this class by the holder's binary name plus "_ViewBinding". Any
 * field added to the holder needs a matching line in both the constructor and unbind.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.adapter.GameAnalysisAdapter.OverViewViewHolder;
import com.seldanex.kangeqiu11.R;

public class GameAnalysisAdapter$OverViewViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  public OverViewViewHolder target;

  @UiThread
  public GameAnalysisAdapter$OverViewViewHolder_ViewBinding(OverViewViewHolder target,
      View source) {
    this.target = target;

    // Each pair covers one statistic for the two teams; the adapter fills left from the away
    // profile and right from the home profile.
    target.rankLeft = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_rank_left, "field 'rankLeft'", TextView.class);
    target.rankRight = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_rank_right, "field 'rankRight'", TextView.class);
    target.countWinLeft = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_count_win_ratio_left, "field 'countWinLeft'", TextView.class);
    target.countWinRight = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_count_win_ratio_right, "field 'countWinRight'", TextView.class);
    // Each lookup throws IllegalStateException if its id is missing or is not a TextView, naming
    // the quoted field.
    target.recordConLeft = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_record_continuous_left, "field 'recordConLeft'", TextView.class);
    target.recordConRight = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_record_continuous_right, "field 'recordConRight'", TextView.class);
    target.recordTenLeft = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_record_ten_left, "field 'recordTenLeft'", TextView.class);
    target.recordTenRight = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_record_ten_right, "field 'recordTenRight'", TextView.class);
    target.recordHomeLeft = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_record_home_left, "field 'recordHomeLeft'", TextView.class);
    target.recordHomeRight = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_record_home_right, "field 'recordHomeRight'", TextView.class);
    target.recordVisitingLeft = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_record_visiting_left, "field 'recordVisitingLeft'", TextView.class);
    target.recordVisitingRight = Utils.findRequiredViewAsType(source, R.id.tv_analysis_overview_record_visiting_right, "field 'recordVisitingRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverViewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, pair by pair.
    target.rankLeft = null;
    target.rankRight = null;
    target.countWinLeft = null;
    target.countWinRight = null;
    target.recordConLeft = null;
    target.recordConRight = null;
    target.recordTenLeft = null;
    target.recordTenRight = null;
    target.recordHomeLeft = null;
    target.recordHomeRight = null;
    target.recordVisitingLeft = null;
    target.recordVisitingRight = null;
  }
}
