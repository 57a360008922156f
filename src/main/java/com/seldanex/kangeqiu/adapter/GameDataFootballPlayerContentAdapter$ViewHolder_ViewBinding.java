/*
 * Fills the six view fields of a player-ranking row holder by id and checked type from the row
 * view, and nulls them again on unbind so the holder no longer points at the row's views.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.AvatarView;
import com.seldanex.kangeqiu11.R;

public class GameDataFootballPlayerContentAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GameDataFootballPlayerContentAdapter.ViewHolder target;

    public GameDataFootballPlayerContentAdapter$ViewHolder_ViewBinding(GameDataFootballPlayerContentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view found is not of
        // the given class; the quoted text names the field in that error.
        target.mPosition = Utils.findRequiredViewAsType(source, R.id.tv_item_data_player_position, "field 'mPosition'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_data_player_avatar, "field 'mAvatar'", AvatarView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_item_data_player_name, "field 'mName'", TextView.class);
        target.mDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_data_player_detail, "field 'mDetail'", TextView.class);
        target.mTeam = Utils.findRequiredViewAsType(source, R.id.tv_item_data_player_team, "field 'mTeam'", TextView.class);
        target.mGoals = Utils.findRequiredViewAsType(source, R.id.tv_item_data_player_goals, "field 'mGoals'", TextView.class);
    }

    @Override
    public void unbind() {
        GameDataFootballPlayerContentAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call hits the exception above.
        this.target = null;

        // After these assignments, any use of the holder's views throws a NullPointerException
        // until it is bound again.
        target.mPosition = null;
        target.mAvatar = null;
        target.mName = null;
        target.mDetail = null;
        target.mTeam = null;
        target.mGoals = null;
    }
}
