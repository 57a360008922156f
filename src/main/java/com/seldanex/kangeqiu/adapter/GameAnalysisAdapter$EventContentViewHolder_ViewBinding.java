/*
 * Binds the six text views of a history record row to their holder fields and releases them in
 * unbind. The holder's constructor reaches this class through ButterKnife.bind, which looks it up
 * by the holder's binary name with "_ViewBinding" appended.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.adapter.GameAnalysisAdapter.EventContentViewHolder;
import com.seldanex.kangeqiu11.R;

public class GameAnalysisAdapter$EventContentViewHolder_ViewBinding implements Unbinder {
  public EventContentViewHolder target;

  @UiThread
  public GameAnalysisAdapter$EventContentViewHolder_ViewBinding(EventContentViewHolder target,
      View source) {
    this.target = target;

    // Every view is required: a row layout lacking one of these ids, or holding another view type
    // there, makes this constructor throw IllegalStateException.
    target.dateName = Utils.findRequiredViewAsType(source, R.id.tv_item_analysis_record_date_name, "field 'dateName'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.tv_item_analysis_record_home, "field 'left'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_item_analysis_record_score, "field 'score'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.tv_item_analysis_record_visiting, "field 'right'", TextView.class);
    target.transfer = Utils.findRequiredViewAsType(source, R.id.tv_item_analysis_record_transfer, "field 'transfer'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.tv_item_analysis_record_total, "field 'total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call throws instead of running
    // again.
    this.target = null;

    target.dateName = null;
    target.left = null;
    target.score = null;
    target.right = null;
    target.transfer = null;
    target.total = null;
  }
}
