/*
 * Finds the popup's close icon, background image and save button in the given layout and stores
 * them in the holder. A missing or mistyped view throws.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class AdPopupWindow$ViewHolder_ViewBinding implements Unbinder {
	public AdPopupWindow.ViewHolder holder;

	public AdPopupWindow$ViewHolder_ViewBinding(AdPopupWindow.ViewHolder holder, View source) {
		this.holder = holder;

		holder.close = Utils.findRequiredViewAsType(source, R.id.iv_close_ad_popup, "field 'close'", ImageView.class);
		holder.bg = Utils.findRequiredViewAsType(source, R.id.iv_bg_ad_popup, "field 'bg'", ImageView.class);
		holder.save = Utils.findRequiredViewAsType(source, R.id.btn_ad_popup_save, "field 'save'", Button.class);
	}

	/**
	 * Clears holder first, so a second call throws instead of running again. It then sets every
	 * field to null.
	 */
	@Override
	public void unbind() {
		AdPopupWindow.ViewHolder holder = this.holder;
		if (holder == null) throw new IllegalStateException("Bindings already cleared.");
		this.holder = null;

		holder.close = null;
		holder.bg = null;
		holder.save = null;
	}
}
