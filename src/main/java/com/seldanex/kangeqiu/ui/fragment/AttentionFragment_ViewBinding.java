/*
 * Fills AttentionFragment's three view fields from the root view and clears them again in unbind;
 * none of the views gets a click listener.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;

public class AttentionFragment_ViewBinding implements Unbinder {
    public AttentionFragment target;

    public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must provide all three ids with matching classes.
        target.rvSupportAttention = Utils.findRequiredViewAsType(source, R.id.rv_empty_support, "field 'rvSupportAttention'",
                RecyclerViewEmptySupport.class);
        target.layoutEmptySupport = Utils.findRequiredViewAsType(source, R.id.layout_rv_support, "field 'layoutEmptySupport'",
                LinearLayout.class);
        target.vRVSupport = Utils.findRequiredViewAsType(source, R.id.iv_rv_support, "field 'vRVSupport'", ImageView.class);

    }

    @Override
    public void unbind() {
        AttentionFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views of a destroyed hierarchy.
        target.rvSupportAttention = null;
        target.layoutEmptySupport = null;
        target.vRVSupport = null;
    }
}
