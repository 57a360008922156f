/*
 * Looks up the container and the weekday and date text views of a normal date row by resource id,
 * and stores them in a DateNormalViewHolder. unbind nulls those fields again. A missing id or a
 * view of the wrong class makes findRequiredViewAsType fail.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class DateAdapter$DateNormalViewHolder_ViewBinding implements Unbinder {
  public DateAdapter.DateNormalViewHolder target;

  public DateAdapter$DateNormalViewHolder_ViewBinding(DateAdapter.DateNormalViewHolder target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.ll_item_date, "field 'layout'", LinearLayout.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.tv_item_date_week, "field 'week'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_item_date_date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    DateAdapter.DateNormalViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.week = null;
    target.date = null;
  }
}
