/*
 * Connects a GameDataFragment to its layout. The two tab views get click listeners that call the
 * fragment's onClick, and the other four views are written into their fields. The two tab views
 * are also kept here so unbind can detach their listeners.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameDataFragment_ViewBinding implements Unbinder {
  public GameDataFragment target;

  public View basketballView;

  public View footballView;

  public GameDataFragment_ViewBinding(final GameDataFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_game_data_football, "field 'mFootball' and method 'onClick'");
    target.mFootball = Utils.castView(view, R.id.tv_game_data_football, "field 'mFootball'", TextView.class);
    footballView = view;
    // DebouncingOnClickListener ignores further clicks for a brief window after one is handled, so
    // a double tap does not switch the tab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_data_basketball, "field 'mBasketball' and method 'onClick'");
    target.mBasketball = Utils.castView(view, R.id.tv_game_data_basketball, "field 'mBasketball'", TextView.class);
    basketballView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields are plain View, so the untyped lookup is enough; it still throws if the id is
    // missing.
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_rv_support, "field 'mLayoutEmpty'");
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.iv_rv_support, "field 'mImgEmpty'", ImageView.class);
    target.mBtnRefresh = Utils.findRequiredView(source, R.id.btn_refresh, "field 'mBtnRefresh'");
    target.mContainer = Utils.findRequiredView(source, R.id.container_game_data, "field 'mContainer'");
  }

  @Override
  public void unbind() {
    GameDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFootball = null;
    target.mBasketball = null;
    target.mLayoutEmpty = null;
    target.mImgEmpty = null;
    target.mBtnRefresh = null;
    target.mContainer = null;

    // The anonymous listeners hold the fragment as a final reference. Removing them stops onClick
    // calls reaching the fragment after the bindings are cleared.
    footballView.setOnClickListener(null);
    footballView = null;
    basketballView.setOnClickListener(null);
    basketballView = null;
  }
}
