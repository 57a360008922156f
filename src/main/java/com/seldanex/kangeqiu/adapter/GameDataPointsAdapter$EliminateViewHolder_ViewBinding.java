/*
 * Looks up the seven views of a knockout match row and stores them in an EliminateViewHolder,
 * including the time text that the title variant lacks; unbind later releases them. Construction
 * happens inside ButterKnife.bind, called from the holder's constructor, and unbind may run only
 * once per instance.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameDataPointsAdapter$EliminateViewHolder_ViewBinding implements Unbinder {
  public GameDataPointsAdapter.EliminateViewHolder target;

  public GameDataPointsAdapter$EliminateViewHolder_ViewBinding(GameDataPointsAdapter.EliminateViewHolder target, View source)
      {
    this.target = target;

    // Lookup fails at once if the inflated layout has no view with this id, or has one of another
    // type.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_item_data_eliminate_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_item_data_eliminate_time, "field 'mTime'", TextView.class);
    target.mHomeName = Utils.findRequiredViewAsType(source, R.id.tv_item_data_eliminate_home_name, "field 'mHomeName'", TextView.class);
    target.mHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_data_eliminate_home_logo, "field 'mHomeLogo'", ImageView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.tv_item_data_eliminate_score, "field 'mScore'", TextView.class);
    target.mAwayLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_data_eliminate_away_logo, "field 'mAwayLogo'", ImageView.class);
    target.mAwayName = Utils.findRequiredViewAsType(source, R.id.tv_item_data_eliminate_away_name, "field 'mAwayName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second call fail with
    // IllegalStateException instead of clearing the fields twice.
    GameDataPointsAdapter.EliminateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTime = null;
    target.mHomeName = null;
    target.mHomeLogo = null;
    target.mScore = null;
    target.mAwayLogo = null;
    target.mAwayName = null;
  }
}
