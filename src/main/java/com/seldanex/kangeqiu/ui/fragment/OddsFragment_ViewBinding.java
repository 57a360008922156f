/*
 * Looks up each view of an OddsFragment layout by id, casts it to the field's type and stores it
 * in the fragment, and wires the two ad images so their clicks reach the fragment's onClick. The
 * constructor does all binding at once, and unbind reverses it and may run only once. A required
 * lookup throws an exception naming the field if the id is missing or the view has another type,
 * so the layout and these ids must stay in step.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OddsFragment_ViewBinding implements Unbinder {
  public OddsFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view after the fragment's field
   * has been cleared.
   */
  public View viewAdOdds;

  public View viewAdImg;

  public OddsFragment_ViewBinding(final OddsFragment target, View source) {
    this.target = target;

    View view;
    target.mH5OddsLayout = Utils.findRequiredViewAsType(source, R.id.ll_h5_odds, "field 'mH5OddsLayout'", LinearLayout.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.layout_odds_ad1, "field 'mAdLayout'", RelativeLayout.class);
    // Found as a plain View first because the same view serves both the field and the click
    // binding; the cast follows.
    view = Utils.findRequiredView(source, R.id.iv_ad_odds1, "field 'mAdOdds' and method 'onClick'");
    target.mAdOdds = Utils.castView(view, R.id.iv_ad_odds1, "field 'mAdOdds'", ImageView.class);
    viewAdOdds = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // and every click goes to the one onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAdView =  Utils.findRequiredView(source, R.id.id_ad_root, "field 'mAdView'");
    view = Utils.findRequiredView(source, R.id.iv_ad_img, "field 'mAdImg' and method 'onClick'");
    target.mAdImg = Utils.castView(view, R.id.iv_ad_img, "field 'mAdImg'", ImageView.class);
    viewAdImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_odds, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stb_odds, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.cl_odds, "field 'mTitleLayout'", ConstraintLayout.class);
    target.mOdds = Utils.findRequiredViewAsType(source, R.id.lv_odds, "field 'mOdds'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_odds, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    OddsFragment target = this.target;
    // Clearing target first makes a second call fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mH5OddsLayout = null;
    target.mAdLayout = null;
    target.mAdOdds = null;
    target.mAdView = null;
    target.mAdImg = null;
    target.mRefresh = null;
    target.mTabLayout = null;
    target.mTitleLayout = null;
    target.mOdds = null;
    target.mWebView = null;

    // Removing the listeners drops the anonymous listeners' reference to the fragment.
    viewAdOdds.setOnClickListener(null);
    viewAdOdds = null;
    viewAdImg.setOnClickListener(null);
    viewAdImg = null;
  }
}
