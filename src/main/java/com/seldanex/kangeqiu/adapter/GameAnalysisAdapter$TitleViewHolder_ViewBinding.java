/*
 * Binds the nine views shared by the head-to-head and recent-record headers: result captions,
 * summary and rate texts, the data block and the no-data text. The subclass bindings for those
 * headers call this constructor before binding their own views, and call this unbind after
 * clearing theirs.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.adapter.GameAnalysisAdapter.TitleViewHolder;
import com.seldanex.kangeqiu11.R;

public class GameAnalysisAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept apart from the subclass bindings' own target fields; a subclass unbind reaches it only
   * through super.unbind.
   */
  public TitleViewHolder target;

  @UiThread
  public GameAnalysisAdapter$TitleViewHolder_ViewBinding(TitleViewHolder target, View source) {
    this.target = target;

    target.transfer = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title_transfer, "field 'transfer'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title_total, "field 'total'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title_home, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title_visiting, "field 'right'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title_number, "field 'number'", TextView.class);
    target.ratioWin = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title_ratio_win, "field 'ratioWin'", TextView.class);
    target.ratioBig = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title_ratio_big, "field 'ratioBig'", TextView.class);
    // layoutData is a ConstraintLayout; the adapter switches between it and noData to show either
    // the summary block or the empty message.
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.cl_analysis_title_data, "field 'layoutData'", ConstraintLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.tv_analysis_no_data, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call throw.
    this.target = null;

    target.transfer = null;
    target.total = null;
    target.left = null;
    target.right = null;
    target.number = null;
    target.ratioWin = null;
    target.ratioBig = null;
    target.layoutData = null;
    target.noData = null;
  }
}
