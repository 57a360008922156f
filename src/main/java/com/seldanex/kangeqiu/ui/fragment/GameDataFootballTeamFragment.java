/*
 * Shows team statistics for one ball type, channel and id. A row of radio buttons lists the sort
 * options, and a list shows the values for the chosen one. The presenter sends the sort names to
 * showSortIndex and gets the picked position back through onCheckedChanged and selectSort.
 * Arguments from newInstance reach the presenter in init before the first request. Later reloads
 * come from the refresh layout, the retry button or a type 9 RefreshPageEvent. Two pairs of
 * layouts swap visibility: the whole data area against the support area, and the content list
 * against its own empty frame.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.renleria.base.helper.UIHelper;
import com.seldanex.kangeqiu.bean.DataSortBean;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.core.base.BaseMvpFragment;
import com.sports.app.event.RefreshPageEvent;
import com.sports.app.mvp.presenter.GameDataFootballTeamPresenter;
import com.sports.app.mvp.view.GameDataFootballTeamView;
import app.common.core.util.NetworkUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDataFootballTeamFragment extends BaseMvpFragment<GameDataFootballTeamPresenter> implements
        GameDataFootballTeamView, OnRefreshListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.srl_data_football_team)
    public SmartRefreshLayout layoutTeam;
    @BindView(R.id.layout_data_team)
    public ConstraintLayout layoutData;
    @BindView(R.id.layout_rv_support)
    public LinearLayout layoutEmptySupport;
    @BindView(R.id.iv_rv_support)
    public ImageView mIVSupport;
    @BindView(R.id.tv_rv_support)
    public TextView mTVSupport;
    @BindView(R.id.btn_refresh)
    public ImageButton mBtnRefresh;

    @BindView(R.id.layout_data_team_content)
    public LinearLayout layoutContent;
    @BindView(R.id.layout_data_team_content_empty)
    public FrameLayout layoutContentEmpty;
    @BindView(R.id.list_data_football_team_index)
    public RadioGroup listIndex;
    @BindView(R.id.tv_data_football_content_value)
    public TextView value;
    @BindView(R.id.list_data_football_team_content)
    public ListView listContent;

    public GameDataFootballTeamFragment() {
    }

    /**
     * Uses the same keys as the points screen: country goes under "channel" and season under "id",
     * and init reads them back with 0 as the default.
     */
    public static GameDataFootballTeamFragment newInstance(int ballType, int country, int season) {
        GameDataFootballTeamFragment fragment = new GameDataFootballTeamFragment();
        Bundle args = new Bundle();
        args.putInt("ballType", ballType);
        args.putInt("channel", country);
        args.putInt("id", season);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        listContent.setAdapter(adapter);
    }

    @Override
    public void setDataVisible(boolean visible) {
        // Exactly one of the data area and the support area is visible. The no-data image is set
        // in both cases, so it is already in place whenever the support area shows.
        layoutData.setVisibility(visible ? View.VISIBLE : View.GONE);
        layoutEmptySupport.setVisibility(visible ? View.GONE : View.VISIBLE);
        mIVSupport.setImageResource(R.mipmap.nodata_football3);
    }

    @Override
    public void setContentVisible(boolean visible) {
        // This inner toggle covers the chosen sort only and leaves the outer data area and the
        // sort buttons untouched.
        layoutContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        layoutContentEmpty.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showValue(String field) {
        value.setText(field);
    }

    @Override
    public void showError() {
        // The support area is forced visible here, so an error shows even while data is on screen.
        layoutEmptySupport.setVisibility(View.VISIBLE);
        mTVSupport.setText(null);
        mBtnRefresh.setVisibility(View.VISIBLE);
        // The listener is set again on each error. Retry asks the presenter directly, so no
        // refresh animation runs for it.
        mBtnRefresh.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            mPresenter.requestData();
        });

        // Connected picks the service exception image; disconnected picks the no-network image.
        mIVSupport.setImageResource(NetworkUtils.isNetworkConnected(mActivity) ?
                R.mipmap.ic_service_exception : R.mipmap.ic_not_network);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        layoutTeam.finishRefresh(refreshing);
    }

    @Override
    public void showSortIndex(List<DataSortBean> list) {
        // A null list leaves the current buttons as they are; an empty list clears them all and
        // checks nothing.
        if (list == null)
            return;

        // One params object is shared by all buttons: full width and 30 dp high, converted to
        // pixels for this device.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                UIHelper.dp2px(mActivity, 30f));

        listIndex.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflating with a null parent drops the item layout's own root layout params, so the
            // shared params passed to addView decide each button's size.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_data_player_team_index, null);
            radioButton.setText(list.get(i).name);
            listIndex.addView(radioButton, i, layoutParams);
        }
        // Checking the first button fires onCheckedChanged, which selects sort 0 through the
        // presenter, so the first sort shows without a tap.
        if (listIndex.getChildCount() > 0) {
            View child = listIndex.getChildAt(0);
            if (child instanceof RadioButton) {
                listIndex.check(((RadioButton) child).getId());
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_data_football_team;
    }

    @Override
    public void showLoading() {
        layoutEmptySupport.setVisibility(View.VISIBLE);
        mTVSupport.setText(com.renleria.base.R.string.loading);
        // R.drawable.loading must be an AnimationDrawable for the cast below; start then runs its
        // frames.
        mIVSupport.setImageResource(R.drawable.loading);
        ((AnimationDrawable) mIVSupport.getDrawable()).start();
    }

    @Override
    public void init() {
        Bundle args = getArguments();
        // Without arguments the presenter keeps its own defaults and nothing loads until a
        // refresh.
        if (args != null) {
            int ballType = args.getInt("ballType", 0);
            int channel = args.getInt("channel", 0);
            int id = args.getInt("id", 0);
            mPresenter.setBallType(ballType);
            mPresenter.setChannel(channel);
            mPresenter.setId(id);
            loadData();
        }

        layoutTeam.setOnRefreshListener(this);
        layoutTeam.setEnableLoadMore(false);

        // From here on, every check in the sort group is reported to onCheckedChanged.
        listIndex.setOnCheckedChangeListener(this);
        // The guard is needed because EventBus throws when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.requestData();
    }

    @Override
    public void loadData() {
        mPresenter.requestData();
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        // The checked id is mapped back to a position: with three sorts, checking the third button
        // gives indexOfChild 2 and selectSort(2). A cleared group reports -1, which finds no view,
        // so nothing is selected.
        View viewById = group.findViewById(checkedId);
        if (viewById != null) {
            int indexOfChild = group.indexOfChild(viewById);
            if (indexOfChild >= 0) {
                mPresenter.selectSort(indexOfChild);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Event delivery stops before the views go away.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(RefreshPageEvent event) {
        if (event.type == 9){
            layoutTeam.autoRefresh();
        }
    }
}
