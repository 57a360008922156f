/*
 * Connects a GameDataFootballPointsFragment to its inflated layout. The constructor looks up each
 * view by id and writes it into the matching public field, and unbind clears those fields again.
 * The fragment's view methods rely on every field being set, so they are only valid between
 * construction and unbind.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameDataFootballPointsFragment_ViewBinding implements Unbinder {
  public GameDataFootballPointsFragment target;

  public GameDataFootballPointsFragment_ViewBinding(GameDataFootballPointsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, and the
    // quoted field name goes into that error message.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.ll_data_points_title, "field 'layoutTitle'", LinearLayout.class);
    target.layoutLeague = Utils.findRequiredViewAsType(source, R.id.srl_data_points_league, "field 'layoutLeague'", SmartRefreshLayout.class);
    target.listLeague = Utils.findRequiredViewAsType(source, R.id.rv_empty_support, "field 'listLeague'", RecyclerViewEmptySupport.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_rv_support, "field 'layoutEmpty'", LinearLayout.class);
    target.mIVSupport = Utils.findRequiredViewAsType(source, R.id.iv_rv_support, "field 'mIVSupport'", ImageView.class);
    target.mTVSupport = Utils.findRequiredViewAsType(source, R.id.tv_rv_support, "field 'mTVSupport'", TextView.class);
    target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", ImageButton.class);
  }

  @Override
  public void unbind() {
    GameDataFootballPointsFragment target = this.target;
    // Clearing target first makes a second unbind throw. Nulling the fields lets the views be
    // released while the fragment object lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.layoutLeague = null;
    target.listLeague = null;
    target.layoutEmpty = null;
    target.mIVSupport = null;
    target.mTVSupport = null;
    target.mBtnRefresh = null;
  }
}
