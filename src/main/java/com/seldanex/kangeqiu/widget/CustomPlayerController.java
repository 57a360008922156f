/*
 * Extends StandardVideoController with a match-video overlay: pre-roll ads with a per-second
 * countdown, a blinking watermark, a corner gaming ad with a timeout, a live-source switch hint, a
 * strip of playing matches and a paged recommendation list. The player base calls setPlayerState
 * and setPlayState; the host calls setAdStatus, setMark, setAd, setSources and setRecommendList;
 * PlayerListener carries clicks and page requests back out. updateControlsVisibility rebuilds
 * overlay visibility from the shared flags adPlaying, adHasUrl, isFullScreen and controlsShown.
 * Most methods use mHolder, made in initView, and many call mPlayerListener unchecked, so
 * setOnPlayerListener must come first.
 */
package com.seldanex.kangeqiu.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.renleria.base.adapter.BaseViewPagerAdapter;
import com.renleria.base.helper.DateHelper;
import com.renleria.base.helper.UIHelper;
import com.seldanex.kangeqiu.adapter.GameRecommendListAdapter;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.CastScreen;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.SignalBean;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.activity.LoginActivity;
import com.seldanex.kangeqiu.ui.fragment.GameRecommendListFragment;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dueeeke.videocontroller.MarqueeTextView;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.listener.PlayErrorActionListener;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.core.util.LoginChecker;
import app.widget.recycler.divider.DividerBuilder;
import com.elvishew.xlog.XLog;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for player errors, taps on the player surface, the fullscreen tab strip
 * and the refresh layout callbacks, so each of those arrives as a method of this class.
 */
public class CustomPlayerController extends StandardVideoController implements PlayErrorActionListener, GestureVideoController.PlayerOnClickListener, OnTabSelectListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Height in dp of the source-switch popup content: setPlayerState sets 116 in state 10 and 180
     * in state 11, and showSourceSwitchHint converts it to pixels.
     */
    public int signalHeightDp = 116;
    /**
     * Value passed to mMediaPlayer.setScreenScale; the ratio button and the rg_ratio group both
     * flip it between 0 and 3 and share this one field.
     */
    public int screenScaleMode = 0;

    /**
     * Popup offering another live source; its dismiss listener cancels hintTimer, so dismissing it
     * also drops any pending hint callback.
     */
    public HintChangeLiveSourceWindow cartonWindow;
    /**
     * Taken once in initView from the views themselves; setPlayerState edits margins on these same
     * objects and sets them back so the change is laid out again.
     */
    public LinearLayout.LayoutParams layoutTopContainer;
    public FrameLayout.LayoutParams layoutBack;
    public FrameLayout.LayoutParams layoutCountDown;

    /**
     * mMatchList mirrors the rows given to mAdapter; loadMoreRecommend and loadLatestRecommend
     * read the paging cursor from its first and last entries.
     */
    public GameRecommendListAdapter mAdapter;
    public List<Match> mMatchList;

    /**
     * Last index given to scrollRecommendTo; the scroll listener hides mToday once this row is on
     * screen.
     */
    public int todayPosition = 0;
    /**
     * Category and sub-tab ids from setTabTitle; recommendTab is the id sent when the second strip
     * tab is chosen.
     */
    public int recommendTab;
    public int recommendSubTab = 0;
    /**
     * Pages of viewPagerGameRecommend built by setRecommendFragmentView: index 0 is hotFragment
     * and index 1 is otherFragment.
     */
    public List<Fragment> mFragments;
    public GameRecommendListFragment hotFragment;
    public GameRecommendListFragment otherFragment;

    /**
     * Set by requestRecommendPage for the latest request and read by setRecommendList to decide
     * whether the arriving page is prepended, replaces the list or is appended.
     */
    public boolean mIsRefreshing;
    public boolean mIsLoadingMore;
    public boolean mIsScrollTo;
    /**
     * True from a request until its page reaches setRecommendList; while true the scroll listener
     * starts no further page loads.
     */
    public boolean mRecommendRequesting;
    public ViewHolder mHolder;
    /**
     * Match time of the first visible row, updated on every scroll.
     */
    public long mCurTime;
    /**
     * Taken from mIsRefreshing when a page arrives; when true, refreshRecommendList hands
     * mMatchList back to the adapter instead of only notifying it.
     */
    public boolean mNeedReset = false;
    /**
     * Set by setPlayerState: true in state 11, false in state 10; other states leave it as it was.
     */
    public boolean isFullScreen;
    /**
     * Paging cursor sent with every recommendation request; "0" when there is no list to take it
     * from.
     */
    public String mFrame = "0";
    /**
     * The calendar's time is read at construction and never advanced, so scrollToToday compares
     * match days with the day the controller was created; sdf formats it in the default locale.
     */
    public Calendar calendar;
    public final DateFormat sdf;

    public PlayerListener mPlayerListener;//播放器的监听器，用于响应ControlView各种事件
    /**
     * Popup created anew by showSettingDialog in normal mode; show and hide dismiss the latest
     * one.
     */
    public PlayerSettingDialog mPlayerSettingDialog;

    /**
     * Set by setRecommendOnplayingData when at least one playing match exists; the strip shows
     * only when this and isFullScreen are both true.
     */
    public boolean onPlayingAvailable = false;
    /**
     * Whether the overlay counts as visible: show sets it, hide clears it, setPlayState and
     * setAdStatus adjust it, and updateControlsVisibility reads it.
     */
    public boolean controlsShown;
    /**
     * Last value passed to setPlayerState, returned by getPlayerState.
     */
    public int playerState;

    /**
     * Set by setAdStatus and cleared only by exitAdMode; while true most controls stay hidden and
     * enterAdMode mutes the player.
     */
    public boolean adPlaying;
    public boolean adHasUrl;//是否显示广告图片
    /**
     * All three are milliseconds: mDuration is the ad length, mCountdown is the value shown and
     * only decreases during a run, and mPosition is how far the ad has got.
     */
    public long mDuration;
    public long mCountdown;
    public long mPosition;
    /**
     * Each message 0 is one countdown tick: it works out the remaining time, updates the
     * mCountdown label and posts the next tick a second later, or leaves ad mode when nothing
     * remains. The no-argument Handler uses the looper of the thread that creates the controller.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long remainingMs;
            // Image ads have no player position, so a private clock moves 1000 ms per tick; video
            // ads read the live position. Image trace with mDuration 5000: the ticks show 5, 4, 3,
            // 2 and 1 seconds, and the sixth tick finds 0 left and exits.
            if (adHasUrl) {
                remainingMs = mDuration - mPosition;
                mPosition += 1000;
            } else {
                mPosition = mMediaPlayer.getCurrentPosition();
                remainingMs = mDuration - mPosition;
            }
            if (remainingMs > 0) {
                // Keeps the display from rising: if the player position goes back, the remaining
                // time grows, but mCountdown keeps its lower value.
                if (remainingMs < mCountdown) {
                    mCountdown = remainingMs;
                }
                // Integer division truncates, so 4500 ms left shows 4秒.
                mHolder.mCountdown.setText((int) (mCountdown / 1000) + "秒");
                // Only one chain may run; enterAdMode removes pending message 0 before posting,
                // and stopCountdown removes it to pause.
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // The watermark reappears with its counter reset, so startMarkBlink's timer hides
                // it again after 30 ticks.
                exitAdMode();
                markTime = 0;
                mHolder.mMark.setVisibility(VISIBLE);
            }
        }
    };
    public Disposable markTimer;
    public Disposable hintTimer;

    /**
     * Builds the state that does not need the layout: the source hint popup, the sources list, the
     * calendar and the date format; views are bound later in initView.
     */
    public CustomPlayerController(Context context) {
        super(context);
        cartonWindow = new HintChangeLiveSourceWindow(getContext());
        cartonWindow.setOnDismissListener(() -> disposeHintTimer());
        // setSources clears and refills this list, so this object stays the one every reader sees.
        mSources = new ArrayList<>();

        calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        //日期格式
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        sdf.format(date);
        // Taps on the player surface then reach onPlayerClick.
        setPlayerOnClickListener(this);
    }

    /**
     * The layout must contain every id the ViewHolder binding looks up, or creating the holder in
     * initView throws IllegalStateException.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_player_custom_controller;
    }

    /**
     * Binds the holder, routes the listed views' clicks to onClick, sets the first margins, and
     * sets up the recommendation list with its paging scroll listener, item clicks and the scale
     * radio group.
     */
    @Override
    public void initView() {
        super.initView();
        mHolder = new ViewHolder(mControllerView);
        mHolder.imgScreening.setOnClickListener(this);
        mHolder.ivSetting.setOnClickListener(this);
        mHolder.mShare.setOnClickListener(this);
        mHolder.mRecommend.setOnClickListener(this);
        mHolder.mSignal.setOnClickListener(this);
        mHolder.ratio.setOnClickListener(this);
        mHolder.mAdPhoto.setOnClickListener(this);
        mHolder.mDetail.setOnClickListener(this);
        mHolder.mMute.setOnClickListener(this);
        mHolder.mGamingAdCountdown.setOnClickListener(this);
        mHolder.mGamingAd.setOnClickListener(this);
        mHolder.mImgPlayBack.setOnClickListener(this);
        mHolder.mRefresh.setOnClickListener(this);
        mHolder.mToday.setOnClickListener(this);
        mHolder.ll_tv.setOnClickListener(this);
        mHolder.ll_help.setOnClickListener(this);
        mHolder.iv_more_videos.setOnClickListener(this);
        mHolder.stbGameListFullscreen.setOnTabSelectListener(this);
        // The casts assume mTopContainer sits in a LinearLayout and mImgPlayBack and mCountdown in
        // FrameLayouts; any other parent makes these lines throw ClassCastException.
        layoutTopContainer = (LinearLayout.LayoutParams) mHolder.mTopContainer.getLayoutParams();
        layoutBack = (FrameLayout.LayoutParams) mHolder.mImgPlayBack.getLayoutParams();
        layoutCountDown = (FrameLayout.LayoutParams) mHolder.mCountdown.getLayoutParams();
        layoutTopContainer.setMargins(0, 0, 0, 0);
        mHolder.mTopContainer.setLayoutParams(layoutTopContainer);
        // Until the first setPlayerState call the back button sits below the status bar; state 10
        // later sets this margin to 0.
        layoutBack.setMargins(0, PlayerUtils.getStatusBarHeight(App.getInstance()), 0, 0);
        mHolder.mImgPlayBack.setLayoutParams(layoutBack);
        // Countdown label 4 dp from the top and 16 dp from the right, pinned right; setPlayerState
        // reapplies these values and adds the status bar height in state 11.
        layoutCountDown.setMargins(0, UIHelper.dp2px(App.getInstance(), 4), UIHelper.dp2px(App.getInstance(), 16), 0);
        layoutCountDown.gravity = Gravity.RIGHT;
        mHolder.mCountdown.setLayoutParams(layoutCountDown);
        mMatchList = new ArrayList<>();
        mHolder.rv_empty_recommend.setLayoutManager(new LinearLayoutManager(getContext()));
        // layout_rv_recommend also serves as the loading indicator (showRecommendLoading) and the
        // empty message (setEmptyView).
        mHolder.rv_empty_recommend.setEmptyView(mHolder.layout_rv_recommend);
        // Receives mMatchList and the current sub-tab and tab; setTabTitle later updates the
        // adapter's selection directly.
        mAdapter = new GameRecommendListAdapter(getContext(), mMatchList, recommendSubTab, recommendTab);
        mHolder.rv_empty_recommend.setAdapter(mAdapter);
        //初始化item之间的间距
        mHolder.rv_empty_recommend.addItemDecoration(new DividerBuilder(10).build());
        mHolder.rv_empty_recommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // mCurTime changes only when the adapter returns a match for the first visible
                    // position.
                    if (mAdapter.getMatch(firstVisibleItem) != null) {
                        mCurTime = mAdapter.getMatch(firstVisibleItem).getMatchTime();
                    }
                    // Scrolling up while one of the first five rows is visible loads an older
                    // page: first row 3 with dy -12 sends a request, first row 7 does not.
                    if (!mRecommendRequesting && firstVisibleItem < 5 && dy < 0) {
                        loadMoreRecommend();
                    }
                    //最后一个可视item的position
                    if (!mRecommendRequesting && null != mAdapter && lastVisibleItem >= mAdapter.getItemCount() - 1 && dy > 0) {
                        // Scrolling down with the last row visible loads a newer page;
                        // mRecommendRequesting blocks both triggers until setRecommendList clears
                        // it.
                        loadLatestRecommend();
                    }

                    // mToday hides once todayPosition is within the visible range; nothing here
                    // shows it again.
                    if (firstVisibleItem <= todayPosition && todayPosition <= lastVisibleItem) {
                        mHolder.mToday.setVisibility(GONE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        mAdapter.setItemClickListener(view -> {
            mHolder.mRecommendFc.setVisibility(GONE);
            // The adapter must store the row position as an Integer tag on the clicked view; the
            // panel closes before the host receives the match.
            int position = (Integer) view.getTag();
            Match match = mAdapter.getMatch(position);
            mPlayerListener.onMatchSelected(match);
        });
        mHolder.rg_ratio.setOnCheckedChangeListener((group, checkedId) -> {
            // Checking rb_default sets mode 3 when it was 0, and any other choice sets 0; from
            // mode 0, checking rb_default calls setScreenScale(3).
            if (checkedId == R.id.rb_default) {
                if (screenScaleMode == 0) {
                    screenScaleMode = 3;
                }
            } else {
                if (screenScaleMode != 0) {
                    screenScaleMode = 0;
                }
            }
            mMediaPlayer.setScreenScale(screenScaleMode);
        });
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * After the base measure, the first child and then all children are measured again with the
     * controller's own specs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getChildAt(0).measure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Registered by setPlayState for state -1; the action is simply to show the controls.
     */
    @Override
    public void onPlayErrorActionListener() {
        show();
    }

    /**
     * Taps on the video reach the host only during an ad, with this controller passed as the
     * clicked view.
     */
    @Override
    public void onPlayerClick() {
        if (adPlaying) {
            if (mPlayerListener != null) {
                mPlayerListener.onViewClick(this);
            }
        }
    }

    /**
     * 滚动到指定位置
     */
    public void scrollRecommendTo(int n, int top) {
        // Every target becomes todayPosition, including the offset used after a prepended page, so
        // mToday hides whenever the last scroll target is on screen. The offset is in pixels from
        // the list top.
        todayPosition = n;
        if (mHolder.rv_empty_recommend.getLayoutManager() != null) {
            ((LinearLayoutManager) mHolder.rv_empty_recommend.getLayoutManager()).scrollToPositionWithOffset(n, top);
        }
    }

    /**
     * 刷新
     */
    public final void refreshRecommendList() {
        // mNeedReset, taken from the refresh flag, decides whether the adapter gets mMatchList
        // again before the redraw.
        if (mNeedReset) {
            mAdapter.setMatches(mMatchList);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setDate(String date) {
    }

    /**
     * Consumes a page for the last requestRecommendPage call. Older pages (mIsLoadingMore) go on
     * top while the view keeps its place; otherwise a refresh replaces the rows or a newer page is
     * appended, with an optional jump to the first live or upcoming match.
     */
    public void setRecommendList(List<Match> list) {
        // Taken before any branch because refreshRecommendList relies on it later.
        mNeedReset = mIsRefreshing;
        mRecommendRequesting = false;
        if (mIsLoadingMore) {
            setRecommendLoadingVisible(true);
            // Prepend trace: 20 rows before and 28 after give a delta of 8, so scrolling to row 8
            // keeps the previous top row in place. The counts come from the adapter, so any title
            // rows it inserts are included.
            int startPos = mAdapter.getItemCount();
            mAdapter.prependMatches(list);
            mAdapter.notifyDataSetChanged();
            mMatchList.addAll(0, list);
            int endPos = mAdapter.getItemCount();
            int deltaCount = endPos - startPos;
            scrollRecommendTo(deltaCount, 0);
        } else {
            // Refresh and append pages enable loading newer pages again; an empty append page then
            // marks the end.
            setLoadMoreState(true);
            if (mIsRefreshing) {
                // A refresh empties mMatchList and hands the new page to the adapter; mMatchList
                // is refilled below.
                mMatchList.clear();
                mAdapter.setMatches(list);
            } else {
                mAdapter.addMatches(list);
                if (list.isEmpty()) {
                    setNoMoreData(true);
                }
            }
            // Finds the first displayed match with status 1, 11 or 0 and scrolls to the row above
            // it with a 35 dp offset, or two rows above when that row is a title. Trace: found at
            // 5 with row 4 not a title scrolls to 4; if row 4 is a title it scrolls to 3. At index
            // 0 or 1 it scrolls to that row with no offset; with no such match the last row is
            // shown.
            if (mIsScrollTo) {//跳转直播或今天
                for (int i = 0; i < mAdapter.getDisplayMatches().size(); i++) {
                    Match match = mAdapter.getMatch(i);
                    if (match.getStatus() == 1 || match.getStatus() == 11 || match.getStatus() == 0) {
                        if (i - 1 > 0) {
                            int position1 = i - 1;
                            if (!mAdapter.getMatch(position1).isTitle()) {
                                i = position1;
                                scrollRecommendTo(i, UIHelper.dp2px(getContext(), 35));
                                break;
                            } else {
                                i = i - 2;
                            }
                            scrollRecommendTo(i, UIHelper.dp2px(getContext(), 35));
                            break;
                        }
                        scrollRecommendTo(i, 0);
                        break;
                    } else {
                        if (i == mAdapter.getDisplayMatches().size() - 1) {
                            scrollRecommendTo(mAdapter.getItemCount() - 1, 0);
                        }
                    }
                }
            }
            // An empty or null page leaves mMatchList as it is and turns layout_rv_recommend into
            // the empty message.
            if (list != null && !list.isEmpty()) {
                if (mIsRefreshing) {
                    mMatchList.clear();
                }
                mMatchList.addAll(list);
                refreshRecommendList();
            } else {
                setEmptyView();
            }
            // Runs after either branch: layout_rv_recommend goes to GONE and pull-to-refresh is
            // enabled.
            setRecommendLoadingVisible(true);
        }
    }

    /**
     * 加载更多数据
     */
    public void loadMoreRecommend() {
        // Requests an older page: the cursor is the first real match's frame, skipping a leading
        // title row, or "0" when the list is empty; setRecommendList prepends the result.
        if (mMatchList != null && !mMatchList.isEmpty()) {
            //处理推荐数据时，添加了title类型，需加以判断
            if (mMatchList.get(0).isTitle()) {
                mFrame = mMatchList.get(1).getFrame();
            } else {
                mFrame = mMatchList.get(0).getFrame();
            }
        } else {
            mFrame = "0";
        }
        requestRecommendPage(false, true, false, recommendTab, recommendType);
    }

    /**
     * 加载最新数据
     */
    public void loadLatestRecommend() {
        // Requests a newer page with the last row's frame as the cursor; setRecommendList appends
        // the result.
        if (mMatchList != null && !mMatchList.isEmpty()) {
            String time = DateHelper.dateFormat(mMatchList.get(mMatchList.size() - 1).getMatchTime() * 1000L, "yyyy-MM-dd");
            mFrame = mMatchList.get(mMatchList.size() - 1).getFrame();
        } else {
            mFrame = "0";
        }
        requestRecommendPage(false, false, false, recommendTab, recommendType);
    }

    /**
     * 请求推荐数据
     */
    public void requestRecommendPage(boolean isScrollTo, boolean loadmore, boolean isRefresh, int tabId, String recommendType) {
        // The three flags are overwritten on each call, so a page is read by the flags of the most
        // recent request. The loading view appears only while the adapter has no rows.
        mIsLoadingMore = loadmore;
        mIsRefreshing = isRefresh;
        mIsScrollTo = isScrollTo;
        if (mAdapter.getItemCount() == 0) {
            showRecommendLoading();
        }
        mRecommendRequesting = true;
        mPlayerListener.onRecommendRequest(tabId, isScrollTo, loadmore, isRefresh, mFrame, recommendType);
    }

    /**
     * 显示推荐列表加载中
     */
    public final void showRecommendLoading() {
        mHolder.layout_rv_recommend.setVisibility(VISIBLE);
        // The background must be an animation-list drawable, or the cast to AnimationDrawable on
        // the next line throws.
        mHolder.iv_rv_recommend.setBackgroundResource(R.drawable.loading);
        ((AnimationDrawable) mHolder.iv_rv_recommend.getBackground()).start();
        mHolder.tv_rv_recommend.setText("加载中");
    }

    /**
     * "1" for the hot tab and "0" for the second tab, set by onTabSelect and sent with every
     * request.
     */
    public String recommendType = "1";
    //滚动到今天
    public void scrollToToday() {
        // Looks for today's first live or upcoming match among the displayed rows and scrolls to
        // it by the same rule as setRecommendList; match times are seconds, multiplied by 1000
        // before formatting. If the last row is not from today, a refresh with jump is requested
        // for tab 0. An empty list does nothing.
        for (int i = 0; i < mAdapter.getDisplayMatches().size(); i++) {
            Match match = mAdapter.getMatch(i);
            if (!sdf.format(calendar.getTime()).equals(DateHelper.dateFormat(match.getMatchTime() * 1000L, "yyyy-MM-dd"))) {
                if (i == mAdapter.getDisplayMatches().size() - 1) {
                    requestRecommendPage(true, false, true, 0, recommendType);
                }
            } else {
                if (match.getStatus() == 1 || match.getStatus() == 11 || match.getStatus() == 0) {
                    if (i - 1 > 0) {
                        int position1 = i - 1;
                        if (!mAdapter.getMatch(position1).isTitle()) {
                            i = position1;
                            scrollRecommendTo(i, UIHelper.dp2px(getContext(), 35));
                            break;
                        } else {
                            i = i - 2;
                        }
                        scrollRecommendTo(i, UIHelper.dp2px(getContext(), 35));
                        break;
                    }
                    scrollRecommendTo(i, 0);
                    break;
                } else {
                    if (i == mAdapter.getDisplayMatches().size() - 1) {
                        scrollRecommendTo(mAdapter.getItemCount() - 1, 0);
                    }
                }
            }
        }
    }

    /**
     * The second tab is labelled with the team name; both ids are stored and the adapter's
     * selection is updated.
     */
    public void setTabTitle(int categoryId, String teamName, int tabId) {
        recommendTab = categoryId;
        recommendSubTab = tabId;
        mHolder.stbGameListFullscreen.setTabData(new String[]{"热门", teamName});
        mAdapter.setSelectedEventId(categoryId);
        mAdapter.setSelectedMid(tabId);
    }

    /**
     * Builds two pages, hot and the given event, both with num. The fragment manager comes from
     * casting getContext() to GameVideoPlayActivity, which throws in any other context. The local
     * adapter named mAdapter hides the field of that name only inside this method.
     */
    public void setRecommendFragmentView(int eventId, int num, String type, androidx.fragment.app.FragmentManager fm) {
        androidx.fragment.app.FragmentManager fm1 = ((GameVideoPlayActivity) getContext()).getSupportFragmentManager();
        mFragments = new ArrayList<>();
        String[] titles = {"热门",type};
        mHolder.stbGameListFullscreen.setTabData(titles);
        hotFragment = GameRecommendListFragment.newInstance("0", 1, num);
        mFragments.add(hotFragment);
        otherFragment = GameRecommendListFragment.newInstance(eventId + "", 0, num);
        mFragments.add(otherFragment);

        // A limit of 2 keeps both pages alive while switching between them.
        mHolder.viewPagerGameRecommend.setOffscreenPageLimit(2);
        BaseViewPagerAdapter mAdapter = new BaseViewPagerAdapter(fm1, mFragments);
        mHolder.viewPagerGameRecommend.setAdapter(mAdapter);
        mHolder.viewPagerGameRecommend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping keeps the tab strip in step with the pager; onTabSelect requests data
                // and does not move the pager.
                mHolder.stbGameListFullscreen.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Pulling up in the refresh layout asks for newer matches.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadLatestRecommend();
    }

    /**
     * Tab 0 requests type "1" with id 0; any other tab requests type "0" with recommendTab. Both
     * refresh and jump to the live match, then the adapter's selected sub-tab is restored.
     */
    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            recommendType = "1";
            requestRecommendPage(true, false, true, 0, "1");
        } else {
            recommendType = "0";
            requestRecommendPage(true, false, true, recommendTab, "0");
        }
        mAdapter.setSelectedMid(recommendSubTab);
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Pulling down asks for older matches, which setRecommendList prepends.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadMoreRecommend();
    }

    /**
     * Nulling the field matters: scheduleSourceHint treats a null hintTimer as nothing pending.
     */
    public final void disposeHintTimer() {
        if (hintTimer != null) {
            hintTimer.dispose();
            hintTimer = null;
        }
    }

    /**
     * The field keeps the disposed timer; startMarkBlink replaces it after disposing.
     */
    public void disposeMarkTimer() {
        if (markTimer != null) {
            markTimer.dispose();
        }
    }

    /**
     * Handles states 10 (normal) and 11 (fullscreen) as labelled below; other values only resize
     * the mark and gaming ad to 0 by 0. updateControlsVisibility runs before the switch changes
     * isFullScreen, so it sees the previous mode, and the switch then sets mTitle itself.
     */
    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        this.playerState = playerState;
        updateControlsVisibility();
        updateMarkLayout(playerState);
        updateGamingAdLayout(playerState);
        switch (playerState) {
            case 10: //普通模式
                isFullScreen = false;
                mHolder.ll_recommend_onplay.setVisibility(View.GONE);
                mHolder.mRecommend.setVisibility(GONE);
                mHolder.mRecommendFc.setVisibility(GONE);
                signalHeightDp = 116;
                mHolder.mRefresh.setVisibility(GONE);
                mHolder.ratio.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                mFullScreenButton.setSelected(false);
                // In normal mode the back button shows only while the controls are hidden, as in
                // updateControlsVisibility.
                if (!controlsShown) {
                    mHolder.mImgPlayBack.setVisibility(View.VISIBLE);
                }

                layoutTopContainer.setMargins(0, 0, 0, 0);
                mHolder.mTopContainer.setLayoutParams(layoutTopContainer);
                layoutBack.setMargins(0, 0, 0, 0);
                mHolder.mImgPlayBack.setLayoutParams(layoutBack);
                layoutCountDown.setMargins(0, UIHelper.dp2px(App.getInstance(), 4), UIHelper.dp2px(App.getInstance(), 16), 0);
                layoutCountDown.gravity = Gravity.RIGHT;
                mHolder.mCountdown.setLayoutParams(layoutCountDown);
                if (null != mTitle) {
                    mTitle.setFocusable(false);
                    mTitle.setVisibility(INVISIBLE);
                }
                break;
            case 11: //全屏模式
                isFullScreen = true;
                // isFullScreen was just set, so the strip depends only on onPlayingAvailable here.
                mHolder.ll_recommend_onplay.setVisibility(isFullScreen && onPlayingAvailable ? VISIBLE : GONE);
                mHolder.mRecommend.setVisibility(VISIBLE);
                mFullScreenButton.setSelected(true);
                mHolder.mRefresh.setVisibility(adPlaying ? GONE : VISIBLE);
                signalHeightDp = 180;
                mHolder.mImgPlayBack.setVisibility(GONE);
                // In fullscreen the top bar, back button and countdown move down by the status bar
                // height; the countdown keeps its extra 4 dp.
                layoutTopContainer.setMargins(0, PlayerUtils.getStatusBarHeight(App.getInstance()), 0, 0);
                mHolder.mTopContainer.setLayoutParams(layoutTopContainer);
                layoutBack.setMargins(0, PlayerUtils.getStatusBarHeight(App.getInstance()), 0, 0);
                mHolder.mImgPlayBack.setLayoutParams(layoutBack);
                layoutCountDown.setMargins(0, PlayerUtils.getStatusBarHeight(App.getInstance()) + UIHelper.dp2px(App.getInstance(), 4), UIHelper.dp2px(App.getInstance(), 16), 0);
                layoutCountDown.gravity = Gravity.RIGHT;
                mHolder.mCountdown.setLayoutParams(layoutCountDown);
                if (null != mTitle) {
                    mTitle.setVisibility(VISIBLE);
                    mTitle.setFocusable(true);
                }
                break;
        }
    }

    /**
     * Handles states -1, 3, 4, 5, 6 and 7 around ad mode; any other goes only to the base. States
     * 4, 5 and 7 return early, and -1 during an ad returns before the base sees it, so only the
     * rest reach updateControlsVisibility.
     */
    @Override
    public void setPlayState(int playState) {
        XLog.d("playState:" + playState);
        switch (playState) {
            case -1:
                mHolder.ll_recommend_onplay.setVisibility(GONE);
                setPlayErrorActionListener(this);
                // A failing ad is abandoned and the player retries, skipping the base's error
                // handling.
                if (adPlaying) {
                    exitAdMode();
                    mMediaPlayer.retry();
                    return;
                }
                super.setPlayState(playState);
                controlsShown = true;
                break;
            case 3:
                super.setPlayState(playState);
                mHolder.ll_recommend_onplay.setVisibility(isFullScreen && onPlayingAvailable ? VISIBLE : GONE);
                disposeHintTimer();
                // A video ad starts with mDuration 0 from setAdStatus, so the first start reads
                // the real length; later starts keep it and resume from the current position.
                if (adPlaying && !adHasUrl) {
                    if (0 == mDuration) {
                        mDuration = mMediaPlayer.getDuration();
                        mCountdown = mDuration;
                    }
                    mPosition = mMediaPlayer.getCurrentPosition();
                    enterAdMode();
                }
                if (mHolder.mSignal.getVisibility() == VISIBLE) {
                    mHolder.mSignal.setVisibility(GONE);
                }
                // For an image ad the photo stays while the ad runs and is hidden once it is over;
                // for a video ad it is hidden as soon as playback starts.
                if (adHasUrl) {
                    if (!adPlaying && mHolder.mAdPhoto.getVisibility() == VISIBLE) {
                        mHolder.mAdPhoto.setVisibility(GONE);
                    }
                } else {
                    if (mHolder.mAdPhoto.getVisibility() == VISIBLE) {
                        mHolder.mAdPhoto.setVisibility(GONE);
                    }
                }
                XLog.d("player.cartonWindow.mIsShowing:" + cartonWindow.isShowing());
                if (cartonWindow.isShowing()) {
                    cartonWindow.dismiss();
                }
                controlsShown = false;
                break;
            case 4:
                super.setPlayState(playState);
                // Stops the ad countdown; state 7 or a later state 3 resumes it through
                // enterAdMode.
                if (adPlaying) {
                    stopCountdown();
                }
                return;
            case 5:
                super.setPlayState(playState);
                if (adPlaying) {
                    exitAdMode();
                }
                return;
            case 6:
                super.setPlayState(playState);
                // During a video ad the countdown pauses; outside ads the source hint is
                // scheduled, which has effect only for live streams.
                if (adPlaying) {
                    if (!adHasUrl) {
                        stopCountdown();
                    }
                } else {
                    scheduleSourceHint();
                }
                controlsShown = true;
                mHolder.ll_recommend_onplay.setVisibility(GONE);
                break;
            case 7:
                super.setPlayState(playState);
                if (adPlaying) {
                    // Resumes the countdown from the saved mPosition and mCountdown, then cancels
                    // any hint and shows the controls.
                    enterAdMode();
                }
                disposeHintTimer();
                if (cartonWindow.isShowing()) {
                    cartonWindow.dismiss();
                }
                show();
                return;
            default:
                super.setPlayState(playState);
                return;
        }
        updateControlsVisibility();
    }

    /**
     * In landscape, showing controls also shows the status bar, and hide restores fullscreen. The
     * signal label appears only in GameVideoPlayActivity for a live stream outside ads. During an
     * ad, share, recommend, settings and refresh hide, play and fullscreen hide too for image ads,
     * and any open settings popup or panel closes.
     */
    @Override
    public void show() {
        super.show();
        if ((getContext() instanceof Activity) && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if ((getContext() instanceof GameVideoPlayActivity) && mIsLive) {
            mHolder.mSignal.setVisibility(adPlaying ? GONE : VISIBLE);
        }
        controlsShown = true;
        mHolder.mShare.setVisibility(adPlaying ? GONE : VISIBLE);
        mHolder.mRecommend.setVisibility(adPlaying ? GONE : isFullScreen ? VISIBLE : GONE);
        mHolder.ivSetting.setVisibility(adPlaying ? GONE : VISIBLE);

        mHolder.mPlay.setVisibility(adPlaying && adHasUrl ? GONE : VISIBLE);
        mHolder.mFullScreen.setVisibility(adPlaying && adHasUrl ? GONE : VISIBLE);
        mHolder.mRefresh.setVisibility(adPlaying ? GONE : isFullScreen ? VISIBLE : GONE);
        mHolder.mRecommendFc.setVisibility(GONE);
        if (adPlaying && mPlayerSettingDialog != null) {
            mPlayerSettingDialog.dismiss();
        }
        if (adPlaying && mHolder.ll_setting.getVisibility() == VISIBLE) {
            mHolder.ll_setting.setVisibility(GONE);
        }
        // Runs after the direct settings above, so its values for mPlay, mFullScreen and the bars
        // are the ones that stay.
        updateControlsVisibility();
        mHolder.ll_recommend_onplay.setVisibility(isFullScreen && onPlayingAvailable ? VISIBLE : GONE);
    }

    /**
     * Always closes the settings popup and panel and hides the optional buttons, then lets
     * updateControlsVisibility settle the bars, which stay visible during an ad.
     */
    @Override
    public void hide() {
        super.hide();
        if ((getContext() instanceof Activity) && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity) getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mHolder.imgScreening.setVisibility(GONE);
        if (mPlayerSettingDialog != null) {
            mPlayerSettingDialog.dismiss();
        }
        if (mHolder.ll_setting.getVisibility() == VISIBLE) {
            mHolder.ll_setting.setVisibility(GONE);
        }
        mHolder.ivSetting.setVisibility(GONE);
        mHolder.mSignal.setVisibility(GONE);
        controlsShown = false;
        mHolder.mShare.setVisibility(GONE);
        mHolder.mRecommend.setVisibility(GONE);
        mHolder.ratio.setVisibility(GONE);
        updateControlsVisibility();
        mHolder.ll_recommend_onplay.setVisibility(GONE);
    }

    /**
     * 控制播放器控件的显示隐藏
     */
    public final void updateControlsVisibility() {
        // Title: in fullscreen it follows controlsShown, in normal mode it is INVISIBLE. During an
        // ad the bars and start button are forced visible and the back button hidden; mute shows
        // for video ads, while image ads hide mute, play and fullscreen. Outside ads the bars
        // follow controlsShown, back does the opposite in normal mode, mute hides and play and
        // fullscreen show.
        if (isFullScreen) {
            mTitle.setVisibility(controlsShown ? VISIBLE : GONE);
        } else {
            mTitle.setVisibility(INVISIBLE);
        }
        if (adPlaying) {
            mTopContainer.setVisibility(VISIBLE);
            mHolder.mImgPlayBack.setVisibility(GONE);
            mStartPlayButton.setVisibility(VISIBLE);
            mBottomContainer.setVisibility(VISIBLE);
            mHolder.mMute.setVisibility(VISIBLE);
            if (adHasUrl) {
                mHolder.mPlay.setVisibility(GONE);
                mHolder.mFullScreen.setVisibility(GONE);
                mHolder.mMute.setVisibility(GONE);
            }
        } else {
            mTopContainer.setVisibility(controlsShown ? VISIBLE : GONE);
            if (!isFullScreen) {
                mHolder.mImgPlayBack.setVisibility(controlsShown ? GONE : VISIBLE);
            }
            mStartPlayButton.setVisibility(controlsShown ? VISIBLE : GONE);
            mBottomContainer.setVisibility(controlsShown ? VISIBLE : GONE);
            mHolder.mMute.setVisibility(GONE);
            mHolder.mPlay.setVisibility(VISIBLE);
            mHolder.mFullScreen.setVisibility(VISIBLE);
        }
    }

    /**
     * Turns pulling for newer pages on or off.
     */
    public void setLoadMoreState(boolean isEnable) {
        mHolder.srl_video_fullscreen.setEnableLoadMore(isEnable);
    }

    /**
     * Passing true hides the loading/empty layout; the same flag goes to
     * srl_video_fullscreen.setEnableRefresh.
     */
    public void setRecommendLoadingVisible(boolean visible) {
        mHolder.layout_rv_recommend.setVisibility(visible ? GONE : VISIBLE);
        mHolder.srl_video_fullscreen.setEnableRefresh(visible);
    }

    /**
     * true tells the refresh layout nothing more is to load; set when an append page comes back
     * empty.
     */
    public void setNoMoreData(boolean off) {
        mHolder.srl_video_fullscreen.setNoMoreData(off);
    }

    /**
     * Holds the overlay views; each field is filled by the ViewHolder binding class when the
     * constructor calls ButterKnife.bind.
     */
    public class ViewHolder {
        @BindView(R.id.iv_player_mute)
        public ImageView mMute;
        @BindView(R.id.iv_player_custom_screening)
        public ImageView imgScreening;//播放器-投放按钮
        @BindView(R.id.iv_player_custom_share)
        public ImageView mShare;//播放器-分享按钮
        @BindView(R.id.iv_player_custom_signal_two)
        public TextView mSignal;
        @BindView(R.id.tv_recommend)
        public TextView mRecommend;
        @BindView(R.id.iv_refresh)
        public ImageView mRefresh;
        @BindView(R.id.img_video_controller_ratio)
        public ImageView ratio;
        @BindView(R.id.iv_play)
        public ImageView mPlay;
        @BindView(R.id.fullscreen)
        public ImageView mFullScreen;
        @BindView(R.id.tv_player_ad_countdown)
        public TextView mCountdown;
        @BindView(R.id.iv_player_custom_mark)
        public ImageView mMark;
        @BindView(R.id.iv_player_custom_ad_photo)
        public ImageView mAdPhoto;
        @BindView(R.id.tv_player_ad)
        public TextView mAd;
        @BindView(R.id.tv_player_ad_detail)
        public TextView mDetail;
        @BindView(R.id.id_player_custom_controller_gaming_ad_container)
        public FrameLayout mGamingAdContainer;
        @BindView(R.id.id_player_custom_controller_gaming_ad_countdown)
        public TextView mGamingAdCountdown;
        @BindView(R.id.id_player_custom_controller_gaming_ad)
        public ImageView mGamingAd;
        @BindView(R.id.img_play_back)
        public ImageButton mImgPlayBack;
        @BindView(R.id.top_container)
        public LinearLayout mTopContainer;
        @BindView(R.id.ll_recommend_fc)
        public RelativeLayout mRecommendFc;
        @BindView(R.id.stbGameListFullscreen)
        public SegmentTabLayout stbGameListFullscreen;
        @BindView(R.id.srl_video_fullscreen)
        public SmartRefreshLayout srl_video_fullscreen;
        @BindView(R.id.rv_empty_recommend)
        public RecyclerViewEmptySupport rv_empty_recommend;
        @BindView(R.id.layout_rv_recommend)
        public LinearLayout layout_rv_recommend;
        @BindView(R.id.iv_rv_recommend)
        public ImageView iv_rv_recommend;
        @BindView(R.id.tv_rv_recommend)
        public TextView tv_rv_recommend;
        @BindView(R.id.btn_refresh)
        public ImageButton btn_refresh;
        @BindView(R.id.bt_to_login)
        public Button bt_to_login;
        @BindView(R.id.tv_today)
        public TextView mToday;
        @BindView(R.id.iv_player_setting)
        public ImageView ivSetting;
        @BindView(R.id.ll_setting)
        public LinearLayout ll_setting;
        @BindView(R.id.ll_tv)
        public LinearLayout ll_tv;
        @BindView(R.id.ll_help)
        public LinearLayout ll_help;
        @BindView(R.id.rg_ratio)
        public RadioGroup rg_ratio;
        @BindView(R.id.ll_recommend_onplay)
        public LinearLayout ll_recommend_onplay;
        @BindView(R.id.ll_onplay_one)
        public LinearLayout ll_onplay_one;
        @BindView(R.id.iv_gif_one)
        public ImageView iv_gif_one;
        @BindView(R.id.tv_team_name_away_one)
        public TextView tv_team_name_away_one;
        @BindView(R.id.tv_team_score_one)
        public TextView tv_team_score_one;
        @BindView(R.id.tv_team_name_home_one)
        public TextView tv_team_name_home_one;
        @BindView(R.id.view_line)
        public View view_line;
        @BindView(R.id.ll_onplay_two)
        public LinearLayout ll_onplay_two;
        @BindView(R.id.iv_gif_two)
        public ImageView iv_gif_two;
        @BindView(R.id.tv_team_name_away_two)
        public TextView tv_team_name_away_two;
        @BindView(R.id.tv_team_score_two)
        public TextView tv_team_score_two;
        @BindView(R.id.tv_team_name_home_two)
        public TextView tv_team_name_home_two;
        @BindView(R.id.viewPagerGameRecommendFullscreen)
        public ViewPager viewPagerGameRecommend;
        @BindView(R.id.iv_more_videos)
        public ImageView iv_more_videos;
        @BindView(butterknife.R.id.title)
        public MarqueeTextView title;

        /**
         * Binding runs here, so a missing id or a wrong view type throws IllegalStateException
         * when initView creates the holder.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Dispatches by view id; ids not listed go to the base onClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.img_play_back:
                // Outside fullscreen with a listener, back goes to the host and the break inside
                // the if leaves the switch; in fullscreen, or with no listener, it toggles
                // fullscreen.
                if (!mMediaPlayer.isFullScreen()) {
                    if (null != mPlayerListener) {
                        mPlayerListener.onBackPressed();
                        break;
                    }
                }
                this.doStartStopFullScreen();
                break;
            case R.id.id_player_custom_controller_gaming_ad_countdown:
                // Closes the gaming ad; setCountdown enables this label only once its count
                // reaches 0.
                mHolder.mGamingAdContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_player_ad_detail:
            case R.id.id_player_custom_controller_gaming_ad:
                if (null != mPlayerListener) {
                    mPlayerListener.onViewClick(v);
                }
                break;
            // Taps on the overlay photo are forwarded only while an image ad is still running.
            case R.id.iv_player_custom_ad_photo:
                //播放器覆盖层广告
                if (adPlaying && adHasUrl && null != mPlayerListener) {
                    mPlayerListener.onViewClick(v);
                }
                break;
            case R.id.img_video_controller_ratio:
                // Toggles between 0 and 3 and mirrors the mode in the button's selected state;
                // rg_ratio is not updated here.
                if (screenScaleMode == 0) {
                    screenScaleMode = 3;
                    mHolder.ratio.setSelected(true);
                } else {
                    screenScaleMode = 0;
                    mHolder.ratio.setSelected(false);
                }
                mMediaPlayer.setScreenScale(screenScaleMode);
                break;
            case R.id.tv_today:
                scrollToToday();
                break;
            case R.id.tv_recommend:
                // Opens the recommendation panel and requests a fresh page for tab 0 that jumps to
                // the live match.
                mPlayerListener.onRecommendOpened();
                mHolder.mRecommendFc.setVisibility(VISIBLE);
                requestRecommendPage(true, false, true, 0, recommendType);
                break;
            case R.id.iv_player_custom_screening:
            case R.id.ll_tv:
                // The inline settings panel closes before either path below.
                mHolder.ll_setting.setVisibility(GONE);
                // When LoginChecker.isLogin(...) returns false, LoginActivity opens instead of the
                // screening callback.
                if (LoginChecker.isLogin(getContext())) {
                    mPlayerListener.onScreeningClick(v);
                }else{
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.iv_player_setting:
                // Fullscreen uses the inline ll_setting panel; normal mode uses the popup.
                if (isFullScreen) {
                    mHolder.ll_setting.setVisibility(VISIBLE);
                } else {
                    showSettingDialog();
                }
                break;
            case R.id.iv_more_videos:
                // In fullscreen this opens the panel exactly as tv_recommend does; otherwise the
                // host is asked.
                if (isFullScreen) {
                    mPlayerListener.onRecommendOpened();
                    mHolder.mRecommendFc.setVisibility(VISIBLE);
                    requestRecommendPage(true, false, true, 0, recommendType);
                } else {
                    mPlayerListener.onMoreVideosRequested();
                }
                break;
            case R.id.ll_help:
                mHolder.ll_setting.setVisibility(GONE);
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.iv_player_custom_signal:
            case R.id.iv_player_custom_signal_two:
                // Tapping the signal label closes the source popup, reports false to the host and
                // hides the controls.
                if (cartonWindow != null) {
                    if (cartonWindow.isShowing()) {
                        cartonWindow.dismiss();
                    }
                }
                mPlayerListener.onSignalVisibility(false);
                hide();
                break;
            case R.id.iv_player_custom_share:
                mPlayerListener.onCastScreen(null);
                break;
            case R.id.iv_player_mute:
                if (null != mPlayerListener) {
                    // The icon shows the state the host reports at tap time: muted gives
                    // btn_novoice. This branch does not change mute itself.
                    if (mPlayerListener.isMuted()) {
                        mHolder.mMute.setImageResource(R.drawable.btn_novoice);
                    } else {
                        mHolder.mMute.setImageResource(R.drawable.btn_voice);
                    }
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * A new popup replaces mPlayerSettingDialog on every call, anchored under ivSetting. Its
     * screening option, like the inline panel's, opens LoginActivity when LoginChecker reports no
     * login.
     */
    public final void showSettingDialog() {
        mPlayerSettingDialog = new PlayerSettingDialog(getContext());
        mPlayerSettingDialog.setBackgroundDrawable(new BitmapDrawable());
        mPlayerSettingDialog.setOutsideTouchable(true);
        mPlayerSettingDialog.setFocusable(true);
        mPlayerSettingDialog.showAsDropDown(mHolder.ivSetting);
        mPlayerSettingDialog.setOnCustomScreeningClickListener(v -> {
            mPlayerSettingDialog.dismiss();
            if(LoginChecker.isLogin(getContext())) {
                mPlayerListener.onScreeningClick(v);
            }else{
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });

        mPlayerSettingDialog.setOnHelpClickListener(v -> {
            mPlayerSettingDialog.dismiss();
            FeedbackAPI.openFeedbackActivity();
        });
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean hasAdUrl() {
        return adHasUrl;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    /**
     * Returns the base class's mIsLocked.
     */
    public boolean isControllerFlagSet() {
        return mIsLocked;
    }

    public void setCurUrl(String Url) {
        this.mCurUrl = Url;
    }

    /**
     * Starts an ad. An empty or null url means a video ad, and mDuration 0 lets setPlayState(3)
     * read the real length. Any other url means a fixed 5000 ms image ad, loaded as a GIF when the
     * url ends in "gif"; the countdown starts only when Glide reports the image ready, and a
     * failed load ends ad mode.
     */
    public void setAdStatus(String url) {
        adPlaying = true;
        controlsShown = true;
        mHolder.mAdPhoto.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(url)) {
            adHasUrl = false;
            mDuration = 0;
        } else {
            adHasUrl = true;
            // The watermark is hidden, with its counter reset, while the ad shows.
            markTime = 0;
            mHolder.mMark.setVisibility(GONE);
            mHolder.mImgPlayBack.setVisibility(GONE);
            RequestManager requestManager = Glide.with(getContext());
            mDuration = 5000L;
            mCountdown = mDuration;
            mPosition = 0;
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.ic_title_ad);
            if (url.endsWith("gif")) {
                requestManager.asGif().load(url).apply(requestOptions).listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        exitAdMode();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        enterAdMode();
                        // Returning false lets Glide still put the loaded image into mAdPhoto.
                        return false;
                    }
                }).into(mHolder.mAdPhoto);
            } else {
                requestManager.load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        exitAdMode();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        enterAdMode();
                        return false;
                    }
                }).into(mHolder.mAdPhoto);
            }
            mTitle.setVisibility(INVISIBLE);
        }
        updateControlsVisibility();
    }

    /**
     * 进入广告模式
     */
    public final void enterAdMode() {
        // Shows the ad labels, shows the photo for image ads, hides the watermark, mutes the
        // player and restarts the countdown. mPosition and mCountdown are not reset, so a second
        // call resumes rather than restarts; removing message 0 before sending keeps a single tick
        // chain.
        if (mHolder.mCountdown.getVisibility() == GONE) {
            mHolder.mCountdown.setVisibility(VISIBLE);
        }
        if (mHolder.mAd.getVisibility() == GONE) {
            mHolder.mAd.setVisibility(VISIBLE);
        }
        if (mHolder.mDetail.getVisibility() == GONE) {
            mHolder.mDetail.setVisibility(VISIBLE);
        }
        if (mHolder.mAdPhoto.getVisibility() == GONE) {
            if (adHasUrl) {
                mHolder.mAdPhoto.setVisibility(VISIBLE);
            }
        }
        if (mHolder.mMark.getVisibility() == VISIBLE) {
            markTime = 0;
            mHolder.mMark.setVisibility(GONE);
        }
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
        if (mMediaPlayer != null) {
            mMediaPlayer.setMute(true);
        }
        mHolder.mMute.setImageResource(R.drawable.btn_novoice);
    }

    /**
     * Pauses the ad countdown only when a player is attached and an ad is running.
     */
    public void stopCountdownIfAdPlaying() {
        if (mMediaPlayer == null) return;
        if (adPlaying) {
            stopCountdown();
        }
    }

    public void pauseCountdown() {
        handler.removeMessages(0);
    }

    /**
     * mPosition is the ad's progress in ms, from the player for video ads or from the one-second
     * clock for image ads.
     */
    public void seekToSavedPosition() {
        if (mMediaPlayer == null) return;
        mMediaPlayer.seekTo(mPosition);
    }

    public void refreshPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.refresh();
        }
    }

    public void enterAdModeIfPlaying() {
        if (adPlaying) {
            enterAdMode();
        }
    }

    /**
     * 停止倒计时
     */
    public final void stopCountdown() {
        handler.removeMessages(0);
    }

    /**
     * 退出广告模式
     */
    public final void exitAdMode() {
        // Ends ad mode: stops ticks, hides the labels, resets the photo to the placeholder,
        // notifies the host and unmutes. For an image ad the placeholder stays visible unless the
        // current state is 3, 12, -1 or 1; for a video ad it shows only in GameVideoPlayActivity.
        // adHasUrl keeps its value, which setPlayState(3) uses to hide the placeholder.
        stopCountdown();
        adPlaying = false;
        mHolder.mAd.setVisibility(GONE);
        mHolder.mDetail.setVisibility(GONE);
        mHolder.mCountdown.setVisibility(GONE);
        if (adHasUrl) {
            mHolder.mAdPhoto.setImageResource(R.mipmap.ic_title_ad);
            mHolder.mAdPhoto.setVisibility(mCurrentPlayState != 3 && mCurrentPlayState != 12
                    && mCurrentPlayState != -1
                    && mCurrentPlayState != 1 ? VISIBLE : GONE);
        } else {
            if (getContext() instanceof GameVideoPlayActivity) {
                mHolder.mAdPhoto.setVisibility(VISIBLE);
                mHolder.mAdPhoto.setImageResource(R.mipmap.ic_title_ad);
            }
        }
        if (mPlayerListener != null) {
            mPlayerListener.onAdEnded();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.setMute(false);
        }
        mHolder.mMute.setImageResource(R.drawable.btn_voice);
    }

    /**
     * Only a running video ad hides its photo here.
     */
    public void hideAdPhoto() {
        if (adPlaying && !adHasUrl) {
            mHolder.mAdPhoto.setVisibility(GONE);
        }
    }

    /** Whether the controller plays a live stream (setLive). */
    public boolean getLive() {
        return mIsLive;
    }

    /** Leaving the page: the ad countdown and the hint and watermark timers stop. */
    public void stopPlay() {
        stopCountdown();
        disposeHintTimer();
        disposeMarkTimer();
    }

    /** Leaving the page: pending messages and the source hint window go. */
    public void releasePlayer() {
        handler.removeCallbacksAndMessages(null);
        if (cartonWindow.isShowing()) {
            cartonWindow.dismiss();
        }
    }

    /**
     * Seconds counted by startMarkBlink: the watermark stays for 30 ticks, then hides until
     * markTime reaches 300.
     */
    private static final int NORMAL_MIN_KEEP_TIME = 30;
    private static final int NORMAL_MAX_KEEP_TIME = 300;

    /**
     * Ticks since the watermark last changed visibility; the ad code resets it when hiding or
     * reshowing the mark.
     */
    public int markTime;
    /**
     * Current stream url, set by setCurUrl; empty makes getSwitchLinePosition return 0.
     */
    public String mCurUrl = "";

    /**
     * Callbacks to the hosting screen. These are called without a null check: onRecommendRequest,
     * onMatchSelected, onScreeningClick, onSignalVisibility, onCastScreen, onRecommendOpened and
     * onMoreVideosRequested.
     */
    public interface PlayerListener {
        void onAdEnded();

        void onMoreVideosRequested();

        void onBackPressed();

        void onCastScreen(CastScreen cs);

        /**
         * Asks for a recommendation page with the cursor frame and type; setRecommendList is the
         * method that consumes the answer and clears mRecommendRequesting.
         */
        void onRecommendRequest(int select_position, boolean isScrollToLive, boolean isLoadMore, boolean isStatus, String frame, String recommendType);

        void onViewClick(View v);

        void onSignalVisibility(boolean off);

        /**
         * Consulted only to choose the mute icon.
         */
        boolean isMuted();

        void onMatchSelected(Match match);

        void onScreeningClick(View v);

        void onRecommendOpened();

        /**
         * Called when the gaming ad has been shown for GAMING_AD_TIMEOUT ticks.
         */
        void onAdTimeout();
    }

    public void setOnPlayerListener(PlayerListener listener) {
        mPlayerListener = listener;
    }

    /**
     * Counted in ticks of the watermark timer, one per second.
     */
    private static final int GAMING_AD_TIMEOUT = 60;
    /**
     * -1 means no gaming ad is being timed; setAd sets 0 and each tick adds 1 until 60 hides the
     * ad and sets it back to -1.
     */
    public int gamingAdElapsed = -1;

    /**
     * 定时显示/隐藏水印，并在比赛广告超时后关闭广告
     */
    public final void startMarkBlink() {
        // One timer, ticking each second from an immediate first tick and delivering on the main
        // thread, drives both the watermark blink and the gaming ad timeout, so a gaming ad times
        // out only once setMark has started it. Trace from a zero counter: shown, hidden at tick
        // 30, shown again 300 ticks later, and so on.
        disposeMarkTimer();
        mHolder.mMark.setVisibility(VISIBLE);
        markTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((elapsed) -> {
                    if (++markTime == NORMAL_MIN_KEEP_TIME && mHolder.mMark.getVisibility() == VISIBLE) {
                        markTime = 0;
                        mHolder.mMark.setVisibility(GONE);
                    }
                    if (markTime == NORMAL_MAX_KEEP_TIME && mHolder.mMark.getVisibility() == GONE) {
                        markTime = 0;
                        mHolder.mMark.setVisibility(VISIBLE);
                    }
                    if (gamingAdElapsed >= 0) {
                        gamingAdElapsed += 1;
                    }
                    if (gamingAdElapsed == GAMING_AD_TIMEOUT) {
                        gamingAdElapsed = -1;
                        mHolder.mGamingAdContainer.setVisibility(View.GONE);
                        if (null != mPlayerListener) {
                            mPlayerListener.onAdTimeout();
                        }
                    }
                });
    }

    public int markPosition;

    /**
     * p picks the corner used by updateMarkLayout (1 top-start, 2 bottom-start, 3 top-end, 4
     * bottom-end); the normal-mode size applies until the next setPlayerState.
     */
    public void setMark(int p, String url) {
        this.markPosition = p;
        Glide.with(getContext()).load(url).into(mHolder.mMark);
        updateMarkLayout(10);
        startMarkBlink();
    }


    /**
     * 设置信息
     */
    public void setSignal(String info) {
        // An empty value hides the label; a non-empty one only sets text, and visibility then
        // comes from show.
        if (TextUtils.isEmpty(info)) {
            mHolder.mSignal.setVisibility(GONE);
        } else {
            mHolder.mSignal.setText(info);
        }
    }

    /**
     * 设置广告图
     */
    public void setAd(Ad ad) {
        // The timeout counter starts and the container shows even when the context is gone; only
        // the image load is skipped, since Glide.with rejects a destroyed activity.
        gamingAdElapsed = 0;
        mHolder.mGamingAdContainer.setVisibility(View.VISIBLE);
        if (isContextAlive(getContext())) {
            Glide.with(getContext()).load(ad.img).into(mHolder.mGamingAd);
        }
    }

    /**
     * 设置标题
     */
    public void setPlayerTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Sizes the watermark from dimens in states 11 and 10; any other state gives a 0 by 0 mark.
     * markPosition outside 1 to 4 leaves gravity unset, which FrameLayout places top-start. Every
     * side gets a 10 dp margin.
     */
    public final void updateMarkLayout(int playerState) {
        int markWidth;
        int markHeight;
        switch (playerState) {
            case 11: //全屏模式
                markWidth = (int) getContext().getResources().getDimension(R.dimen.video_mark_width_full_screen);
                markHeight = (int) getContext().getResources().getDimension(R.dimen.video_mark_height_full_screen);
                break;
            case 10: //普通模式
                markWidth = (int) getContext().getResources().getDimension(R.dimen.video_mark_width_normal);
                markHeight = (int) getContext().getResources().getDimension(R.dimen.video_mark_height_normal);
                break;
            default:
                markWidth = markHeight = 0;
                break;
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(markWidth, markHeight);
        switch (markPosition) {
            case 1:
                lp.gravity = Gravity.START | Gravity.TOP;
                break;
            case 2:
                lp.gravity = Gravity.START | Gravity.BOTTOM;
                break;
            case 3:
                lp.gravity = Gravity.END | Gravity.TOP;
                break;
            case 4:
                lp.gravity = Gravity.END | Gravity.BOTTOM;
                break;
            default:
                break;
        }
        lp.leftMargin = UIHelper.dp2px(getContext(), 10);
        lp.topMargin = UIHelper.dp2px(getContext(), 10);
        lp.rightMargin = UIHelper.dp2px(getContext(), 10);
        lp.bottomMargin = UIHelper.dp2px(getContext(), 10);
        mHolder.mMark.setLayoutParams(lp);
    }

    /**
     * Same scheme for the gaming ad, always bottom-end: full and normal dimens in 11 and 10, 0 by
     * 0 otherwise, and a right margin of 48 dp in state 10 and 60 dp in every other state.
     */
    public final void updateGamingAdLayout(int playerState) {
        int markWidth;
        int markHeight;
        switch (playerState) {
            case 11: //全屏模式
                markWidth = (int) getContext().getResources().getDimension(com.renleria.base.R.dimen.dimens_90dp);
                markHeight = (int) getContext().getResources().getDimension(com.renleria.base.R.dimen.dimens_68dp);
                break;
            case 10: //普通模式
                markWidth = (int) getContext().getResources().getDimension(com.renleria.base.R.dimen.dimens_60dp);
                markHeight = (int) getContext().getResources().getDimension(com.renleria.base.R.dimen.dimens_45dp);
                break;
            default:
                markWidth = markHeight = 0;
                break;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(markWidth, markHeight);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.leftMargin = UIHelper.dp2px(getContext(), 10);
        lp.topMargin = UIHelper.dp2px(getContext(), 10);
        lp.rightMargin = UIHelper.dp2px(getContext(), playerState == 10 ? 48 : 60);
        lp.bottomMargin = UIHelper.dp2px(getContext(), 5);
        mHolder.mGamingAdContainer.setLayoutParams(lp);
    }

    /**
     * Starts a 3 s one-shot timer that asks the listener to show the signal hint. It is scheduled
     * when no timer is pending or when more than one source exists, and only while mIsLive is set.
     */
    public final void scheduleSourceHint() {
        if (hintTimer == null || mSources.size() > 1) {
            if (mIsLive) {
                disposeHintTimer();
                // When a new timer is created it replaces any pending one, so the 3 s wait starts
                // again.
                hintTimer = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((v) -> {
                            mPlayerListener.onSignalVisibility(true);
                        });
            }
        }
    }

    public void setOnSwitchListener(HintChangeLiveSourceWindow.CheckoutListener l) {
        cartonWindow.setListener(l);
    }

    /**
     * Copies the entries into the existing list rather than keeping the argument.
     */
    public void setSources(List<SignalBean> list) {
        mSources.clear();
        mSources.addAll(list);
    }

    public List<SignalBean> mSources;

    public int getPlayerState() {
        return playerState;
    }

    /**
     * 显示切换信号源的提示弹窗
     */
    public void showSourceSwitchHint() {
        // With exactly one source whose url matches the current one up to the separator, nothing
        // happens. Otherwise the signal label shows, and a posted task picks the first source that
        // differs from the current url and drops the popup under the label, provided the activity
        // is not finishing and the recommendation panel is hidden.
        if (mSources.size() == 1) {
            if (isSameSourceUrl(mCurUrl, mSources.get(0).url)) {
                return;
            }
        }
        mHolder.mSignal.setVisibility(VISIBLE);
        int[] location = new int[2];
        mHolder.mSignal.getLocationInWindow(location);
        int contentWidth = UIHelper.dp2px(getContext(), 150);
        int contentHeight = UIHelper.dp2px(getContext(), signalHeightDp);
        int screenWidth = UIHelper.getScreenWidth(getContext());

        mHolder.mSignal.post(() -> {
            Context context = mHolder.mSignal.getContext();
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            if (null != activity && !activity.isFinishing()) {
                int pos = getSwitchLinePosition();
                cartonWindow.setSignal(mSources.get(pos));
                if (mHolder.mRecommendFc.getVisibility() != VISIBLE) {
                    cartonWindow.showAsDropDown(mHolder.mSignal);
                }
            }
        });
    }

    /**
     * Index of the first source with a non-empty url that differs from mCurUrl by isSameSourceUrl;
     * 0 when mCurUrl is empty, the list is empty or every url matches.
     */
    private int getSwitchLinePosition() {
        if (TextUtils.isEmpty(mCurUrl)) {
            return 0;
        }

        if (null != mSources && mSources.size() > 0) {
            for (int i = 0; i < mSources.size(); i++) {
                SignalBean sb = mSources.get(i);
                if (null != sb && !TextUtils.isEmpty(sb.url)) {
                    if (!isSameSourceUrl(mCurUrl, sb.url)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Compares only the part of each url before the first match of the R.string.questionMark
     * value, which String.split treats as a regular expression.
     */
    public final boolean isSameSourceUrl(String src1, String src2) {
        String url1 = src1.split(App.getInstance().getString(R.string.questionMark))[0];
        String url2 = src2.split(App.getInstance().getString(R.string.questionMark))[0];
        if (url1.equals(url2)) {
            return true;
        }
        return false;
    }

    public void setFrame(String frame) {
        this.mFrame = frame;
    }

    /**
     * Turns the loading layout into the empty message by swapping its image, text and colour.
     */
    public void setEmptyView() {
        mHolder.iv_rv_recommend.setImageResource(R.mipmap.page_kong);
        mHolder.tv_rv_recommend.setText(R.string.empty);
        mHolder.tv_rv_recommend.setTextColor(getContext().getResources().getColor(R.color.colorTextHint));
    }

    /**
     * A positive count shows "Ns", so 3 gives "3s", and disables the label so taps do not close
     * the ad; 0 or less shows "X" and enables it.
     */
    public void setCountdown(int secs) {
        if (secs > 0) {
            mHolder.mGamingAdCountdown.setText(secs + "s");
            mHolder.mGamingAdCountdown.setEnabled(false);
        } else {
            mHolder.mGamingAdCountdown.setText("X");
            mHolder.mGamingAdCountdown.setEnabled(true);
        }
    }

    /**
     * Fills the strip with at most the first two matches, scores written away-home. A null or
     * empty list clears onPlayingAvailable and hides the strip. Clicks select the match in
     * fullscreen and otherwise go to EventBus.getDefault().post.
     */
    public void setRecommendOnplayingData(List<Match> matchList) {
        if (null != matchList && matchList.size() > 0) {
            onPlayingAvailable = true;
            Match match0 = matchList.get(0);
            // Status 1 gets the animated marker; any other status hides it.
            if (match0.getStatus() == 1) {
                mHolder.iv_gif_one.setVisibility(VISIBLE);
                Glide.with(getContext()).asGif().load(R.mipmap.onplaying_gif).into(mHolder.iv_gif_one);
            } else {
                mHolder.iv_gif_one.setVisibility(GONE);
            }
            mHolder.tv_team_name_away_one.setText(match0.getAwayTeam().getName());
            mHolder.tv_team_name_home_one.setText(match0.getHomeTeam().getName());
            // Scores read away then home, so away 2 and home 1 shows "2-1".
            mHolder.tv_team_score_one.setText(match0.getAwayTeam().getScore() + "-" + match0.getHomeTeam().getScore());
            if (matchList.size() > 1) {
                mHolder.view_line.setVisibility(VISIBLE);
                mHolder.ll_onplay_two.setVisibility(VISIBLE);
                Match match1 = matchList.get(1);
                if (match1.getStatus() == 1) {
                    mHolder.iv_gif_two.setVisibility(VISIBLE);
                    Glide.with(getContext()).asGif().load(R.mipmap.onplaying_gif).into(mHolder.iv_gif_two);
                } else {
                    mHolder.iv_gif_two.setVisibility(GONE);
                }
                mHolder.tv_team_name_away_two.setText(match1.getAwayTeam().getName());
                mHolder.tv_team_name_home_two.setText(match1.getHomeTeam().getName());
                mHolder.tv_team_score_two.setText(match1.getAwayTeam().getScore() + "-" + match1.getHomeTeam().getScore());
            } else {
                mHolder.view_line.setVisibility(GONE);
                mHolder.ll_onplay_two.setVisibility(GONE);
            }
        } else {
            onPlayingAvailable = false;
            mHolder.ll_recommend_onplay.setVisibility(GONE);
        }
        // The listeners keep the matchList passed in, so later changes to that list change what a
        // tap selects; the second row reads index 1.
        mHolder.ll_onplay_one.setOnClickListener(v -> {
            if (isFullScreen) {
                mPlayerListener.onMatchSelected(matchList.get(0));
            } else {
                EventBus.getDefault().post(matchList.get(0));
            }
        });
        mHolder.ll_onplay_two.setOnClickListener(v -> {
            if (isFullScreen) {
                mPlayerListener.onMatchSelected(matchList.get(1));
            } else {
                EventBus.getDefault().post(matchList.get(1));
            }
        });
    }

    /**
     * False for null and for an activity that is destroyed or finishing; any other context counts
     * as alive.
     */
    public final boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return false;
        }
        return true;
    }
}
