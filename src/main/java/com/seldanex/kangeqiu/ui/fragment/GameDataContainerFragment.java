/*
 * Hosts three child data pages (points, player, team) in one container and shows one at a time
 * through a segmented tab bar. init reads the ball type and channel from the arguments and passes
 * them to the presenter. It then builds football variants when the ball type is 1 and basketball
 * variants otherwise, adds all three children in one synchronous transaction and shows only one. A
 * tab selection hides all three, shows the chosen one and asks it to load. onResume picks the
 * starting tab from a shared switch-to-player flag, and onDestroyView removes the children.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldanex.kangeqiu.bean.TagBean;
import com.seldanex.kangeqiu11.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.core.base.BaseMvpFragment;
import app.core.main.base.BaseMvpFragment2;
import app.core.common.mvp.presenter.GameDataContainerPresenter;
import app.core.common.mvp.view.DataContainerView;
import app.core.common.util.AppDataManager;

public class GameDataContainerFragment extends
        BaseMvpFragment2<GameDataContainerPresenter> implements DataContainerView {

    @BindView(R.id.tv_data_football_time)
    public TextView time;

    @BindView(R.id.stl_data_football)
    public SegmentTabLayout tabLayout;

    /**
     * Copied from the arguments in init and passed to the presenter and to every child fragment.
     */
    public int channel;

    /**
     * All three children are created in init; they stay null until then, and onDestroyView and the
     * tab listener use them.
     */
    public BaseMvpFragment pointsFragment;
    public BaseMvpFragment playerFragment;
    public BaseMvpFragment teamFragment;

    /**
     * The bundle's "ballType" is taken from the tag's channel field and its "channel" from the
     * tag's id; init reads back these same two keys.
     */
    public static GameDataContainerFragment newInstance(TagBean tabBean) {
        GameDataContainerFragment fragment = new GameDataContainerFragment();
        Bundle args = new Bundle();
        args.putInt("ballType",tabBean.channel);
        args.putInt("channel",tabBean.id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void inject() {
        getComponent().inject(this);
    }

    @Override
    public void setTimeText(String s) {
        time.setText(s);
    }

    /**
     * Does nothing when called before a presenter exists.
     */
    public void refresh() {
        if(presenter != null) {
            ((GameDataContainerPresenter)presenter).refresh();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_data_container;
    }

    /**
     * Reports false while there is no presenter, otherwise whatever the presenter's hasData
     * returns.
     */
    public boolean isDataReady() {
        return presenter == null ? false : ((GameDataContainerPresenter)presenter).hasData();
    }

    @Override
    public void init(){
        Bundle args = getArguments();
        // Only a value of 1 selects football; the default 0 or any other value, for example 2,
        // builds the basketball pages and tab labels.
        int ballType = args.getInt("ballType",0);
        channel = args.getInt("channel",0);
        presenter.setBallType(ballType);
        presenter.setChannel(channel);

        // The football factories take an extra item id, always 0 here; the basketball factories
        // take only ball type and channel.
        pointsFragment = ballType == 1 ?
                GameDataFootballPointsFragment.newInstance(ballType, channel, 0) :
                GameDataBasketballPointsFragment.newInstance(ballType, channel);
        playerFragment = ballType == 1 ?
                GameDataFootballPlayerFragment.newInstance(ballType,channel,0) :
                GameDataBasketballPlayerFragment.newInstance(ballType, channel);
        teamFragment = ballType == 1 ?
                GameDataFootballTeamFragment.newInstance(ballType,channel,0) :
                GameDataBasketballTeamFragment.newInstance(ballType, channel);

        if(ballType == 1) {
            tabLayout.setTabData(mActivity.getResources().getStringArray(R.array.tab_data_football));
        } else {
            tabLayout.setTabData(mActivity.getResources().getStringArray(R.array.tab_data_basketball));
        }

        // The child fragment manager ties the three pages to this fragment's lifecycle rather than
        // to the activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_data_football_container,pointsFragment,"points");
        transaction.add(R.id.fl_data_football_container,playerFragment,"player");
        transaction.add(R.id.fl_data_football_container,teamFragment,"team");
        // The initial visibility follows the same flag that onResume reads, so the page shown here
        // matches the tab onResume selects; the team page always starts hidden.
        if (AppDataManager.getInstance().isSwitchToPlayer()) {
            transaction.hide(pointsFragment);
            transaction.show(playerFragment);
        } else {
            transaction.show(pointsFragment);
            transaction.hide(playerFragment);
        }
        transaction.hide(teamFragment);
        // The commit runs at once, so the children are attached before the tab listener or
        // onResume can show or hide them; state loss is tolerated if the host has already saved
        // its state.
        transaction.commitNowAllowingStateLoss();

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ((GameDataContainerPresenter)presenter).selectTab(position);

                // Every page is hidden first, so positions 0 to 2 each leave exactly one page
                // visible; any other position leaves all three hidden.
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.hide(pointsFragment);
                transaction.hide(playerFragment);
                transaction.hide(teamFragment);

                switch (position) {
                    case 0: {
                        // Each selection calls loadData on the page it shows, so switching back to
                        // a tab loads its data again.
                        transaction.show(pointsFragment);
                        ((BaseMvpFragment)pointsFragment).loadData();
                    } break;
                    case 1: {
                        transaction.show(playerFragment);
                        ((BaseMvpFragment)playerFragment).loadData();
                    } break;
                    case 2: {
                        transaction.show(teamFragment);
                        ((BaseMvpFragment)teamFragment).loadData();
                    } break;
                    default:break;
                }
                transaction.commitNowAllowingStateLoss();
            }

            // Tapping the tab that is already selected neither switches pages nor reloads.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Bound to the time row by the generated binding; the analytics call records the click before
     * the presenter handles it.
     */
    @OnClick(R.id.ll_data_time)
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.ll_data_time:
                presenter.onTimeClick(view);
                break;

            default:break;
        }
    }

    @Override
    public void onDestroyView() {
        // The children are removed in an asynchronous commit before the view is torn down, so a
        // recreated view starts without stale pages.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.remove(pointsFragment);
        transaction.remove(playerFragment);
        transaction.remove(teamFragment);

        transaction.commitAllowingStateLoss();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is consumed after switching to the player tab, so later resumes return to tab
        // 0.
        if (AppDataManager.getInstance().isSwitchToPlayer()) {
            tabLayout.setCurrentTab(1);
            // 如果已经切换到球员数据，则清除标记
            AppDataManager.getInstance().clearSwitchToPlayer();
        } else {
            tabLayout.setCurrentTab(0);
        }
    }
}
