/*
 * Binds MatchSubstituteAdapter.ViewHolder's number, name and position fields to three TextViews of
 * the substitute item layout and nulls them on unbind. ButterKnife.bind in the holder's
 * constructor reaches this constructor.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchSubstituteAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MatchSubstituteAdapter.ViewHolder target;

  @UiThread
  public MatchSubstituteAdapter$ViewHolder_ViewBinding(MatchSubstituteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, quoting the field, if the id is absent or the view is not a TextView.
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_item_substitute_number, "field 'number'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_substitute_name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.tv_item_substitute_position, "field 'position'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target and then nulling it means a second unbind throws IllegalStateException rather
    // than repeating the clear.
    MatchSubstituteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.name = null;
    target.position = null;
  }
}
