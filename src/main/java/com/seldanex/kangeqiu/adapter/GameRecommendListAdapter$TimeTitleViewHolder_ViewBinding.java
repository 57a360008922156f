/*
 * Sets the single time text of a day title row from the source view and nulls it on unbind. A
 * second unbind throws.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameRecommendListAdapter$TimeTitleViewHolder_ViewBinding implements Unbinder {
  public GameRecommendListAdapter.TimeTitleViewHolder target;

  public GameRecommendListAdapter$TimeTitleViewHolder_ViewBinding(GameRecommendListAdapter.TimeTitleViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if tv_item_game_time is absent from the title layout.
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_item_game_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    GameRecommendListAdapter.TimeTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
  }
}
