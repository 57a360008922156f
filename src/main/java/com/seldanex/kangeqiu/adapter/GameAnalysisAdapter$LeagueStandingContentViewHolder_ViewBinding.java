/*
 * Binds the ten text cells of one league standings row to the holder's fields and nulls them in
 * unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's binary
 * name plus "_ViewBinding". The same holder is built for both the home and the away standings
 * rows, so this one binding serves both tables.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.adapter.GameAnalysisAdapter.LeagueStandingContentViewHolder;
import com.seldanex.kangeqiu11.R;

public class GameAnalysisAdapter$LeagueStandingContentViewHolder_ViewBinding implements Unbinder {
  public LeagueStandingContentViewHolder target;

  @UiThread
  public GameAnalysisAdapter$LeagueStandingContentViewHolder_ViewBinding(
      LeagueStandingContentViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row layout with a TextView there; otherwise findRequiredViewAsType
    // throws IllegalStateException naming the quoted field, and the holder is never created.
    target.all = Utils.findRequiredViewAsType(source, R.id.tv_item_league_standings_all, "field 'all'", TextView.class);
    target.game = Utils.findRequiredViewAsType(source, R.id.tv_item_league_standings_game, "field 'game'", TextView.class);
    target.victory = Utils.findRequiredViewAsType(source, R.id.tv_item_league_standings_victory, "field 'victory'", TextView.class);
    target.draw = Utils.findRequiredViewAsType(source, R.id.tv_item_league_standings_draw, "field 'draw'", TextView.class);
    target.defeat = Utils.findRequiredViewAsType(source, R.id.tv_item_league_standings_defeat, "field 'defeat'", TextView.class);
    target.get = Utils.findRequiredViewAsType(source, R.id.tv_item_league_standings_get, "field 'get'", TextView.class);
    target.lose = Utils.findRequiredViewAsType(source, R.id.tv_item_league_standings_lose, "field 'lose'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_item_league_standings_score, "field 'score'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.tv_item_league_standings_rank, "field 'rank'", TextView.class);
    target.ratio = Utils.findRequiredViewAsType(source, R.id.tv_item_league_standings_ratio, "field 'ratio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueStandingContentViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.all = null;
    target.game = null;
    target.victory = null;
    target.draw = null;
    target.defeat = null;
    target.get = null;
    target.lose = null;
    target.score = null;
    target.rank = null;
    target.ratio = null;
  }
}
