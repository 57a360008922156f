/*
 * Shows a refreshable statistics panel made of a row of category radio buttons and a list whose
 * adapter and headline value come from the presenter. init reads ballType and channel from the
 * arguments that newInstance stores, passes them to the presenter and starts the first load. The
 * presenter then calls back through the DataPlayerView methods to show the loading, data, empty or
 * error states. Picking a category turns the checked button's position into presenter.selectIndex.
 * Pull-to-refresh, the error panel's refresh button and a type-9 RefreshPageEvent all end in
 * presenter.loadData, the event by way of autoRefresh, and the fragment stays on the default
 * EventBus from init until onDestroy.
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
import app.common.core.mvp.presenter.DataPlayerPresenter;
import app.common.core.mvp.view.DataPlayerView;
import app.common.core.util.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDataBasketballPlayerFragment extends BaseMvpFragment<DataPlayerPresenter> implements DataPlayerView, OnRefreshListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.srl_data_football_player)
    public SmartRefreshLayout layoutPlayer;
    @BindView(R.id.layout_data_player)
    public ConstraintLayout layoutData;
    @BindView(R.id.layout_rv_support)
    public LinearLayout layoutEmptySupport;
    @BindView(R.id.iv_rv_support)
    public ImageView mIVSupport;
    @BindView(R.id.tv_rv_support)
    public TextView mTVSupport;
    @BindView(R.id.btn_refresh)
    public ImageButton mBtnRefresh;

    @BindView(R.id.layout_data_player_content)
    public LinearLayout layoutContent;
    @BindView(R.id.layout_data_player_content_empty)
    public FrameLayout layoutContentEmpty;

    @BindView(R.id.list_data_football_player_index)
    public RadioGroup listIndex;
    @BindView(R.id.tv_data_football_content_value)
    public TextView value;
    @BindView(R.id.list_data_football_player_content)
    public ListView listContent;

    /**
     * Both ids go into the arguments bundle rather than fields, so they survive fragment
     * re-creation and init can read them back; creating the fragment any other way leaves init
     * with no ids and no first load.
     */
    public static GameDataBasketballPlayerFragment newInstance(int ballType, int channel) {
        GameDataBasketballPlayerFragment fragment = new GameDataBasketballPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ballType", ballType);
        bundle.putInt("channel", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInject() {
        getComponent().inject(this);
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        listContent.setAdapter(adapter);
    }

    /**
     * hasData switches the data panel against the shared empty panel; the no-data image is set on
     * every call, so it is what the empty panel shows whenever hasData is false.
     */
    @Override
    public void showData(boolean hasData) {
        layoutData.setVisibility(hasData ? View.VISIBLE : View.GONE);
        layoutEmptySupport.setVisibility(hasData ? View.GONE : View.VISIBLE);
        mIVSupport.setImageResource(R.mipmap.nodata_football2);
    }

    /**
     * Switches only inside the data panel, between the content list and its own empty frame,
     * independently of the outer toggle in showData.
     */
    @Override
    public void showContentList(boolean show) {
        layoutContent.setVisibility(show ? View.VISIBLE : View.GONE);
        layoutContentEmpty.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setValue(String value) {
        this.value.setText(value);
    }

    /**
     * Reuses the empty panel for errors by clearing its text, showing the refresh button and
     * picking the service image when NetworkUtils.isNetworkAvailable is true and the no-network
     * image otherwise. The click listener is replaced on each call and reloads straight through
     * the presenter, with no refresh header animation.
     */
    @Override
    public void showError() {
        layoutEmptySupport.setVisibility(View.VISIBLE);
        mTVSupport.setText(null);
        mBtnRefresh.setVisibility(View.VISIBLE);
        mBtnRefresh.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            presenter.loadData();
        });
        mIVSupport.setImageResource(NetworkUtils.isNetworkAvailable(mActivity) ? R.mipmap.ic_service_exception : R.mipmap.ic_not_network);
    }

    /**
     * Ends the running pull-to-refresh, passing enabled as SmartRefreshLayout's success flag for
     * that refresh.
     */
    @Override
    public void setRefreshEnabled(boolean enabled) {
        layoutPlayer.finishRefresh(enabled);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_data_football_player;
    }

    /**
     * The cast requires R.drawable.loading to be an AnimationDrawable, otherwise it throws
     * ClassCastException; start is needed because an AnimationDrawable does not play on its own.
     */
    @Override
    public void showLoading() {
        layoutEmptySupport.setVisibility(View.VISIBLE);
        mTVSupport.setText(com.renleria.base.R.string.loading);
        mIVSupport.setImageResource(R.drawable.loading);
        ((AnimationDrawable) mIVSupport.getDrawable()).start();
    }

    /**
     * Missing arguments skip the presenter ids and the first load, but the listeners and the
     * EventBus registration still run; absent keys default to 0. The isRegistered check matters
     * because EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            int ballType = bundle.getInt("ballType", 0);
            int channel = bundle.getInt("channel", 0);
            presenter.setBallType(ballType);
            presenter.setChannel(channel);
            loadData();
        }
        layoutPlayer.setOnRefreshListener(this);
        layoutPlayer.setEnableLoadMore(false);

        listIndex.setOnCheckedChangeListener(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * SmartRefreshLayout calls this both after a user pull and after autoRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadData();
    }

    @Override
    public void loadData() {
        presenter.loadData();
    }

    /**
     * Turns the checked id into the button's position in the group, which matches the sortList
     * position setSortList used when adding it. findViewById returns null for an id not found in
     * the group and indexOfChild returns -1 for a view that is not a direct child, so both cases
     * are skipped.
     */
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
        View checkedView = radioGroup.findViewById(checkedId);
        if (checkedView != null) {
            int index = radioGroup.indexOfChild(checkedView);
            if (index >= 0) {
                presenter.selectIndex(index);
            }
        }
    }

    /**
     * Unregisters before destruction so that no later RefreshPageEvent reaches this fragment.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; only type 9 acts, and autoRefresh plays the refresh header and
     * then calls onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(RefreshPageEvent event) {
        if (event.type == 9) {
            layoutPlayer.autoRefresh();
        }
    }

    /**
     * A null list keeps the current buttons. Otherwise the group is rebuilt with one full-width,
     * 30 dp button per entry, in list order and labelled with its name, so for three entries the
     * buttons sit at positions 0, 1 and 2, which onCheckedChanged reports back. Checking the first
     * button passes through onCheckedChanged and selects index 0 on the presenter, provided its id
     * is not already the checked one. An empty list clears the group and checks nothing.
     */
    @Override
    public void setSortList(List<DataSortBean> sortList) {
        if (sortList != null) {
            listIndex.removeAllViews();
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, UIHelper.dp2px(mActivity, 30.0F));
            for (int i = 0; i < sortList.size(); i++) {
                RadioButton button = (RadioButton) LayoutInflater.from(mActivity).inflate(R.layout.item_data_player_team_index, null);
                button.setText(sortList.get(i).name);
                listIndex.addView(button, i, params);
            }
            if (listIndex.getChildCount() > 0) {
                View child = listIndex.getChildAt(0);
                if (child instanceof RadioButton) {
                    listIndex.check(((RadioButton) child).getId());
                }
            }
        }
    }
}
