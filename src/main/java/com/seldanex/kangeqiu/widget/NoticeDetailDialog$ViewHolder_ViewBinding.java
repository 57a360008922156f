/*
 * Wires five views of the notice detail layout into a NoticeDetailDialog.ViewHolder and later
 * clears them. The constructor looks each view up by id under source and writes it straight into
 * the holder's public fields. unbind drops both the holder link and those fields, and may run only
 * once.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class NoticeDetailDialog$ViewHolder_ViewBinding implements Unbinder {
  public NoticeDetailDialog.ViewHolder holder;

  public NoticeDetailDialog$ViewHolder_ViewBinding(NoticeDetailDialog.ViewHolder holder,
      View source) {
    this.holder = holder;
    // Each lookup is required: if the id is absent under source, or the view is not of the given
    // class, it throws, and the quoted field name identifies the failing binding.
    holder.title = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'title'", TextView.class);
    holder.content = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'content'", TextView.class);
    holder.close = Utils.findRequiredViewAsType(source, R.id.iv_notice_close, "field 'close'", ImageView.class);
    holder.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_notice_detail, "field 'btnDetail'", Button.class);
    holder.mDialogBg = Utils.findRequiredView(source, R.id.notice_bg, "field 'mDialogBg'");
  }

  @Override
  public void unbind() {
    NoticeDetailDialog.ViewHolder holder = this.holder;
    // holder is nulled on the first call, so a second unbind lands here and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
    holder.content = null;
    holder.close = null;
    holder.btnDetail = null;
    holder.mDialogBg = null;
  }
}
