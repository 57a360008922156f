/*
 * Binds MatchInjuryAdapter.ViewHolder's four fields, number, name, reason and logo, to their views
 * in the injury item layout and nulls them on unbind. The holder's constructor triggers this
 * binding through ButterKnife.bind, and a binding can be released only once.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchInjuryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MatchInjuryAdapter.ViewHolder target;

  @UiThread
  public MatchInjuryAdapter$ViewHolder_ViewBinding(MatchInjuryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes construction throw, with the quoted field
    // name in the message.
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_item_injury_number, "field 'number'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_injury_name, "field 'name'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.tv_item_injury_reason, "field 'reason'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_item_injury_logo, "field 'logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchInjuryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.name = null;
    target.reason = null;
    target.logo = null;
  }
}
