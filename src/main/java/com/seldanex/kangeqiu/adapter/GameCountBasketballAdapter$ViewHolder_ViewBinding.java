/*
 * Looks up the two progress bars of a basketball stats row in a given view and stores them into
 * the holder; unbind later clears both fields and refuses to run twice.
 */
package com.seldanex.kangeqiu.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameCountBasketballAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GameCountBasketballAdapter$ViewHolder target;

    public GameCountBasketballAdapter$ViewHolder_ViewBinding(GameCountBasketballAdapter$ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view has no such id or the found view is not a ProgressBar,
        // and the quoted field name is used in that error message.
        target.pbLeft = Utils.findRequiredViewAsType(source, R.id.pb_item_game_basketball_left, "field 'pbLeft'", ProgressBar.class);
        target.pbRight = Utils.findRequiredViewAsType(source, R.id.pb_item_game_basketball_right, "field 'pbRight'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        GameCountBasketballAdapter$ViewHolder target = this.target;
        // Because target is nulled just below, a second unbind call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbLeft = null;
        target.pbRight = null;
    }
}
