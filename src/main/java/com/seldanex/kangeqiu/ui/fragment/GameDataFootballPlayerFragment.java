/*
 * Shows football player rankings as a radio group of sort indexes beside a list of values, driven
 * by presenter callbacks through the view interface. init passes the ball type, channel and item
 * id from the arguments to the presenter and starts a load. It then wires pull-to-refresh, index
 * selection and an EventBus subscription, which onDestroy removes. The presenter toggles a data
 * panel, an empty or loading panel and an error panel, and fills the index list. Selecting an
 * index, pulling down or a refresh event of type 9 sends work back to the presenter.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.core.common.mvp.presenter.GameDataFootballPlayerPresenter;
import app.core.common.mvp.view.FootballPlayerView;
import app.common.core.util.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDataFootballPlayerFragment extends BaseMvpFragment<GameDataFootballPlayerPresenter>
        implements FootballPlayerView, OnRefreshListener, RadioGroup.OnCheckedChangeListener {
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
     * The container passes an item id of 0; init reads all three values back under the same keys.
     */
    public static GameDataFootballPlayerFragment newInstance(int ballType, int channel, int itemId) {
        GameDataFootballPlayerFragment fragment = new GameDataFootballPlayerFragment();
        Bundle args = new Bundle();
        args.putInt("ballType",ballType);
        args.putInt("channel",channel);
        args.putInt("id", itemId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void inject() {
        getComponent().inject(this);
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        listContent.setAdapter(adapter);
    }

    /**
     * Shows either the data panel or the empty panel, never both, and resets the panel image to
     * the no-data picture so a previous loading or error image does not remain.
     */
    @Override
    public void setDataVisible(boolean b) {
        layoutData.setVisibility(b ? View.VISIBLE : View.GONE);
        layoutEmptySupport.setVisibility(b ? View.GONE : View.VISIBLE);
        mIVSupport.setImageResource(R.mipmap.nodata_football2);
    }

    /**
     * The content list and its empty placeholder are mutually exclusive in the same way.
     */
    @Override
    public void setContentVisible(boolean b) {
        layoutContent.setVisibility(b ? View.VISIBLE : View.GONE);
        layoutContentEmpty.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setValue(String value) {
        this.value.setText(value);
    }

    /**
     * Each call replaces the refresh button's listener, so repeated errors never stack reload
     * handlers; one tap triggers one presenter load.
     */
    @Override
    public void showNetworkError() {
        layoutEmptySupport.setVisibility(View.VISIBLE);

        mTVSupport.setText(null);
        mBtnRefresh.setVisibility(View.VISIBLE);
        mBtnRefresh.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            presenter.loadData();
        });

        // Having a connection but failing means the server side failed, so the service-exception
        // image is shown; with no connection the no-network image is shown.
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            mIVSupport.setImageResource(R.mipmap.ic_service_exception);
        } else {
            mIVSupport.setImageResource(R.mipmap.ic_not_network);
        }
    }

    /**
     * The flag goes to finishRefresh as the success result of the pull-to-refresh, which ends the
     * refresh animation either way.
     */
    @Override
    public void setRefreshEnabled(boolean b) {
        layoutPlayer.finishRefresh(b);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_data_football_player;
    }

    @Override
    public void showLoading() {
        layoutEmptySupport.setVisibility(View.VISIBLE);
        mTVSupport.setText(com.renleria.base.R.string.loading);
        mIVSupport.setImageResource(R.drawable.loading);
        // The cast requires the loading drawable to be an animation list; any other drawable type
        // would throw here.
        AnimationDrawable drawable = (AnimationDrawable) mIVSupport.getDrawable();
        drawable.start();
    }

    @Override
    public void init(){
        Bundle args = getArguments();
        // Without arguments no load starts, but the listeners below are still wired.
        if(args != null) {
            int ballType = args.getInt("ballType",0);
            int channel = args.getInt("channel",0);
            int id = args.getInt("id", 0);
            presenter.setBallType(ballType);
            presenter.setChannel(channel);
            presenter.setId(id);

            // The load starts while the page may still be hidden inside the container.
            loadData();
        }

        layoutPlayer.setOnRefreshListener(this);
        layoutPlayer.setEnableLoadMore(false);
        listIndex.setOnCheckedChangeListener(this);

        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadData();
    }

    @Override
    public void loadData() {
        presenter.loadData();
    }

    /**
     * Maps the checked button id to its position among the group's children; checking the third
     * button passes index 2 to the presenter.
     */
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);

        // A cleared group reports no id, findViewById then returns null, and nothing is selected.
        View view = group.findViewById(checkedId);
        if(view != null) {
            int index = group.indexOfChild(view);

            if(index >= 0) {
                presenter.selectIndex(index);
            }
        }
    }

    /**
     * Unregistering here pairs with the registration in init, so the bus no longer delivers events
     * to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        // 注销事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Delivered on the main thread because autoRefresh animates the layout, and its refresh
     * callback reloads through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(RefreshPageEvent message) {
        if (message.type == 9) {
            layoutPlayer.autoRefresh();
        }
    }

    /**
     * Rebuilds every index button on each call, then checks the first one, which fires
     * onCheckedChanged and selects index 0 in the presenter; an empty list leaves the group empty
     * and nothing checked.
     */
    @Override
    public void setIndexList(List<DataSortBean> sorts) {
        if(sorts == null)  return;

        // 清除所有RadioButton
        listIndex.removeAllViews();

        // 创建新的RadioButton
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIHelper.dp2px(mActivity,30.0F));

        for(int i=0; i<sorts.size(); ++i) {
            // The row is inflated without a parent, so the 30 dp full-width parameters are
            // supplied when it is added.
            RadioButton view = (RadioButton) LayoutInflater.from(mActivity).inflate(R.layout.item_data_player_team_index, null);
            view.setText(sorts.get(i).name);
            listIndex.addView(view,i,params);
        }

        // RadioGroup gives an added button that has no id a generated one, and check relies on
        // that id.
        if(listIndex.getChildCount() > 0) {
            View view = listIndex.getChildAt(0);
            if(view instanceof RadioButton) {
                RadioButton firstRadio = (RadioButton)view;
                listIndex.check(firstRadio.getId());
            }
        }
    }
}
