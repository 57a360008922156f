/*
 * Wires HomeFragment's views for ButterKnife. The constructor finds each required view in source,
 * assigns it to the matching field on target, and installs a DebouncingOnClickListener that
 * forwards to target.onClick. unbind reverses this by clearing the fields and detaching the
 * listeners. It works only once, because it nulls target and throws IllegalStateException if
 * called again.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Each of these view fields keeps a clickable view so unbind can remove its listener after the
   * target's own fields are cleared.
   */
  public View view2131297687;

  public View view2131297689;

  public View view2131297688;

  public View view2131296939;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.tv_home_all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = Utils.castView(view, R.id.tv_home_all, "field 'mTvAll'", TextView.class);
    view2131297687 = view;
    // The debouncing listener drops rapid repeat clicks before they reach HomeFragment.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_football, "field 'mTvFootball' and method 'onClick'");
    target.mTvFootball = Utils.castView(view, R.id.tv_home_football, "field 'mTvFootball'", TextView.class);
    view2131297689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_basketball, "field 'mTvBasketball' and method 'onClick'");
    target.mTvBasketball = Utils.castView(view, R.id.tv_home_basketball, "field 'mTvBasketball'", TextView.class);
    view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_network, "field 'mNetworkTips' and method 'onClick'");
    // mNetworkTips is declared as a plain View, so no cast is needed.
    target.mNetworkTips = view;
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAll = null;
    target.mTvFootball = null;
    target.mTvBasketball = null;
    target.mNetworkTips = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the fragment.
    view2131297687.setOnClickListener(null);
    view2131297687 = null;
    view2131297689.setOnClickListener(null);
    view2131297689 = null;
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
  }
}
