/*
 * Fills the single date TextView of a TimeTitleViewHolder from the title row's layout, and sets it
 * back to null on unbind. A second unbind throws IllegalStateException because the stored holder
 * has already been cleared.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class FootballLotteryAdapter$TimeTitleViewHolder_ViewBinding implements Unbinder {
  public FootballLotteryAdapter.TimeTitleViewHolder holder;

  public FootballLotteryAdapter$TimeTitleViewHolder_ViewBinding(FootballLotteryAdapter.TimeTitleViewHolder holder,
      View source) {
    this.holder = holder;

    // The lookup fails while the holder is being built if the date view is missing from the layout
    // or has a different type.
    holder.time = Utils.findRequiredViewAsType(source, R.id.tv_item_game_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    FootballLotteryAdapter.TimeTitleViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.time = null;
  }
}
