/*
 * Looks up the single text view of the today row by id and stores it in a DateTodayViewHolder.
 * unbind clears it and refuses to run twice.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class DateAdapter$DateTodayViewHolder_ViewBinding implements Unbinder {
  public DateAdapter.DateTodayViewHolder target;

  public DateAdapter$DateTodayViewHolder_ViewBinding(DateAdapter.DateTodayViewHolder target,
      View source) {
    this.target = target;

    target.today = Utils.findRequiredViewAsType(source, R.id.tv_item_date_today, "field 'today'", TextView.class);
  }

  @Override
  public void unbind() {
    DateAdapter.DateTodayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.today = null;
  }
}
