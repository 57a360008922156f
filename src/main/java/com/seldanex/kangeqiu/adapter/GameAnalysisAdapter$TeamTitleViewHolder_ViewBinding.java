/*
 * Binds the title text and the left and right logos of the team header row used by both basketball
 * title rows, and clears them in unbind.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.adapter.GameAnalysisAdapter.TeamTitleViewHolder;
import com.seldanex.kangeqiu11.R;

public class GameAnalysisAdapter$TeamTitleViewHolder_ViewBinding implements Unbinder {
  public TeamTitleViewHolder target;

  @UiThread
  public GameAnalysisAdapter$TeamTitleViewHolder_ViewBinding(TeamTitleViewHolder target,
      View source) {
    this.target = target;

    // Here left and right are ImageViews, unlike the TextViews of the same names in other holders,
    // so the type passed to each lookup must match.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_analysis_head_title, "field 'title'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.iv_analysis_head_left, "field 'left'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.iv_analysis_head_right, "field 'right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamTitleViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.left = null;
    target.right = null;
  }
}
