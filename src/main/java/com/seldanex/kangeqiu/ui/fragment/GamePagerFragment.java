/*
 * Shows a set of match categories as pages in a ViewPager, with a sliding tab strip above it. init
 * reads type and channel from the arguments, and initData picks the matching tag list from
 * TagRepository and passes it to presenter.loadTags. setupPager is the view callback that receives
 * the adapter, the titles and the start index. Tab taps go to the presenter, and page changes
 * restyle every title. EventBus is registered in init and unregistered in onDestroyView; logout
 * and some refresh events rerun initData.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.base.BaseActivity;
import com.seldanex.kangeqiu.bean.TagBean;
import com.seldanex.kangeqiu.ui.activity.FootballMatchLibraryActivity;
import com.seldanex.kangeqiu11.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.main.base.BaseMvpFragment2;
import app.core.common.event.LogoutEvent;
import com.sports.app.event.RefreshPageEvent;
import app.core.common.mvp.presenter.GamePagerPresenter;
import app.core.common.mvp.view.GamePagerView;
import app.core.common.util.AppDataManager;
import app.core.common.util.TagRepository;
import app.core.common.util.TextStyleUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赛事类型ViewPager
 */

public class GamePagerFragment extends BaseMvpFragment2<GamePagerPresenter>
        implements GamePagerView, OnTabSelectListener, ViewPager.OnPageChangeListener {

    /**
     * The layout's own visibility for the library button holds unless type is 3, in which case
     * initData makes the button visible.
     */
    @BindView(R.id.iv_football_match_library)
    public ImageView mFootballMatchLibrary;
    @BindView(R.id.stl_game_pager)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.vp_game_pager)
    public ViewPager mVPPager;
    /**
     * Selects which tag list initData loads (0 to 4), and in setupPager whether the sub-tab index
     * is also reset; any other value loads nothing.
     */
    public int type;
    /**
     * Passed unchanged to presenter.loadTags.
     */
    public int channel;

    public TagRepository dataSource;

    public GamePagerFragment() {

    }

    /**
     * The keys "type" and "channel" must match the keys read in init; Bundle arguments are kept
     * when Android recreates the fragment.
     */
    public static GamePagerFragment newInstance(int type, int channel) {
        GamePagerFragment gameListFragment = new GamePagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("channel", channel);
        gameListFragment.setArguments(bundle);
        return gameListFragment;
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselect(int index) {
    }

    /**
     * Reruns initData with the type and channel already read from the arguments.
     */
    public void reloadData() {
        initData();
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setupPager(PagerAdapter adapter, String[] titles, int index) {
        mVPPager.setAdapter(adapter);
        tabLayout.setViewPager(mVPPager, titles);
        if (AppDataManager.getInstance().getTabIndex() != -1) {
            index = AppDataManager.getInstance().getTabIndex();
            if (type == 4 || type == 5) {
                AppDataManager.getInstance().resetSubTabIndex();
            }
            AppDataManager.getInstance().resetTabIndex();
        }
        // Only the selected title is styled here; the others keep their layout style until
        // onPageSelected restyles every tab.
        tabLayout.setCurrentTab(index);
        // 设置选中字体
        TextStyleUtils.setTextStyle(mActivity, tabLayout.getTitleView(index), com.renleria.base.R.dimen.text_17sp, Typeface.BOLD);
    }

    /**
     * Unlike setupPager, this reads the stored tab index without resetting it; the null check
     * skips the call when no views are bound.
     */
    public void syncCurrentTab() {
        int index = AppDataManager.getInstance().getTabIndex();
        if (tabLayout != null) {
            tabLayout.setCurrentTab(index);
            // 设置选中字体
            TextStyleUtils.setTextStyle(mActivity, tabLayout.getTitleView(index), com.renleria.base.R.dimen.text_17sp, Typeface.BOLD);
        }
    }

    @Override
    public void onTabSelect(int index) {
        presenter.onTabClicked(index);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_pager;
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // dataSource must be assigned before initData runs, because initData reads it.
            dataSource = TagRepository.getInstance();
            type = bundle.getInt("type");
            channel = bundle.getInt("channel");
            initData();
        }

        tabLayout.setOnTabSelectListener(this);
        mVPPager.addOnPageChangeListener(this);

        EventBus.getDefault().register(this);
    }

    /**
     * The type decides the tag list; for example, type 2 loads the home basketball tags. The list,
     * type and channel then go to the presenter.
     */
    public final void initData() {
        List<TagBean> ts;
        switch (type) {
            case 0:
                ts = dataSource.getHomeAllTags();
                break;
            case 1:
                ts = dataSource.getHomeFootballTags();
                break;
            case 2:
                ts = dataSource.getHomeBasketballTags();
                break;
            case 3:
                mFootballMatchLibrary.setVisibility(View.VISIBLE);
                ts = dataSource.getDataFootballTags();
                break;
            case 4:
                ts = dataSource.getDataBasketballTags();
                break;
            // Returns before calling the presenter, so no pager is set up for this type.
            default:
                return;
        }

        presenter.loadTags(ts, type, channel);
    }

    /**
     * The null check makes this a no-op before the presenter is injected.
     */
    public void refresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @OnClick(R.id.iv_football_match_library)
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Reports the click to Sensors analytics before handling it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.iv_football_match_library) {
            startActivity(new Intent(mActivity, FootballMatchLibraryActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in init, so events stop arriving once the
        // views are gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public boolean isDataReady() {
        // Returns false while the presenter is absent, without calling into it.
        return presenter != null && presenter.isDataReady();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent logoutEvent) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(RefreshPageEvent event) {
        // Only refresh events of type 8 reload; all other types are ignored.
        if (event.type == 8) {
            reloadData();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            BaseActivity mActivity = this.mActivity;
            TextView textView = tabLayout.getTitleView(i);
            if (position == i) { // 选中
                TextStyleUtils.setTextStyle(mActivity, textView, com.renleria.base.R.dimen.text_17sp, Typeface.BOLD);
            } else { // 未选中
                TextStyleUtils.setTextStyle(mActivity, textView, com.renleria.base.R.dimen.text_14sp, Typeface.NORMAL);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
