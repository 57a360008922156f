/*
 * Connects the event-row holder to its six views: a plain dot view plus one image view and four
 * text views, each required and looked up by id under source. unbind nulls the target first, so
 * calling it twice throws, and then clears every field.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchSituationAdapter$SituationBasketballViewHolder_ViewBinding implements Unbinder {
  public MatchSituationAdapter.SituationBasketballViewHolder target;

  public MatchSituationAdapter$SituationBasketballViewHolder_ViewBinding(
      MatchSituationAdapter.SituationBasketballViewHolder target, View source) {
    this.target = target;

    // dot needs no cast because the adapter only toggles its visibility, which View itself
    // provides.
    target.dot = Utils.findRequiredView(source, R.id.view_item_situation_dot, "field 'dot'");
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_item_situation_logo, "field 'logo'", ImageView.class);
    target.team = Utils.findRequiredViewAsType(source, R.id.tv_item_situation_team, "field 'team'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_item_situation_score, "field 'score'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_item_situation_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_item_situation_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchSituationAdapter.SituationBasketballViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dot = null;
    target.logo = null;
    target.team = null;
    target.score = null;
    target.time = null;
    target.content = null;
  }
}
