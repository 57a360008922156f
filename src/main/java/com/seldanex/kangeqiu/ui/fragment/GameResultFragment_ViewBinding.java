/*
 * Connects GameResultFragment's date RecyclerView to an inflated layout, throwing if the id is
 * absent; unbind nulls it once.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;

public class GameResultFragment_ViewBinding implements Unbinder {

    public GameResultFragment target;


    public GameResultFragment_ViewBinding(GameResultFragment target, View source) {
        this.target = target;

        target.mRVDate = Utils.findRequiredViewAsType(source, R.id.rv_game_result_date, "field 'mRVDate'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        GameResultFragment target = this.target;
        // Guards against unbinding twice; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRVDate = null;
    }
}
