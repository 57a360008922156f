/*
 * Binds the single checkout text view of the live-source hint window to its ViewHolder and nulls
 * that field on unbind, which can only succeed once. A missing tv_window_hint_change id throws
 * IllegalStateException at construction.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class HintChangeLiveSourceWindow$ViewHolder_ViewBinding implements Unbinder {
  public HintChangeLiveSourceWindow.ViewHolder holder;

  public HintChangeLiveSourceWindow$ViewHolder_ViewBinding(HintChangeLiveSourceWindow.ViewHolder holder, View view) {
    this.holder = holder;

    holder.mTvCheckout = Utils.findRequiredViewAsType(view, R.id.tv_window_hint_change, "field 'mTvCheckout'", TextView.class);
  }

  @Override
  public void unbind() {
    HintChangeLiveSourceWindow.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTvCheckout = null;
  }
}
