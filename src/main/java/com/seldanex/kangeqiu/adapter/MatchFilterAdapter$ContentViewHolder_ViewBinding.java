/*
 * Finds the name label and the check-mark image of a filter option row and stores them into its
 * holder; unbind nulls both and refuses a second call.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchFilterAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    public MatchFilterAdapter.ContentViewHolder target;

    public MatchFilterAdapter$ContentViewHolder_ViewBinding(MatchFilterAdapter.ContentViewHolder target, View source) {
        this.target = target;

        // Throws if the row view lacks the id or the view is not of the requested class, naming
        // the field in the message.
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mChoose'", ImageView.class);
    }

    @Override
    public void unbind() {
        MatchFilterAdapter.ContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mChoose = null;
    }
}
