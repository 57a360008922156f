/*
 * Binds and releases the view fields of the GameListAdapter holder used for finished matches. The
 * constructor is reached through ButterKnife.bind in the holder's constructor and resolves nine
 * required views from the result row layout by id and type. unbind clears them along with the
 * saved holder reference, so it can run once per binding.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameListAdapter$GameResultViewHolder_ViewBinding implements Unbinder {
    public GameListAdapter.GameResultViewHolder viewHolder;

    /**
     * All ids come from the result row layout that the adapter inflates for view type 4. A missing
     * or differently typed view stops binding with an error that names the quoted field.
     */
    public GameListAdapter$GameResultViewHolder_ViewBinding(GameListAdapter.GameResultViewHolder target, View source) {
        this.viewHolder = target;
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_info, "field 'mInfo'", TextView.class);
        target.mLogoLeft = Utils.findRequiredViewAsType(source, R.id.iv_item_game_result_left, "field 'mLogoLeft'", ImageView.class);
        target.mNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_left, "field 'mNameLeft'", TextView.class);
        target.mScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_score_left, "field 'mScoreLeft'", TextView.class);
        target.mLogoRight = Utils.findRequiredViewAsType(source, R.id.iv_item_game_result_right, "field 'mLogoRight'", ImageView.class);
        target.mNameRight = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_right, "field 'mNameRight'", TextView.class);
        target.mScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_score_right, "field 'mScoreRight'", TextView.class);
        target.mScoreDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_game_result_score_detail, "field 'mScoreDetail'", TextView.class);
        target.mFinish = Utils.findRequiredViewAsType(source, R.id.tv_item_game_finish, "field 'mFinish'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null viewHolder means unbind already ran, so a repeated call throws. Otherwise the
        // reference is dropped first and then each of the nine fields is nulled.
        GameListAdapter.GameResultViewHolder target = this.viewHolder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewHolder = null;
            target.mInfo = null;
            target.mLogoLeft = null;
            target.mNameLeft = null;
            target.mScoreLeft = null;
            target.mLogoRight = null;
            target.mNameRight = null;
            target.mScoreRight = null;
            target.mScoreDetail = null;
            target.mFinish = null;
        }
    }
}
