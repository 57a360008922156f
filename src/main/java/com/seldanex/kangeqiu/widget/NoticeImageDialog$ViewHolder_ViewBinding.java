/*
 * Binds the close icon and the image view of the notice image layout into a
 * NoticeImageDialog.ViewHolder by id, failing if either is missing; unbind clears both fields and
 * the holder link.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class NoticeImageDialog$ViewHolder_ViewBinding implements Unbinder {
  public NoticeImageDialog.ViewHolder holder;

  public NoticeImageDialog$ViewHolder_ViewBinding(NoticeImageDialog.ViewHolder holder,
      View source) {
    this.holder = holder;
    holder.close = Utils.findRequiredViewAsType(source, R.id.iv_notice_close, "field 'close'", ImageView.class);
    holder.image = Utils.findRequiredViewAsType(source, R.id.iv_notice_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeImageDialog.ViewHolder holder = this.holder;
    // Unbinding is single-use: the first call nulls holder, so a repeat call throws here.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.close = null;
    holder.image = null;
  }
}
