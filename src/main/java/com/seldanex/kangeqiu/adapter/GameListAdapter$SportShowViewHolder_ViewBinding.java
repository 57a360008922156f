/*
 * Connects the five fields of the GameListAdapter holder for video-show rows to views in that
 * row's layout, and releases them on unbind. ButterKnife.bind in the holder's constructor creates
 * this binding, and the saved viewHolder reference is what unbind checks and clears.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameListAdapter$SportShowViewHolder_ViewBinding implements Unbinder {
    public GameListAdapter.SportShowViewHolder viewHolder;

    /**
     * Each field is looked up by id and cast to TextView or ImageView. A missing view fails the
     * bind, and the error message carries the quoted field name.
     */
    public GameListAdapter$SportShowViewHolder_ViewBinding(GameListAdapter.SportShowViewHolder target, View source) {
        this.viewHolder = target;
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_item_game_time, "field 'mTime'", TextView.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_game_logo, "field 'mLogo'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_item_game_name, "field 'mName'", TextView.class);
        target.mTopic = Utils.findRequiredViewAsType(source, R.id.tv_item_game_topic, "field 'mTopic'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_game_status, "field 'mStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because the reference is already null by then.
        GameListAdapter.SportShowViewHolder target = this.viewHolder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewHolder = null;
            target.mTime = null;
            target.mLogo = null;
            target.mName = null;
            target.mTopic = null;
            target.mStatus = null;
        }
    }
}
