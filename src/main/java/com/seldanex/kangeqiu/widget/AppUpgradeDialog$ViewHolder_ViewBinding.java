/*
 * Finds the upgrade dialog's message text, cancel and confirm labels, progress bar and progress
 * text in the given layout and stores them in the holder. Each lookup is required, so a missing id
 * or wrong type throws, naming the quoted field. unbind sets every field to null, and a second
 * call throws because holder has already been cleared.
 */
package com.seldanex.kangeqiu.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class AppUpgradeDialog$ViewHolder_ViewBinding implements Unbinder {
	public AppUpgradeDialog.ViewHolder holder;

	public AppUpgradeDialog$ViewHolder_ViewBinding(AppUpgradeDialog.ViewHolder holder, View source) {
		this.holder = holder;

		holder.content = Utils.findRequiredViewAsType(source, R.id.tv_common_dialog_content, "field 'content'", TextView.class);
		holder.cancel = Utils.findRequiredViewAsType(source, R.id.tv_common_dialog_cancel, "field 'cancel'", TextView.class);
		holder.sure = Utils.findRequiredViewAsType(source, R.id.tv_common_dialog_sure, "field 'sure'", TextView.class);
		holder.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_upgrade_progress, "field 'mProgressBar'", ProgressBar.class);
		holder.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_progress, "field 'mProgress'", TextView.class);
	}

	@Override
	public void unbind() {
		AppUpgradeDialog.ViewHolder holder = this.holder;
		if (holder == null) throw new IllegalStateException("Bindings already cleared.");
		this.holder = null;

		holder.content = null;
		holder.cancel = null;
		holder.sure = null;
		holder.mProgressBar = null;
		holder.mProgress = null;
	}
}
