/*
 * Binds the four text views of the general dialog layout to a GeneralDialog.ViewHolder and clears
 * them on unbind. Each lookup throws IllegalStateException if its id is missing from the view.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GeneralDialog$ViewHolder_ViewBinding implements Unbinder {
  public GeneralDialog.ViewHolder holder;

  public GeneralDialog$ViewHolder_ViewBinding(GeneralDialog.ViewHolder holder, View view) {
    this.holder = holder;

    holder.title = Utils.findRequiredViewAsType(view, R.id.tv_general_dialog_title, "field 'title'", TextView.class);
    holder.content = Utils.findRequiredViewAsType(view, R.id.tv_general_dialog_content, "field 'content'", TextView.class);
    holder.cancel = Utils.findRequiredViewAsType(view, R.id.tv_general_dialog_cancel, "field 'cancel'", TextView.class);
    holder.sure = Utils.findRequiredViewAsType(view, R.id.tv_general_dialog_sure, "field 'sure'", TextView.class);
  }

  @Override
  public void unbind() {
    GeneralDialog.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any repeated unbind fails at the check above.
    this.holder = null;

    holder.title = null;
    holder.content = null;
    holder.cancel = null;
    holder.sure = null;
  }
}
