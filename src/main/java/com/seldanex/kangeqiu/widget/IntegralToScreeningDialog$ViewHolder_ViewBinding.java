/*
 * Fills an IntegralToScreeningDialog$ViewHolder from a root view and nulls its three fields on
 * unbind, which can only succeed once. root uses findRequiredView with no type check because the
 * field is a plain View. logo and close are checked as ImageView, and any missing id throws
 * IllegalStateException.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class IntegralToScreeningDialog$ViewHolder_ViewBinding implements Unbinder {
  public IntegralToScreeningDialog$ViewHolder holder;

  public IntegralToScreeningDialog$ViewHolder_ViewBinding(IntegralToScreeningDialog$ViewHolder holder,
      View view) {
    this.holder = holder;

    holder.root = Utils.findRequiredView(view, R.id.cl_root, "field 'root'");
    holder.logo = Utils.findRequiredViewAsType(view, R.id.iv_integral_screening_logo, "field 'logo'", ImageView.class);
    holder.close = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntegralToScreeningDialog$ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.root = null;
    holder.logo = null;
    holder.close = null;
  }
}
