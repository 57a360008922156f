/*
 * Connects the fragment's annotated fields and its save-button click to views in the given layout,
 * and disconnects them again in unbind. Each lookup is required: a missing id or a view of the
 * wrong type throws, and the quoted text names the field in that error. The save button is kept in
 * saveButton so that unbind can remove the click listener attached here.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class ShareGameFragment_ViewBinding implements Unbinder {
	public ShareGameFragment target;

	public ShareGameFragment_ViewBinding(ShareGameFragment target, View source) {
		this.target = target;

		target.mLayoutSave = Utils.findRequiredViewAsType(source, R.id.layout_share_save, "field 'mLayoutSave'", ViewGroup.class);
		target.mLogoLeft = Utils.findRequiredViewAsType(source, R.id.iv_item_game_left, "field 'mLogoLeft'", ImageView.class);
		target.mNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_game_name_left, "field 'mNameLeft'", TextView.class);
		target.mLogoRight = Utils.findRequiredViewAsType(source, R.id.iv_item_game_right, "field 'mLogoRight'", ImageView.class);
		target.mNameRight = Utils.findRequiredViewAsType(source, R.id.tv_item_game_name_right, "field 'mNameRight'", TextView.class);
		target.mGameTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_game_title, "field 'mGameTitle'", TextView.class);
		target.mGameTime = Utils.findRequiredViewAsType(source, R.id.tv_item_game_time, "field 'mGameTime'", TextView.class);
		target.mGameStage = Utils.findRequiredViewAsType(source, R.id.tv_item_game_stage, "field 'mGameStage'", TextView.class);
		target.mGameTvStart = Utils.findRequiredViewAsType(source, R.id.tv_item_game_start, "field 'mGameTvStart'", TextView.class);
		target.mGameIvStart = Utils.findRequiredViewAsType(source, R.id.iv_item_game_start, "field 'mGameIvStart'", ImageView.class);
		target.mQrCode = Utils.findRequiredViewAsType(source, R.id.iv_share_code, "field 'mQrCode'", ImageView.class);

		View view;
		view = Utils.findRequiredView(source, R.id.btn_share_save, "method 'onClick'");
		saveButton = view;
		// The debouncing listener forwards only one of several clicks that arrive in quick
		// succession, so a fast double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Works only once: it clears target first, so a second call finds null and throws. Every bound
	 * field is then set to null, so the fragment no longer holds these views.
	 */
	@Override
	public void unbind() {
		ShareGameFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLayoutSave = null;
		target.mLogoLeft = null;
		target.mNameLeft = null;
		target.mLogoRight = null;
		target.mNameRight = null;
		target.mGameTitle = null;
		target.mGameTime = null;
		target.mGameStage = null;
		target.mGameTvStart = null;
		target.mGameIvStart = null;
		target.mQrCode = null;

		saveButton.setOnClickListener(null);
		saveButton = null;
	}

	public View saveButton;
}
