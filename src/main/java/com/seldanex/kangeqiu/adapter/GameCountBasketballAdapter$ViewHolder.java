/*
 * Holds the two progress bars of a basketball stats row, which its binding class fills from the
 * row view.
 */
package com.seldanex.kangeqiu.adapter;

import android.widget.ProgressBar;

import butterknife.BindView;

import com.seldanex.kangeqiu11.R;

public class GameCountBasketballAdapter$ViewHolder {
    @BindView(R.id.pb_item_game_basketball_left)
    public ProgressBar pbLeft;

    @BindView(R.id.pb_item_game_basketball_right)
    public ProgressBar pbRight;
}
