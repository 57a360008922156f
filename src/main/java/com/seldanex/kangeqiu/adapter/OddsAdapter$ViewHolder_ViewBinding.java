/*
 * Binds OddsAdapter.ViewHolder's eight fields to the views of the odds item layout: a plain View
 * for the row background and seven TextViews for company plus the initial and instant values. The
 * holder's ButterKnife.bind call runs this constructor, and unbind, allowed once, nulls all eight
 * fields.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class OddsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OddsAdapter.ViewHolder target;

  @UiThread
  public OddsAdapter$ViewHolder_ViewBinding(OddsAdapter.ViewHolder target, View source) {
    this.target = target;

    // bg uses findRequiredView without a type check because the field is a plain View; the other
    // lookups also verify the TextView type.
    target.bg = Utils.findRequiredView(source, R.id.view_item_odds, "field 'bg'");
    target.company = Utils.findRequiredViewAsType(source, R.id.tv_item_odds_company, "field 'company'", TextView.class);
    target.initialZhu = Utils.findRequiredViewAsType(source, R.id.tv_item_odds_initial_zhu, "field 'initialZhu'", TextView.class);
    target.initialPan = Utils.findRequiredViewAsType(source, R.id.tv_item_odds_initial_pan, "field 'initialPan'", TextView.class);
    target.initialKe = Utils.findRequiredViewAsType(source, R.id.tv_item_odds_initial_ke, "field 'initialKe'", TextView.class);
    target.instantZhu = Utils.findRequiredViewAsType(source, R.id.tv_item_odds_instant_zhu, "field 'instantZhu'", TextView.class);
    target.instantPan = Utils.findRequiredViewAsType(source, R.id.tv_item_odds_instant_pan, "field 'instantPan'", TextView.class);
    target.instantKe = Utils.findRequiredViewAsType(source, R.id.tv_item_odds_instant_ke, "field 'instantKe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so the same binding must not be
    // released twice.
    OddsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.company = null;
    target.initialZhu = null;
    target.initialPan = null;
    target.initialKe = null;
    target.instantZhu = null;
    target.instantPan = null;
    target.instantKe = null;
  }
}
