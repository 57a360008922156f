/*
 * Fills EmojiFragment's single container field from the root view and clears it in unbind, which
 * throws if called twice.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class EmojiFragment_ViewBinding implements Unbinder {
    public EmojiFragment target;

    public EmojiFragment_ViewBinding(EmojiFragment target, View source) {
        this.target = target;

        // The layout must contain this id as a FrameLayout, or binding throws.
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.fl_container_emoji, "field 'layoutContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        EmojiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContainer = null;
    }
}
