/*
 * Finds the title label of a filter section row, assigns it to the holder, and clears it again on
 * unbind.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class MatchFilterAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    public MatchFilterAdapter.TitleViewHolder target;

    public MatchFilterAdapter$TitleViewHolder_ViewBinding(MatchFilterAdapter.TitleViewHolder target, View source) {
        this.target = target;

        // Resolves tv_title through the R class imported here, the same one the TitleViewHolder
        // annotation uses, and throws if no TextView with that id exists in the source.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MatchFilterAdapter.TitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
    }
}
