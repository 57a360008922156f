/*
 * Binds the single time TextView of the GameListAdapter date-header holder and clears it on
 * unbind. ButterKnife.bind in the holder's constructor creates this binding, and unbind throws if
 * it is called a second time.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameListAdapter$TimeTitleViewHolder_ViewBinding implements Unbinder {
    public GameListAdapter.TimeTitleViewHolder viewHolder;

    public GameListAdapter$TimeTitleViewHolder_ViewBinding(GameListAdapter.TimeTitleViewHolder target, View source) {
        this.viewHolder = target;
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_item_game_time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        GameListAdapter.TimeTitleViewHolder target = this.viewHolder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewHolder = null;
            target.time = null;
        }
    }
}
