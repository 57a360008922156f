/*
 * Hosts two child GamePagerFragment instances, one per tab, in one container and switches between
 * them by hiding one and showing the other. init builds both pagers but adds only the one matching
 * the stored ball type. The other is added the first time its tab is chosen, looked up by its tag
 * so it is never added twice. Text styles mark the chosen tab. The support area shows a network
 * image with a retry button that posts a RefreshPageEvent.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.main.base.BaseMvpFragment2;
import com.sports.app.event.RefreshPageEvent;
import com.sports.app.mvp.presenter.GameDataPresenter;
import app.core.common.util.AppDataManager;
import app.common.core.util.NetworkUtils;
import app.core.common.util.TextStyleUtils;

import org.greenrobot.eventbus.EventBus;

public class GameDataFragment extends BaseMvpFragment2<GameDataPresenter>
        implements BaseView,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_game_data_football)
    public TextView mFootball;
    @BindView(R.id.tv_game_data_basketball)
    public TextView mBasketball;
    @BindView(R.id.layout_rv_support)
    public View mLayoutEmpty;
    @BindView(R.id.iv_rv_support)
    public ImageView mImgEmpty;
    @BindView(R.id.btn_refresh)
    public View mBtnRefresh;
    @BindView(R.id.container_game_data)
    public View mContainer;

    /**
     * Both pagers are created in init and are null before it, so hasAnyPagerReady, switchTab and
     * refreshPagers depend on init having run.
     */
    public GamePagerFragment footballPager;
    public GamePagerFragment basketballPager;

    /**
     * The bundle carries no channel, so init reads 0 for the country when the fragment is created
     * this way.
     */
    public static GameDataFragment newInstance() {
        GameDataFragment fragment = new GameDataFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true as soon as either pager exists and reports ready; before init both are null and
     * the result is false.
     */
    public boolean hasAnyPagerReady() {
        if (footballPager != null && footballPager.isDataReady()) return true;
        if (basketballPager != null && basketballPager.isDataReady()) return true;
        return false;
    }

    public void hideEmpty() {
        mLayoutEmpty.setVisibility(View.GONE);
    }

    @Override
    public void initPresenter() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_data;
    }

    public final void updateTabStyles() {
        TextStyleUtils.setTextStyle(mActivity, mFootball, com.renleria.base.R.dimen.text_18sp, Typeface.NORMAL);
        TextStyleUtils.setTextStyle(mActivity, mBasketball, com.renleria.base.R.dimen.text_18sp, Typeface.NORMAL);
    }

    @Override
    public void init() {
        // getArguments must not be null here; newInstance always sets a bundle.
        int country = getArguments().getInt("channel", 0);

        // Each pager gets its own ball type value and the same country.
        footballPager = GamePagerFragment.newInstance(3, country);
        basketballPager = GamePagerFragment.newInstance(4, country);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Only the pager for the stored ball type is added now; the other waits for switchTab.
        if (AppDataManager.getInstance().getBallType() == 3) {
            // 足球
            transaction.add(R.id.container_game_data, footballPager, "football");
            transaction.show(footballPager);
            selectTab(mFootball);
        } else {
            // 篮球
            transaction.add(R.id.container_game_data, basketballPager, "basketball");
            transaction.show(basketballPager);
            selectTab(mBasketball);
        }

        // commit schedules the transaction rather than running it at once, so the pager is
        // attached shortly after init returns.
        transaction.commit();

        // When offline at start, the support area with the no-network image shows straight away.
        if (!NetworkUtils.isNetworkConnected(mActivity)) {
            showEmpty();
        }
    }

    public final void switchTab(String tab) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Hiding both first leaves only the chosen pager visible; an unknown tab string leaves
        // both hidden.
        transaction.hide(footballPager);
        transaction.hide(basketballPager);

        switch (tab) {
            case "football":
                selectTab(mFootball);
                // The tag lookup keeps a pager from being added to the container a second time.
                if (fm.findFragmentByTag("football") == null) {
                    transaction.add(R.id.container_game_data, footballPager, "football");
                }
                transaction.show(footballPager);
                break;

            case "basketball":
                selectTab(mBasketball);
                if (fm.findFragmentByTag("basketball") == null) {
                    transaction.add(R.id.container_game_data, basketballPager, "basketball");
                }
                transaction.show(basketballPager);
                break;
        }

        transaction.commit();
    }

    public final void selectTab(TextView tv) {
        // All tabs are reset to 18 sp normal before the chosen one is set to 20 sp bold, so
        // exactly one tab looks selected.
        updateTabStyles();
        TextStyleUtils.setTextStyle(mActivity, tv, com.renleria.base.R.dimen.text_20sp, Typeface.BOLD);
    }

    public final void showEmpty() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        // Connected devices get the network error image; disconnected ones get the no-network
        // image.
        mImgEmpty.setImageResource(NetworkUtils.isNetworkConnected(mActivity)
                ? R.mipmap.ic_network_error
                : R.mipmap.ic_not_network);

        mBtnRefresh.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // Retry only posts a type 8 RefreshPageEvent. This fragment does not register with
            // EventBus, so the reload is left to subscribers of that type.
            EventBus.getDefault().post(new RefreshPageEvent(8));
        });
    }

    @OnClick({R.id.tv_game_data_football, R.id.tv_game_data_basketball})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        String tab;
        switch (v.getId()) {
            case R.id.tv_game_data_football:
                tab = "football";
                break;
            case R.id.tv_game_data_basketball:
                tab = "basketball";
                break;
            // Any other view id is ignored and no switch happens.
            default:
                return;
        }
        switchTab(tab);
    }

    @Override
    public void onRefresh() {
        refreshPagers();
    }

    public void refreshPagers() {
        // Both pagers are refreshed, even one that was never added or shown.
        footballPager.refresh();
        basketballPager.refresh();
    }
}
