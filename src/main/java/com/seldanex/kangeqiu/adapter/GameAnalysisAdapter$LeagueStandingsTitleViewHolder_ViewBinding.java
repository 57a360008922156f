/*
 * Binds the title text, team logo and team name of a standings title row and clears them in
 * unbind. One holder type serves both the home and away title rows, which differ only in what the
 * adapter writes into them.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.adapter.GameAnalysisAdapter.LeagueStandingsTitleViewHolder;
import com.seldanex.kangeqiu11.R;

public class GameAnalysisAdapter$LeagueStandingsTitleViewHolder_ViewBinding implements Unbinder {
  public LeagueStandingsTitleViewHolder target;

  @UiThread
  public GameAnalysisAdapter$LeagueStandingsTitleViewHolder_ViewBinding(
      LeagueStandingsTitleViewHolder target, View source) {
    this.target = target;

    // All three ids are required; a missing view or one of another type throws
    // IllegalStateException.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_analysis_league_standings_title, "field 'title'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_analysis_league_standing_logo, "field 'logo'", ImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.tv_analysis_league_standings_team, "field 'teamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueStandingsTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an exception.
    this.target = null;

    target.title = null;
    target.logo = null;
    target.teamName = null;
  }
}
