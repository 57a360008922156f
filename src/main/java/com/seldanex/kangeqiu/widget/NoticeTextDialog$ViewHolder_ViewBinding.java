/*
 * Binds the title, content, detail button and close icon of the notice text layout into a
 * NoticeTextDialog.ViewHolder by id, throwing if any is missing or of the wrong class. unbind
 * clears all four fields and the holder link.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class NoticeTextDialog$ViewHolder_ViewBinding implements Unbinder {
  public NoticeTextDialog.ViewHolder holder;

  public NoticeTextDialog$ViewHolder_ViewBinding(NoticeTextDialog.ViewHolder holder,
      View source) {
    this.holder = holder;
    // The quoted field name appears in the exception message when this required lookup fails.
    holder.title = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'title'", TextView.class);
    holder.content = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'content'", TextView.class);
    holder.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_notice_detail, "field 'btnDetail'", Button.class);
    holder.close = Utils.findRequiredViewAsType(source, R.id.iv_notice_close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeTextDialog.ViewHolder holder = this.holder;
    // The null check makes unbind single-use: a repeat call throws IllegalStateException instead
    // of silently succeeding.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
    holder.content = null;
    holder.btnDetail = null;
    holder.close = null;
  }
}
