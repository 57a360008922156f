/*
 * Attaches the ten views of a group standings row to a PointsViewHolder and detaches them on
 * unbind, including the competition header text and the LinearLayout holding the column titles.
 * The adapter shows or hides those two header views per row, so both must exist in every inflated
 * row layout even when they end up hidden. Construction runs from ButterKnife.bind in the holder's
 * constructor.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameDataPointsAdapter$PointsViewHolder_ViewBinding implements Unbinder {
  public GameDataPointsAdapter.PointsViewHolder target;

  public GameDataPointsAdapter$PointsViewHolder_ViewBinding(GameDataPointsAdapter.PointsViewHolder target, View source) {
    this.target = target;

    target.mGroup = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_group, "field 'mGroup'", TextView.class);
    // The title bar is required to be a LinearLayout; a view of another type under this id makes
    // the type check throw during binding.
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.ll_item_data_points_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_group_name, "field 'mGroupName'", TextView.class);
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_position, "field 'mPosition'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_data_points_logo, "field 'mLogo'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_name, "field 'mName'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_total, "field 'mTotal'", TextView.class);
    target.mWinDrawLose = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_win_draw_lose, "field 'mWinDrawLose'", TextView.class);
    target.mGetLoss = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_get_loss, "field 'mGetLoss'", TextView.class);
    target.mPoints = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_points, "field 'mPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the method still clear the
    // holder's views, while a repeat call sees null and throws.
    GameDataPointsAdapter.PointsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroup = null;
    target.mLayoutTitle = null;
    target.mGroupName = null;
    target.mPosition = null;
    target.mLogo = null;
    target.mName = null;
    target.mTotal = null;
    target.mWinDrawLose = null;
    target.mGetLoss = null;
    target.mPoints = null;
  }
}
