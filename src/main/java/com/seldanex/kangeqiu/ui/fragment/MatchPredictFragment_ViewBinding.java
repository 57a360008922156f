/*
 * Binds the root LinearLayout of a MatchPredictFragment by id and clears it on unbind. A missing
 * view throws at bind time, and a second unbind throws because target is cleared first.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class MatchPredictFragment_ViewBinding implements Unbinder {
    public MatchPredictFragment target;

    public MatchPredictFragment_ViewBinding(MatchPredictFragment target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MatchPredictFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
    }
}
