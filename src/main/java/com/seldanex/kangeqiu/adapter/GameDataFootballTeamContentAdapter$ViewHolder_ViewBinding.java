/*
 * Binds the five views of a team-ranking row into its holder by id and checked type, and nulls
 * them on unbind so the holder releases the row views.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameDataFootballTeamContentAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GameDataFootballTeamContentAdapter.ViewHolder target;

    public GameDataFootballTeamContentAdapter$ViewHolder_ViewBinding(GameDataFootballTeamContentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Fails with an exception that names the field if the row layout has no such id or the
        // view there is of another class.
        target.position = Utils.findRequiredViewAsType(source, R.id.tv_item_data_team_position, "field 'position'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.iv_item_data_team_logo, "field 'logo'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_data_team_name, "field 'name'", TextView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.tv_item_data_team_detail, "field 'detail'", TextView.class);
        target.goals = Utils.findRequiredViewAsType(source, R.id.tv_item_data_team_goals, "field 'goals'", TextView.class);
    }

    @Override
    public void unbind() {
        GameDataFootballTeamContentAdapter.ViewHolder target = this.target;
        // Since target is nulled below, a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.position = null;
        target.logo = null;
        target.name = null;
        target.detail = null;
        target.goals = null;
    }
}
