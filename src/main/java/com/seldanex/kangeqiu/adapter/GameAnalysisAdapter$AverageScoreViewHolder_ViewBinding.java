/*
 * Assigns the five views of an average-score row to the matching fields of its holder, and clears
 * them again in unbind. ButterKnife.bind, called from the holder's constructor, finds this class
 * by the holder's binary name plus "_ViewBinding", so renaming either side breaks that lookup.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.adapter.GameAnalysisAdapter.AverageScoreViewHolder;
import com.seldanex.kangeqiu11.R;

public class GameAnalysisAdapter$AverageScoreViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind has run, which is how a second unbind is caught.
   */
  public AverageScoreViewHolder target;

  @UiThread
  public GameAnalysisAdapter$AverageScoreViewHolder_ViewBinding(AverageScoreViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from the row or
    // holds a different view type, and puts the quoted field name in that message.
    target.left = Utils.findRequiredViewAsType(source, R.id.item_basketball_statistics_team_statistics_left_value, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.item_basketball_statistics_team_statistics_right_value, "field 'right'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.item_basketball_statistics_team_statistics_category, "field 'category'", TextView.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.item_basketball_statistics_team_statistics_left_progress, "field 'leftBar'", ProgressBar.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.item_basketball_statistics_team_statistics_right_progress, "field 'rightBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AverageScoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.right = null;
    target.category = null;
    target.leftBar = null;
    target.rightBar = null;
  }
}
