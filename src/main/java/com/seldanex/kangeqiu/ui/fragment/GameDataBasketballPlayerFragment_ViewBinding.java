/*
 * Wires each view field of GameDataBasketballPlayerFragment from an inflated layout and clears the
 * fields again. The constructor looks up every id in source and assigns it to the matching public
 * field. unbind nulls those same fields so the fragment no longer holds the views, and it can
 * succeed only once per binding because it drops its own target reference first.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameDataBasketballPlayerFragment_ViewBinding implements Unbinder {
    public GameDataBasketballPlayerFragment target;

    /**
     * Utils.findRequiredViewAsType throws IllegalStateException naming the field when an id is
     * absent from source or its view has another type, so the layout must supply all eleven ids
     * with these types.
     */
    public GameDataBasketballPlayerFragment_ViewBinding(GameDataBasketballPlayerFragment target, View source) {
        this.target = target;

        target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.srl_data_football_player, "field 'layoutPlayer'", SmartRefreshLayout.class);
        target.layoutData = Utils.findRequiredViewAsType(source, R.id.layout_data_player, "field 'layoutData'", ConstraintLayout.class);
        target.layoutEmptySupport = Utils.findRequiredViewAsType(source, R.id.layout_rv_support, "field 'layoutEmptySupport'", LinearLayout.class);
        target.mIVSupport = Utils.findRequiredViewAsType(source, R.id.iv_rv_support, "field 'mIVSupport'", ImageView.class);
        target.mTVSupport = Utils.findRequiredViewAsType(source, R.id.tv_rv_support, "field 'mTVSupport'", TextView.class);
        target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", ImageButton.class);

        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_data_player_content, "field 'layoutContent'", LinearLayout.class);
        target.layoutContentEmpty = Utils.findRequiredViewAsType(source, R.id.layout_data_player_content_empty, "field 'layoutContentEmpty'", FrameLayout.class);
        target.listIndex = Utils.findRequiredViewAsType(source, R.id.list_data_football_player_index, "field 'listIndex'", RadioGroup.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.tv_data_football_content_value, "field 'value'", TextView.class);
        target.listContent = Utils.findRequiredViewAsType(source, R.id.list_data_football_player_content, "field 'listContent'", ListView.class);
    }

    /**
     * A second call throws because target is already null. Afterwards the fragment's eleven view
     * fields are null, so none of its methods that touch them may run again.
     */
    @Override
    public void unbind() {
        GameDataBasketballPlayerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutPlayer = null;
        target.layoutData = null;
        target.layoutEmptySupport = null;
        target.mIVSupport = null;
        target.mTVSupport = null;
        target.mBtnRefresh = null;

        target.layoutContent = null;
        target.layoutContentEmpty = null;
        target.listIndex = null;
        target.value = null;
        target.listContent = null;

    }
}
