/*
 * Fills FootballMatchSituationFragment's refresh layout, segment tab and situation container from
 * the root view and clears them in unbind, which throws if called twice.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FootballMatchSituationFragment_ViewBinding implements Unbinder {
    public FootballMatchSituationFragment target;

    public FootballMatchSituationFragment_ViewBinding(FootballMatchSituationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another type, so all three must
        // be in the layout.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.id_fragment_match_situation_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stb_situation, "field 'mTabLayout'", SegmentTabLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.fl_situation_container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FootballMatchSituationFragment target = this.target;
        // Clearing target first makes a second unbind fail here rather than null the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mTabLayout = null;
        target.mContainer = null;
    }
}
