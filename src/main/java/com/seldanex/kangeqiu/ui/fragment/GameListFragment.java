/*
 * Shows the match list for one channel and tag, and hands all data loading to the presenter, which
 * reports back through the GameListView callbacks: setupList, showLoading, showEmptyState,
 * showError, scrollToToday and showAd. Scrolling drives the paging: earlier matches load near the
 * top while the user scrolls up, and the next page loads at the last row while the user scrolls
 * down. The same scroll events record the visible match time and show or hide the today button,
 * the ad image and the filter icon. The calendar dialog, the filter screen (request code 1) and a
 * RefreshPageEvent of type 9 each lead to a presenter reload. The first load runs in init if the
 * fragment is already visible, and otherwise in setUserVisibleHint once the presenter and tag
 * exist.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adsdk.xad.ad.custom.CustomAd;
import com.adsdk.xad.ad.custom.CustomAdLoadListener;
import com.adsdk.xad.ad.listener.AdError;
import com.adsdk.xad.model.CustomAdData;
import com.renleria.base.helper.DeviceHelper;
import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu.adapter.GameListAdapter;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.AdPositionControl;
import com.seldanex.kangeqiu.bean.TagBean;
import com.seldanex.kangeqiu.ui.activity.MatchFilterActivity;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu.utils.AdUtil;
import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu.widget.RoundImageView;
import com.seldanex.kangeqiu11.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.core.main.base.BaseMvpFragment2;
import app.core.common.event.NetworkErrorEvent;
import com.sports.app.event.RefreshPageEvent;
import com.sports.app.mvp.presenter.GameListPresenter;
import com.sports.app.mvp.view.GameListView;
import com.sports.app.ui.dialog.CalendarDialog;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.common.core.util.NetworkUtils;
import app.common.image.util.ImageLoader;
import app.widget.recycler.divider.DividerBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * function:数据列表
 */
public class GameListFragment extends BaseMvpFragment2<GameListPresenter> implements GameListView, OnLoadMoreListener,
        OnRefreshListener {
    /**
     * The view fields below are set by GameListFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.srl_game_list)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_empty_support)
    public RecyclerViewEmptySupport mRVGame;
    @BindView(R.id.layout_rv_support)
    public LinearLayout layoutEmptySupport;
    @BindView(R.id.iv_rv_support)
    public ImageView mIVSupport;//rv提示的图片
    @BindView(R.id.tv_rv_support)
    public TextView mTVSupport;//rv提示的文本
    @BindView(R.id.btn_refresh)
    public ImageButton mBtnRefresh;//刷新的按钮
    @BindView(R.id.iv_game_list_filter)
    public ImageView mFilter;//筛选
    @BindView(R.id.iv_ad_img)
    public RoundImageView mAdImg;//广告
    @BindView(R.id.tv_today)
    public TextView mToday;//跳转今天

    /**
     * Read from the "channel" argument in init; values 1 and 2 turn on the filter icon.
     */
    public int channel = 0; // 球种
    /**
     * Match time of the first visible row that has one; it is passed to the calendar dialog as
     * "matchTime".
     */
    public long matchTime = 0;
    /**
     * Shows mFilter again after a delay once scrolling has stopped.
     */
    public FilterHandler filterHandler;
    /**
     * Set by scrollToToday; onScrolled hides mToday while this position is on screen.
     */
    public int todayPosition = 0;//今天的索引位置
    public TagBean tag = null;
    public Ad adData;//广告实体
    public CalendarDialog calendarDialog;
    /**
     * Set in setUserVisibleHint; init loads data only when this is already true.
     */
    public boolean userVisible = false;//是否显示在屏幕

    /**
     * The "channel" and "tag" keys must match the keys that init reads back.
     */
    public static GameListFragment newInstance(TagBean tag, int channel) {

        GameListFragment fragment = new GameListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel", channel);
        // 球种
        bundle.putSerializable("tag", tag);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * A pull-up gesture asks for the next page; onScrolled makes the same call when the last row
     * is reached.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    /**
     * A pull-down gesture loads earlier matches through loadHistory, not a full reload; full
     * reloads go through presenter.refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadHistory();
    }

    /**
     * Only performs component injection; EventBus registration happens at the end of init and is
     * undone in onDestroy.
     */
    @Override
    public void bindEventBus() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_game_list;
    }

    /**
     * The empty view is attached before the adapter, so layoutEmptySupport (the loading, empty and
     * error image and text) is in place for an empty list; rows are separated by a
     * DividerBuilder(10) decoration.
     */
    @Override
    public void setupList(GameListAdapter gameListLayoutAdapter) {

        mRVGame.setEmptyView(layoutEmptySupport);
        mRVGame.setLayoutManager(new LinearLayoutManager(mActivity));
        mRVGame.setAdapter(gameListLayoutAdapter);
        mRVGame.addItemDecoration(new DividerBuilder(10).build());

        gameListLayoutAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the flag to finishLoadMore, so it ends the footer's load-more animation and uses the
     * flag as the success result.
     */
    @Override
    public void setRefreshing(boolean isRefresh) {
        mRefreshLayout.finishLoadMore(isRefresh);
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnable) {
        // Passes the flag straight to setNoMoreData, so true marks the footer as having no more
        // data.
        mRefreshLayout.setNoMoreData(isEnable);
    }

    @Override
    public void setRefreshEnabled(boolean isEnable) {
        // Ends the pull-down refresh animation and uses the flag as the success result.
        mRefreshLayout.finishRefresh(isEnable);
    }

    @Override
    public void showError() {
        mTVSupport.setText(null);
        mBtnRefresh.setVisibility(View.VISIBLE);
        // The image depends on connectivity: when connected, the service-exception image is shown;
        // when offline, the no-network image is shown and a NetworkErrorEvent is posted for other
        // EventBus subscribers.
        if (NetworkUtils.isConnected(mActivity)) {
            mIVSupport.setImageResource(R.mipmap.ic_service_exception);
        } else {
            mIVSupport.setImageResource(R.mipmap.ic_not_network);
            EventBus.getDefault().post(new NetworkErrorEvent());
        }
    }


    @Override
    public void showEmptyState() {
        // Does not touch mBtnRefresh, so the button keeps whatever visibility showError last gave
        // it.
        mIVSupport.setImageResource(R.mipmap.page_kong);
        mTVSupport.setText(R.string.empty);
        mTVSupport.setTextColor(mActivity.getResources().getColor(R.color.colorTextHint));
    }

    @Override
    public void showLoading() {
        // The cast below requires R.drawable.loading to resolve to an AnimationDrawable; start()
        // runs its frame animation.
        mIVSupport.setImageResource(R.drawable.loading);
        ((AnimationDrawable) mIVSupport.getDrawable()).start();
        mTVSupport.setText(com.renleria.base.R.string.loading);
    }


    @Override
    public void init() {
        // The arguments are read before anything else because loadAd2, the data load and
        // isFilterShown all depend on channel and tag.
        filterHandler = new FilterHandler();
        // 获取bundle中的值
        Bundle bundle = getArguments();
        if (bundle != null) {
            channel = bundle.getInt("channel");
            tag = (TagBean) bundle.getSerializable("tag");
        }

        //如果标记为热门,则判断是否要加载广告
        if (tag != null && tag.isHot) {
            loadAd2();
        }

            // If the fragment is not yet visible, setUserVisibleHint triggers this load later.
            if(userVisible){
                presenter.loadData(channel, tag);
            }

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRVGame.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the filter applies, every state change cancels any pending show message.
                // When the new state is 0 (idle), message 0 is queued for 1000 ms later, so the
                // icon that onScrolled hid on a downward scroll comes back one second after
                // scrolling stops.
                mLogger.d("newState:" + newState);
                super.onScrollStateChanged(recyclerView, newState);
                if (isFilterShown()) {
                    filterHandler.removeMessages(0);
                    if (newState == 0) {
                        filterHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) { //设置记录的比赛时间
                    int currentVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPos = linearLayoutManager.findLastVisibleItemPosition();
                    //当前item 有比赛时间时，记录 matchTime
                    if (presenter.getItem(currentVisibleItemPos) != null &&
                            presenter.getItem(currentVisibleItemPos).getMatchTime() != 0) {
                        matchTime = presenter.getItem(currentVisibleItemPos).getMatchTime();
                    }
                    // Example: if the first visible row is 3 and dy is -12, loadHistory runs; it
                    // is called on every upward scroll event inside this zone.
                    if (currentVisibleItemPos < 5) { //向上加载历史比赛
                        if (dy < 0) {
                            presenter.loadHistory();
                        }
                    }
                    // Example: with 40 items, a last visible position of 39 and a positive dy,
                    // loadMore runs.
                    if (mRVGame.getAdapter() != null
                            && lastVisibleItemPos >= mRVGame.getAdapter().getItemCount() - 1) {
                        if (dy > 0) {
                            presenter.loadMore();
                        }
                    }
                    // Example: if the visible rows are 10 to 18 and todayPosition is 12, the today
                    // button is hidden; if todayPosition is 25, it is shown.
                    if (currentVisibleItemPos <= todayPosition && todayPosition <= lastVisibleItemPos) {
                        mToday.setVisibility(View.GONE);
                    } else {
                        mToday.setVisibility(View.VISIBLE);
                    }
                }
                // Only hot tags with channel ads enabled toggle the ad: it shows while dy is 0 or
                // negative (scrolling up) and hides while scrolling down.
                if (tag != null && tag.isHot && AdUtil.INSTANCE.isChannelAdEnabled(mActivity)) {
                    if (dy <= 0) {
                        mAdImg.setVisibility(View.VISIBLE);
                    } else {
                        mAdImg.setVisibility(View.GONE);
                    }
                }
                // The filter icon follows the same up and down rule; FilterHandler shows it again
                // after scrolling stops.
                if(isFilterShown()){
                    if(dy <= 0){
                        mFilter.setVisibility(View.VISIBLE);
                    }else{
                        mFilter.setVisibility(View.GONE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //日历选择
        calendarDialog = new CalendarDialog();
        // Reset reloads from the current matches, and picking a date loads that day with the isFav
        // flag; both close the dialog.
        calendarDialog.setOnSelectListener(new CalendarDialog.OnSelectListener() {
            @Override
            public void onReset() {
                //以当前赛事开始
                presenter.refresh();
                calendarDialog.dismiss();
            }

            @Override
            public void onDateSelected(String day, boolean isFav) {
                //选择的数据
                presenter.loadByDate(day, isFav);
                calendarDialog.dismiss();
            }
        });
        // The check prevents a second registration if init runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 加载第七个广告位.
     * 这里判断广告能否显示,能显示就按广告位状态加载
     */
    public final void loadAd2() {
        // The ad-7 status comes from the AdPositionControl object stored in SPHelper under
        // "adPositionControl". Status 2 hands loading to the presenter, status 3 requests an ad
        // from CustomAd with the ad-7 position id, and any other status loads nothing.
        if(AdUtil.INSTANCE.isChannelAdEnabled(mActivity)) {
            AdPositionControl adPositionControl =
                    (AdPositionControl) SPHelper.getObject(mActivity, "adPositionControl");
            switch (adPositionControl.getAd7Status()) {
                case 2:
                    presenter.loadAd();
                    break;
                case 3:
                    new CustomAd(mActivity, adPositionControl.getAd7PositionId(),
                            new CustomAdLoadListener() {
                                @Override
                                public void onADLoaded(List<CustomAdData> customAdDataList) {
                                    // Only the first returned ad is used, and its exposure is
                                    // reported as soon as it loads, before showAd displays it.
                                    if(customAdDataList != null && !customAdDataList.isEmpty()){

                                        CustomAdData customAdData = customAdDataList.get(0);
                                        customAdData.adExposure(mActivity);

                                        Ad ad = new Ad();
                                        ad.customAdData = customAdData;
                                        ad.img = customAdData.getImageUrl();
                                        HashMap<String,String> map = customAdData.getAdContextExtraParams();
                                        if(map != null){
                                            // target is parsed only when the "target" extra is
                                            // non-empty; otherwise it keeps the Ad default, which
                                            // onClick compares with 0.
                                            if(!TextUtils.isEmpty(map.get("target"))){
                                                ad.target = Integer.parseInt(Objects.requireNonNull(map.get("target")));//跳转位置
                                            }
                                            ad.arrival_value = map.get("arrival_value");//跳转链接
                                        }
                                        showAd(ad);
                                    }
                                }

                                // When there is no ad, mAdImg is left as it is.
                                @Override
                                public void onNoAD(AdError adError) {
                                }
                            }
                    ).loadAd(1);
                    break;
            }
        }
    }

    /**
     * 显示广告
     */
    @Override
    public void showAd(Ad ad){
        // The ad is stored even when the view is gone, so a click can still be handled; the null
        // check covers a call that arrives after unbind.
        adData = ad;
        if(mAdImg != null){
            mAdImg.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mActivity, mAdImg, adData.img);
        }
    }

    /**
     * 筛选按钮是否显示
     */
    public final boolean isFilterShown(){
        // The filter applies when the tag is the "all" tag or channel is 1 or 2; the same test
        // controls scroll toggling, the delayed show and the handling of the filter result.
        return (tag.isAll || channel == 1 || channel == 2);
    }


    /**
     * 显示筛选按钮
     */
    @Override
    public void showFilterIcon(){
        if(isFilterShown()) mFilter.setVisibility(View.VISIBLE);
    }


    /**
     * Called through the debounced click listeners set up in GameListFragment_ViewBinding.
     */
    @OnClick({R.id.iv_game_list_calendar, R.id.iv_game_list_filter,
            R.id.iv_ad_img, R.id.btn_refresh, R.id.tv_today})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_game_list_calendar: {
                //日历dialogFragment
                if (null != calendarDialog) {
                    Bundle bundle = new Bundle();
                    // The arguments are rebuilt on every tap, so the dialog gets the latest
                    // matchTime along with the tag's id, channel and isHot flag.
                    bundle.putInt("id", this.tag.id);
                    bundle.putInt("ballType", this.tag.channel);
                    bundle.putBoolean("isHot", this.tag.isHot);
                    bundle.putLong("matchTime", matchTime);
                    calendarDialog.setArguments(bundle);
                    // A tap shows the dialog if it is not added and dismisses it if it is;
                    // commitAllowingStateLoss lets the transaction go through even after state has
                    // been saved.
                    if (!calendarDialog.isAdded()) {
                        FragmentTransaction trans =
                                mActivity.getSupportFragmentManager().beginTransaction();
                        trans.add(calendarDialog, "CalendarFragment");
                        trans.commitAllowingStateLoss();
                    } else {
                        calendarDialog.dismiss();
                    }
                }
                break;
            }
            case R.id.iv_game_list_filter: {
                //筛选
                intent = new Intent(getActivity(), MatchFilterActivity.class);
                // The type is taken from the tag's channel, not the fragment's channel field: 1 or
                // 2 pass that type, and anything else passes isShowAll with type 0.
                if(this.tag.channel == 1){
                    intent.putExtra("type",1);
                }else if(this.tag.channel == 2){
                    intent.putExtra("type",2);
                }else{ //如果是全部选项
                    intent.putExtra("isShowAll",true);
                    intent.putExtra("type",0);

                }
                // Request code 1 is the code onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.iv_ad_img : { //广告图片
                if(null != adData){
                    // A custom ad's click is reported first; then target 0 opens arrival_value in
                    // WebViewActivity, and any other target opens it through
                    // DeviceHelper.startToWebView.
                    if(adData.customAdData != null){
                        adData.customAdData.adClick(mActivity);
                    }
                    if(adData.target == 0){
                        WebViewActivity.openUrl(mActivity,adData.arrival_value);
                    } else {
                        DeviceHelper.startToWebView(mActivity,adData.arrival_value);
                    }
                }
                break;
            }
            case R.id.btn_refresh : {
                presenter.refresh();
                break;
            }
            case R.id.tv_today : {
                presenter.locateToday();
                break;
            }
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled; the filter is set before refresh
        // so the reload uses the chosen team id from the "id" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            //选择筛选的数据
            String filterTeam = data.getStringExtra("id");
            if(isFilterShown()){
                presenter.setFilter(filterTeam);
                presenter.refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration at the end of init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(RefreshPageEvent event) {
        // Runs on the main thread; only event type 9 reloads, and other types are ignored.
        switch (event.type) {
            case 9: {
                presenter.refresh();
                break;
            }
            default:
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before init, when presenter or tag is still null; the stored flag
        // then lets init do the load, and after init every change to visible reloads.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);

        if(userVisible && presenter != null && tag != null){
            presenter.loadData(channel, tag);
        }
    }

    /**
     * 跳转到今天的比赛
     */
    @Override
    public void scrollToToday(int todayPosition, int todayHisSize){
        // Stores the index for the today-button check in onScrolled, then scrolls so that row sits
        // todayHisSize pixels from the top.
        this.todayPosition = todayPosition;
        if (mRVGame.getLayoutManager() != null) {
            ((LinearLayoutManager) mRVGame.getLayoutManager())
                    .scrollToPositionWithOffset(todayPosition, todayHisSize);
        }
    }

    //筛选的handler
    public class FilterHandler extends Handler{
        /**
         * Created in init with no looper argument, so it runs on the thread that created it; any
         * message makes the filter icon visible.
         */
        @Override
        public void handleMessage(Message msg) {
            mFilter.setVisibility(View.VISIBLE);
        }
    }

}
