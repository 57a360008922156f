/*
 * Binds the ten views of a league standings row to a PointsLeagueViewHolder and releases them on
 * unbind. Two of them, the row background and the divider, are fetched as plain View with no cast,
 * and the adapter only sets their background colors; the rest are cast to TextView or ImageView.
 * ButterKnife.bind in the holder's constructor builds this object, and unbind throws if it is
 * called again after the fields are cleared.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameDataPointsAdapter$PointsLeagueViewHolder_ViewBinding implements Unbinder {
  public GameDataPointsAdapter.PointsLeagueViewHolder target;

  public GameDataPointsAdapter$PointsLeagueViewHolder_ViewBinding(GameDataPointsAdapter.PointsLeagueViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView returns an untyped View, so no type check applies to this id or the
    // divider's; it still throws when the id is missing from the row.
    target.mBg = Utils.findRequiredView(source, R.id.view_item_data_points_league, "field 'mBg'");
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_league_position, "field 'mPosition'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_data_points_league_logo, "field 'mLogo'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_league_name, "field 'mName'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_league_total, "field 'mTotal'", TextView.class);
    target.mWinDrawLose = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_league_win_draw_lose, "field 'mWinDrawLose'", TextView.class);
    target.mGetLoss = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_league_get_loss, "field 'mGetLoss'", TextView.class);
    target.mPoints = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_league_points, "field 'mPoints'", TextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.tv_item_data_points_league_region, "field 'mRegion'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.view_item_data_points_league_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    GameDataPointsAdapter.PointsLeagueViewHolder target = this.target;
    // A null target means unbind already ran; the guard stops the holder fields from being cleared
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg = null;
    target.mPosition = null;
    target.mLogo = null;
    target.mName = null;
    target.mTotal = null;
    target.mWinDrawLose = null;
    target.mGetLoss = null;
    target.mPoints = null;
    target.mRegion = null;
    target.mDivider = null;
  }
}
