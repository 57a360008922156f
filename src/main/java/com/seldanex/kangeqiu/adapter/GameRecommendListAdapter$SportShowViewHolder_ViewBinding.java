/*
 * Fills the five views of a sport show row into SportShowViewHolder's fields from the source view,
 * and nulls them again on unbind. Every lookup throws if its id is missing or of another type.
 * unbind throws when called a second time.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameRecommendListAdapter$SportShowViewHolder_ViewBinding implements Unbinder {
  public GameRecommendListAdapter.SportShowViewHolder target;

  public GameRecommendListAdapter$SportShowViewHolder_ViewBinding(GameRecommendListAdapter.SportShowViewHolder target,
      View source) {
    this.target = target;

    // Other holders use this same id, but each lookup only searches under its own source view, so
    // the ids do not clash.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_item_game_time, "field 'mTime'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_game_logo, "field 'mLogo'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_item_game_name, "field 'mName'", TextView.class);
    target.mTopic = Utils.findRequiredViewAsType(source, R.id.tv_item_game_topic, "field 'mTopic'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_game_status, "field 'mStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    GameRecommendListAdapter.SportShowViewHolder target = this.target;
    // A null target means this binding was already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mLogo = null;
    target.mName = null;
    target.mTopic = null;
    target.mStatus = null;
  }
}
