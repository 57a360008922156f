/*
 * Wires the view fields of a GameListAdapter normal-match row holder to the views inside its row
 * layout, and later releases them. ButterKnife.bind, called from the holder's constructor, finds
 * this class by adding _ViewBinding to the holder's runtime class name and runs the constructor,
 * which fills every field. unbind reverses that once. The viewHolder field is the only state, and
 * when it is null the bindings have already been cleared.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameListAdapter$GameNormalViewHolder_ViewBinding implements Unbinder {
    public GameListAdapter.GameNormalViewHolder viewHolder;

    /**
     * Each lookup searches the inflated row for one id and casts the view to the declared widget
     * type. The quoted field name only labels the error ButterKnife raises when a required view is
     * absent, so a layout that lacks one of these ids fails at bind time rather than when the
     * field is first used.
     */
    public GameListAdapter$GameNormalViewHolder_ViewBinding(GameListAdapter.GameNormalViewHolder target, View source) {
        this.viewHolder = target;
        target.mAttention = Utils.findRequiredViewAsType(source, R.id.tv_item_game_attention, "field 'mAttention'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_game_title, "field 'mTitle'", TextView.class);
        target.mLogoLeft = Utils.findRequiredViewAsType(source, R.id.iv_item_game_left, "field 'mLogoLeft'", ImageView.class);
        target.mNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_game_name_left, "field 'mNameLeft'", TextView.class);
        target.mLogoRight = Utils.findRequiredViewAsType(source, R.id.iv_item_game_right, "field 'mLogoRight'", ImageView.class);
        target.mNameRight = Utils.findRequiredViewAsType(source, R.id.tv_item_game_name_right, "field 'mNameRight'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_item_game_time, "field 'mTime'", TextView.class);
        target.mStage = Utils.findRequiredViewAsType(source, R.id.tv_item_game_stage, "field 'mStage'", TextView.class);
        target.mStartText = Utils.findRequiredViewAsType(source, R.id.tv_item_game_start, "field 'mStartText'", TextView.class);
        target.mScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_game_score_left, "field 'mScoreLeft'", TextView.class);
        target.mScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_item_game_score_right, "field 'mScoreRight'", TextView.class);
        target.mScoreDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_game_score_detail, "field 'mScoreDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        // viewHolder is nulled before the fields are cleared, so a second unbind call hits the
        // null check and throws instead of repeating the work. After this the holder keeps no
        // references to its views.
        GameListAdapter.GameNormalViewHolder target = this.viewHolder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewHolder = null;
            target.mAttention = null;
            target.mTitle = null;
            target.mLogoLeft = null;
            target.mNameLeft = null;
            target.mLogoRight = null;
            target.mNameRight = null;
            target.mTime = null;
            target.mStage = null;
            target.mStartText = null;
            target.mScoreLeft = null;
            target.mScoreRight = null;
            target.mScoreDetail = null;
        }
    }
}
