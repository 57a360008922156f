/*
 * Binds the list and refresh layout of a MatchSituationFragment by id and clears both fields on
 * unbind. Each view is required and cast to its declared type, so a missing or mistyped view
 * throws in the constructor. Calling unbind twice throws because target is cleared first.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchSituationFragment_ViewBinding implements Unbinder {
    public MatchSituationFragment target;

    public MatchSituationFragment_ViewBinding(MatchSituationFragment target, View source) {
        this.target = target;

        target.lvSituation = Utils.findRequiredViewAsType(source, R.id.rv_empty_support, "field 'lvSituation'", RecyclerViewEmptySupport.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.id_fragment_match_situation_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MatchSituationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvSituation = null;
        target.mRefresh = null;
    }
}
