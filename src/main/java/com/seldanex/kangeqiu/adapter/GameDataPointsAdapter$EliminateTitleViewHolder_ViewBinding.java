/*
 * Fills the six view fields of an EliminateTitleViewHolder from a row view and later clears them.
 * The constructor looks up each view by id under the row and assigns it, typed, to the holder, and
 * unbind nulls the same fields once. ButterKnife.bind in the holder's constructor creates this
 * object, so a row layout lacking any of these ids fails at that point.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameDataPointsAdapter$EliminateTitleViewHolder_ViewBinding implements Unbinder {
  public GameDataPointsAdapter.EliminateTitleViewHolder target;

  public GameDataPointsAdapter$EliminateTitleViewHolder_ViewBinding(GameDataPointsAdapter.EliminateTitleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type; the quoted
    // field text only names the field in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_item_data_eliminate_title_name, "field 'mName'", TextView.class);
    target.mHomeName = Utils.findRequiredViewAsType(source, R.id.tv_item_data_eliminate_home_name, "field 'mHomeName'", TextView.class);
    target.mHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_data_eliminate_home_logo, "field 'mHomeLogo'", ImageView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.tv_item_data_eliminate_score, "field 'mScore'", TextView.class);
    target.mAwayLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_data_eliminate_away_logo, "field 'mAwayLogo'", ImageView.class);
    target.mAwayName = Utils.findRequiredViewAsType(source, R.id.tv_item_data_eliminate_away_name, "field 'mAwayName'", TextView.class);
  }

  @Override
  public void unbind() {
    GameDataPointsAdapter.EliminateTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mHomeName = null;
    target.mHomeLogo = null;
    target.mScore = null;
    target.mAwayLogo = null;
    target.mAwayName = null;
  }
}
