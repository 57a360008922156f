/*
 * Connects GameRecommendListFragment's eight view fields to an inflated layout, using required
 * lookups that throw when an id is absent. Only the today button gets a click listener, which
 * forwards to the fragment's onClick. unbind clears every field and that listener, and may run
 * only once.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameRecommendListFragment_ViewBinding implements Unbinder {

    public GameRecommendListFragment target;

    /**
     * The today button view, kept so that unbind can detach its listener after the fields are
     * nulled.
     */
    public View todayView;

    public GameRecommendListFragment_ViewBinding(GameRecommendListFragment target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_game_list, "field 'mRefreshLayout'"
                , SmartRefreshLayout.class);
        target.mRVGame = Utils.findRequiredViewAsType(source, R.id.rv_empty_support, "field 'mRVGame'",
                RecyclerViewEmptySupport.class);
        target.layoutEmptySupport = Utils.findRequiredViewAsType(source, R.id.layout_rv_support, "field " +
                "'layoutEmptySupport'", LinearLayout.class);
        target.mIVSupport = Utils.findRequiredViewAsType(source, R.id.iv_rv_support, "field 'mIVSupport'",
                ImageView.class);
        target.mTVSupport = Utils.findRequiredViewAsType(source, R.id.tv_rv_support, "field 'mTVSupport'",
                TextView.class);
        target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'",
                ImageButton.class);
        // One lookup serves both the mToday field and the click binding for onClick.
        view = Utils.findRequiredView(source, R.id.tv_today, "field 'mToday' and method 'onClick'");
        target.mToday = Utils.castView(view, R.id.tv_today, "field 'mToday'", TextView.class);
        todayView = view;
        // Debouncing drops rapid repeat taps, so only one scroll-to-today request is sent per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_game_list_calendar, "field 'ivCalendar'"
                , ImageView.class);
    }

    @Override
    public void unbind() {
        GameRecommendListFragment target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRVGame = null;
        target.layoutEmptySupport = null;
        target.mIVSupport = null;
        target.mTVSupport = null;
        target.mBtnRefresh = null;
        target.mToday = null;
        target.ivCalendar = null;

        // Detaching the listener releases the fragment reference that the anonymous listener
        // holds.
        todayView.setOnClickListener(null);
        todayView = null;
    }
}
