/*
 * Connects IntegralActivity's annotated fields and click handler to views in an inflated layout.
 * The constructor looks up each required id under source, casts it and stores it on the target. It
 * then routes clicks on the share button to target.onClick through a debouncing listener. unbind
 * nulls every field, detaches that listener and drops the target, so a binding can be cleared only
 * once.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.CustomGradeProgressBar;
import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public IntegralActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  public View shareView;

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_integral_title, "field 'mTitle'", TextView.class);
    target.mTitlePeople = Utils.findRequiredViewAsType(source, R.id.tv_integral_people_title, "field 'mTitlePeople'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral_amount, "field 'mTvIntegral'", TextView.class);
    target.mTvAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_share_total_amount, "field 'mTvAmountTotal'", TextView.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_share_refresh, "field 'mLayoutRefresh'", SmartRefreshLayout.class);
    target.mLayoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_share_activity, "field 'mLayoutActivity'", RelativeLayout.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_share_activity_countdown, "field 'mTvCountdown'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.custom_progress_share, "field 'mProgressBar'", CustomGradeProgressBar.class);
    target.mDetailList = Utils.findRequiredViewAsType(source, R.id.rv_empty_support, "field 'mDetailList'", RecyclerViewEmptySupport.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_rv_support, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_rv_support, "field 'mTextEmpty'", TextView.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.iv_rv_support, "field 'mImgEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral_share, "method 'onClick'");
    shareView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so onClick
    // does not fire twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTitlePeople = null;
    target.mTvIntegral = null;
    target.mTvAmountTotal = null;
    target.mLayoutRefresh = null;
    target.mLayoutActivity = null;
    target.mTvCountdown = null;
    target.mProgressBar = null;
    target.mDetailList = null;
    target.mLayoutEmpty = null;
    target.mTextEmpty = null;
    target.mImgEmpty = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous class.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
