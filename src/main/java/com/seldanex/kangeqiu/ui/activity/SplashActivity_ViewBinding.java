/*
 * Connects SplashActivity's three views and routes clicks on the ad image and the countdown label
 * to its onClick. The constructor fails if any id is missing or of the wrong type. It keeps the
 * two clickable views so that unbind can detach their listeners before nulling the activity's
 * fields.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  /**
   * Kept only so unbind can remove the listeners that the constructor attached.
   */
  public View bgView;
  public View countdownView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_bg_splash, "field 'mBg' and method 'onClick'");
    target.mBg = Utils.castView(view, R.id.iv_bg_splash, "field 'mBg'", ImageView.class);
    bgView = view;
    // DebouncingOnClickListener drops a click that comes before an earlier click has been handled,
    // so a double tap on the ad reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_splash_countdown, "field 'mCountdown' and method 'onClick'");
    target.mCountdown = Utils.castView(view, R.id.tv_splash_countdown, "field 'mCountdown'", TextView.class);
    countdownView = view;
    // Same target method as the ad image; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tv_splash_tips, "field 'mTips'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Only one unbind is allowed: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg = null;
    target.mCountdown = null;
    target.mTips = null;

    // The anonymous listeners capture target, so they are removed to stop the views from still
    // referencing the activity.
    bgView.setOnClickListener(null);
    bgView = null;
    countdownView.setOnClickListener(null);
    countdownView = null;
  }
}
