/*
 * Binds the recent-record header's title, logo, team name and two filter checkboxes after the
 * superclass binds the shared header views. The holder's constructor reaches this class through
 * ButterKnife.bind on the holder's runtime class, so the inherited fields are bound here as well.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.seldanex.kangeqiu.adapter.GameAnalysisAdapter.RecentRecordViewHolder;
import com.seldanex.kangeqiu11.R;

public class GameAnalysisAdapter$RecentRecordViewHolder_ViewBinding extends GameAnalysisAdapter$TitleViewHolder_ViewBinding {
  public RecentRecordViewHolder target;

  @UiThread
  public GameAnalysisAdapter$RecentRecordViewHolder_ViewBinding(RecentRecordViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // These five lookups run after super, so by the end of construction every header field is set
    // or an IllegalStateException has been thrown.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_analysis_record_recent_title, "field 'title'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_analysis_record_team_logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_analysis_record_recent_name, "field 'name'", TextView.class);
    target.sameTeam = Utils.findRequiredViewAsType(source, R.id.cb_analysis_record_recent_chose_same_team, "field 'sameTeam'", CheckBox.class);
    target.sameGame = Utils.findRequiredViewAsType(source, R.id.cb_analysis_record_recent_chose_same_game, "field 'sameGame'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.logo = null;
    target.name = null;
    target.sameTeam = null;
    target.sameGame = null;

    // The parent's fields are cleared last, by its own unbind.
    super.unbind();
  }
}
