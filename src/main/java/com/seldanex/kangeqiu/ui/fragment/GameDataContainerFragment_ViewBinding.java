/*
 * Binds the container fragment's time label and tab bar and routes clicks on the time row to its
 * onClick handler. unbind clears both fields, detaches the click listener and drops the target,
 * and a second call throws.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;
import com.flyco.tablayout.SegmentTabLayout;

public class GameDataContainerFragment_ViewBinding implements Unbinder {
    public GameDataContainerFragment target;

    /**
     * Kept so that unbind can remove the listener set on this view.
     */
    public View timeView;

    public GameDataContainerFragment_ViewBinding(final GameDataContainerFragment target, View source) {
        this.target = target;

        target.time = Utils.findRequiredViewAsType(source, R.id.tv_data_football_time, "field 'time'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_data_football, "field 'tabLayout'", SegmentTabLayout.class);
        timeView = Utils.findRequiredView(source, R.id.ll_data_time, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks and forwards the rest to the
        // fragment's onClick, which checks the view id.
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        GameDataContainerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.tabLayout = null;

        // Detaching the listener drops the anonymous class's hold on the fragment.
        timeView.setOnClickListener(null);
        timeView = null;
    }
}
