/*
 * Connects GameListFragment's view fields to views in the inflated layout and sends clicks from
 * five of those views to its onClick; unbind undoes this. Each view is looked up by id as
 * required, and the field name in each description string identifies the field in the lookup
 * error. Clicks are wrapped in DebouncingOnClickListener, which ignores clicks that come too soon
 * after another one.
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
import com.seldanex.kangeqiu.widget.RoundImageView;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameListFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; it is set to null there to mark the bindings
   * as cleared.
   */
  public GameListFragment target;

  /**
   * This and the other four view fields are kept only so unbind can remove their click listeners.
   */
  public View refreshView;

  public View filterView;

  public View adImgView;

  public View calendarView;

  public View todayView;

  public GameListFragment_ViewBinding(final GameListFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_game_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRVGame = Utils.findRequiredViewAsType(source, R.id.rv_empty_support, "field 'mRVGame'", RecyclerViewEmptySupport.class);
    target.layoutEmptySupport = Utils.findRequiredViewAsType(source, R.id.layout_rv_support, "field 'layoutEmptySupport'", LinearLayout.class);
    target.mIVSupport = Utils.findRequiredViewAsType(source, R.id.iv_rv_support, "field 'mIVSupport'", ImageView.class);
    target.mTVSupport = Utils.findRequiredViewAsType(source, R.id.tv_rv_support, "field 'mTVSupport'", TextView.class);
    // The refresh button is both a field and a click source, so it is looked up once, cast into
    // the field, and stored for unbinding; the filter, ad and today views below follow the same
    // steps.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'mBtnRefresh' and method 'onClick'");
    target.mBtnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'mBtnRefresh'", ImageButton.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_list_filter, "field 'mFilter' and method 'onClick'");
    target.mFilter = Utils.castView(view, R.id.iv_game_list_filter, "field 'mFilter'", ImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_img, "field 'mAdImg' and method 'onClick'");
    target.mAdImg = Utils.castView(view, R.id.iv_ad_img, "field 'mAdImg'", RoundImageView.class);
    adImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'mToday' and method 'onClick'");
    target.mToday = Utils.castView(view, R.id.tv_today, "field 'mToday'", TextView.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The calendar icon has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_game_list_calendar, "method 'onClick'");
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameListFragment target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRVGame = null;
    target.layoutEmptySupport = null;
    target.mIVSupport = null;
    target.mTVSupport = null;
    target.mBtnRefresh = null;
    target.mFilter = null;
    target.mAdImg = null;
    target.mToday = null;

    // The listeners are removed so the views stop holding references to the fragment.
    refreshView.setOnClickListener(null);
    refreshView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    adImgView.setOnClickListener(null);
    adImgView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
