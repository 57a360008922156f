/*
 * Wires MatchAnalysisFragment's views for ButterKnife. The constructor assigns each required view
 * to its field, checking the type where a field needs one. It attaches debounced click listeners
 * that forward to target.onClick for the ad image and the close button. The ad root and the list
 * views are bound without listeners. unbind nulls every field and listener once and throws
 * IllegalStateException on a second call.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchAnalysisFragment_ViewBinding implements Unbinder {
  public MatchAnalysisFragment target;

  /**
   * These two fields keep the clickable views so unbind can detach them; the close button has no
   * field on the fragment and is reachable only through one of them.
   */
  public View view2131296695;

  public View view2131296604;

  public MatchAnalysisFragment_ViewBinding(final MatchAnalysisFragment target, View source) {
    this.target = target;

    View view;
    // The banner root is bound only as a field; hiding it is handled through the separate close
    // view.
    target.mAdView = Utils.findRequiredView(source, R.id.id_ad_root, "field 'mAdView'");
    view = Utils.findRequiredView(source, R.id.iv_ad_img, "field 'mAdImg' and method 'onClick'");
    target.mAdImg = Utils.castView(view, R.id.iv_ad_img, "field 'mAdImg'", ImageView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class, so a layout with a different widget
    // under one of these ids fails at bind time.
    target.mRVAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_empty_support, "field 'mRVAnalysis'", RecyclerViewEmptySupport.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_rv_support, "field 'layoutEmpty'", LinearLayout.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.tv_rv_support, "field 'textEmpty'", TextView.class);
    target.mIVSupport = Utils.findRequiredViewAsType(source, R.id.iv_rv_support, "field 'mIVSupport'", ImageView.class);
    target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", ImageButton.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.id_fragment_match_analysis_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    // id_ad_close is looked up only for its click, not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.id_ad_close, "method 'onClick'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchAnalysisFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.mAdImg = null;
    target.mRVAnalysis = null;
    target.layoutEmpty = null;
    target.textEmpty = null;
    target.mIVSupport = null;
    target.mBtnRefresh = null;
    target.mRefresh = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the fragment.
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
  }
}
