/*
 * Binds the views of a MatchInformationFragment into its fields and routes two ad clicks to its
 * onClick method, then undoes both on unbind. The constructor looks each view up by id in the
 * given root, so every id must exist in that layout. unbind must run once; afterwards the fragment
 * fields are null and the two clicked views no longer hold listeners.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchInformationFragment_ViewBinding implements Unbinder {
    public MatchInformationFragment target;

    /**
     * Kept only so unbind can detach the listeners; the ad image is also stored on the fragment,
     * but the close button has no fragment field.
     */
    public View viewAdImg;
    public View viewAdClose;

    public MatchInformationFragment_ViewBinding(final MatchInformationFragment target, View source) {
        this.target = target;

        View view;
        target.mAdView = Utils.findRequiredView(source, R.id.id_ad_root, "field 'mAdView'");
        view = Utils.findRequiredView(source, R.id.iv_ad_img, "field 'mAdImg' and method 'onClick'");
        target.mAdImg = Utils.castView(view, R.id.iv_ad_img, "field 'mAdImg'", ImageView.class);
        viewAdImg = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap reaches the fragment's onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stb_intelligence, "field 'mTabLayout'", SegmentTabLayout.class);
        target.mRVIntelligence = Utils.findRequiredViewAsType(source, R.id.rv_intelligence, "field 'mRVIntelligence'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.id_fragment_match_intelligence_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.id_ad_close, "method 'onClick'");
        viewAdClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MatchInformationFragment target = this.target;
        // Clearing target before touching the views makes a second unbind fail fast here instead
        // of running the clean-up again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdView = null;
        target.mAdImg = null;
        target.mTabLayout = null;
        target.mRVIntelligence = null;
        target.mRefresh = null;

        viewAdImg.setOnClickListener(null);
        viewAdImg = null;
        viewAdClose.setOnClickListener(null);
        viewAdClose = null;
    }
}
