/*
 * Connects GamePagerFragment's three view fields to the views of an inflated layout, and sends
 * clicks on the library button to the fragment's onClick. unbind reverses this once, clearing the
 * fields and the listener.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldanex.kangeqiu11.R;
import com.flyco.tablayout.SlidingTabLayout;

public class GamePagerFragment_ViewBinding implements Unbinder {

    public GamePagerFragment target;

    /**
     * Kept so that unbind can detach the click listener after the target is cleared.
     */
    public View footballLibraryView;

    public GamePagerFragment_ViewBinding(GamePagerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description text is used in that error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_football_match_library, "field 'mFootballMatchLibrary' " +
                "and method 'onClick'");
        target.mFootballMatchLibrary = Utils.castView(view, R.id.iv_football_match_library, "field " +
                "'mFootballMatchLibrary'", ImageView.class);
        footballLibraryView = view;
        // A debouncing listener ignores rapid repeat clicks, so onClick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_game_pager, "field 'tabLayout'",
                SlidingTabLayout.class);
        target.mVPPager = Utils.findRequiredViewAsType(source, R.id.vp_game_pager, "field 'mVPPager'",
                ViewPager.class);
    }

    @Override
    public void unbind() {
        GamePagerFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFootballMatchLibrary = null;
        target.tabLayout = null;
        target.mVPPager = null;

        footballLibraryView.setOnClickListener(null);
        footballLibraryView = null;
    }
}
