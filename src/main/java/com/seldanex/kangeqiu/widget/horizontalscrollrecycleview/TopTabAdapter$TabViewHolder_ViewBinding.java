/*
 * Butter Knife binding for a tab holder. It finds the tab text by the value cell's id, because
 * tabs use the same layout, and unbind clears it, throwing if it was already cleared.
 */
package com.seldanex.kangeqiu.widget.horizontalscrollrecycleview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class TopTabAdapter$TabViewHolder_ViewBinding implements Unbinder {
  public TopTabAdapter.TabViewHolder target;

  public TopTabAdapter$TabViewHolder_ViewBinding(TopTabAdapter.TabViewHolder target, View source) {
    this.target = target;

    // Throws if the inflated layout lacks that id or the view is not a TextView.
    target.mTabTv = Utils.findRequiredViewAsType(source, R.id.player_statistic_value, "field 'mTabTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopTabAdapter.TabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabTv = null;
  }
}
