/*
 * Binds the event-row holder's icon, side marker and text views by id, and releases them in
 * unbind, which throws on a second call. Every lookup is required, so a layout lacking one of
 * these ids fails as soon as the holder is created.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchSituationAdapter$SituationFootballViewHolder_ViewBinding implements Unbinder {
  public MatchSituationAdapter.SituationFootballViewHolder target;

  public MatchSituationAdapter$SituationFootballViewHolder_ViewBinding(
      MatchSituationAdapter.SituationFootballViewHolder target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_item_situation_logo, "field 'logo'", ImageView.class);
    // sign is shown or hidden per event, so it must exist in the layout even for rows that hide
    // it.
    target.sign = Utils.findRequiredViewAsType(source, R.id.iv_item_situation_sign, "field 'sign'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_item_situation_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchSituationAdapter.SituationFootballViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.sign = null;
    target.content = null;
  }
}
