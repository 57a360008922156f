package com.seldanex.kangeqiu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.renleria.base.BaseCommonDialog;
import com.renleria.base.helper.DeviceHelper;
import com.renleria.base.helper.RxPermissions;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.helper.UIHelper;
import com.seldanex.kangeqiu.base.BaseMVPActivity;
import com.seldanex.kangeqiu.bean.OfficialNewsBean;
import com.seldanex.kangeqiu.bean.TagBean;
import com.seldanex.kangeqiu.bean.Upgrade;
import com.seldanex.kangeqiu.ui.fragment.GameDataFragment;
import com.seldanex.kangeqiu.ui.fragment.HomeFragment;
import com.seldanex.kangeqiu.ui.fragment.MineFragment;
import com.seldanex.kangeqiu.ui.fragment.ShareFragment;
import com.seldanex.kangeqiu.ui.fragment.news.NewsFragment;
import com.seldanex.kangeqiu.widget.AppUpgradeDialog;
import com.seldanex.kangeqiu.widget.NoticeDetailDialog;
import com.seldanex.kangeqiu.widget.NoticeImageDialog;
import com.seldanex.kangeqiu.widget.NoticeTextDialog;
import com.seldanex.kangeqiu.widget.UserProtocolDialog;
import com.seldanex.kangeqiu11.R;
import com.dueeeke.videoplayer.player.BaseIjkVideoView;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import androidx.fragment.app.FragmentTransaction;

import com.app.common.config.Constants;
import app.main.core.event.CustomMessageEvent;
import app.common.core.event.JumpPageEvent;
import com.app.common.event.NetworkConnectedEvent;
import app.core.common.event.NetworkErrorEvent;
import app.common.core.event.NewsCustomizeEvent;
import app.common.core.event.NewsShareEvent;
import com.sports.app.event.RefreshPageEvent;
import app.core.main.event.AppUpgradeEvent;
import com.app.common.contract.presenter.MainPresenter;
import com.app.common.contract.view.MainView;
import com.app.common.upgrade.listener.UpgradeDownloadListener;
import app.core.common.util.AppDataManager;
import com.app.common.manager.ResourceManager;
import app.core.common.util.TagRepository;
import com.logging.util.AnalyticsLogger;
import com.tencent.tauth.UiError;
import com.tencent.tauth.IUiListener;
import com.download.lib.core.DownloadTask;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMVPActivity<MainPresenter> implements MainView, IUiListener, IUnreadCountCallback
{
    @BindView(R.id.bnv_main)
    public BottomNavigationView mNavigationView;


    @BindView(R.id.rl_msg_notice)
    public RelativeLayout rlMsgNotice;
    @BindView(R.id.tv_msg_count)
    public TextView tvMsgCount;

    public HomeFragment homeFragment;
    public NewsFragment newsFragment;
    public GameDataFragment gameDataFragment;
    public ShareFragment shareFragment;
    public MineFragment mineFragment;

    public boolean isHomeTab = true;
    public boolean isMineTab = false;
    /** A notice tapped in the notices list while this screen was stopped: routed on return. */
    private OfficialNewsBean pendingNotice;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_main;
    }

    @Override
    public void injectDependencies()
    {
        createComponent().inject(this);
    }

    @Override
    public void initData()
    {
        //1.进应用默认移动数据下不可播放
        BaseIjkVideoView.sPlayOnMobileNetwork = SPHelper.getBoolean(mActivity, "mobileNetPlay", false);
        //2.判断是否同意用户隐私协议
        if (!SPHelper.getBoolean(mActivity, "agreeUserProtocol", false))
        {
            UserProtocolDialog dialog = new UserProtocolDialog(mActivity);
            dialog.setDisagreeListener(v ->
            {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                mActivity.finish();
            });
            dialog.setAgreeListener(v ->
            {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                SPHelper.saveBoolean(mActivity, "agreeUserProtocol", true);
                presenter.checkUpgrade(false);
            });
            dialog.show();
        } else
        {
            //检查应用升级
            presenter.checkUpgrade(false);
        }
        if (getIntent().getIntExtra("isJump", 0) == 1)
        {
            int position = getIntent().getIntExtra("position", 0);
            switch (position)
            {
                case 0:
                    selectTag(getIntent().getStringExtra("data"));
                    homeFragment.refreshGame();
                    break;
                case 1:
                    selectNavTab(1);
                    showFragment(1);
                    break;
                case 3:
                    selectNavTab(3);
                    showFragment(3);
                    break;
            }
        }


    }

    @Override
    public void initImmersionBar()
    {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_009AFF)
                .init();
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        //初始化每个模块
        homeFragment = HomeFragment.newInstance(0);
        newsFragment = new NewsFragment();
        gameDataFragment = GameDataFragment.newInstance();
        shareFragment = ShareFragment.newInstance();
        mineFragment = new MineFragment();
        // 底部导航栏
        mNavigationView.setItemIconTintList(null);
        mNavigationView.setSelectedItemId(R.id.navigation_main_home);
        mNavigationView.setOnNavigationItemSelectedListener(item ->
        {
            SensorsDataAutoTrackHelper.trackMenuItem(MainActivity.this, item);
            boolean isTranslucent = false;
            int barDarkFont = R.color.color_009AFF;
            boolean isSelect = true;
            int position;
            switch (item.getItemId())
            {
                case R.id.navigation_main_home:
                    //首页
                    showFragment(0);
                    isHomeTab = true;
                    isMineTab = false;
                    break;
                case R.id.navigation_main_share:
                    //分享
                    showFragment(1);
                    isHomeTab = false;
                    isMineTab = false;
                    isTranslucent = true;
                    barDarkFont = com.dueeeke.videoplayer.R.color.white;
                    break;
                case R.id.navigation_main_mine:
                    //我的
                    showFragment(2);
                    isHomeTab = false;
                    isMineTab = true;
                    break;
                case R.id.navigation_main_news:
                    //赛事资讯
                    position = 3;
                    showFragment(position);
                    isHomeTab = false;
                    isMineTab = false;
                    break;
                case R.id.navigation_main_data:
                    //赛事数据
                    position = 4;
                    showFragment(position);
                    isHomeTab = false;
                    isMineTab = false;
                    break;
                default:
                    isHomeTab = true;
                    isMineTab = false;
                    isSelect = false;
            }
            mImmersionBar
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(isTranslucent)
                    .statusBarColor(barDarkFont)
                    .init();
            //底部tab切换，刷新消息数量显示
            updateMessageNotice();
            return isSelect;
        });

        mNavigationView.setOnNavigationItemReselectedListener(item ->
        {
            boolean isTranslucent = false;
            int barDarkFont = R.color.color_009AFF;

            switch (item.getItemId())
            {
                case R.id.navigation_main_home:
                    EventBus.getDefault().post(new RefreshPageEvent(9));
                    isHomeTab = true;
                    isMineTab = false;
                    break;
                case R.id.navigation_main_data:
                case R.id.navigation_main_news:
                    EventBus.getDefault().post(new RefreshPageEvent(9));
                    isHomeTab = false;
                    isMineTab = false;
                    break;
                case R.id.navigation_main_share:
                    EventBus.getDefault().post(new RefreshPageEvent(9));
                    isHomeTab = false;
                    isMineTab = false;
                    // 设置状态栏模式（文字/图标深色和浅色）
                    isTranslucent = true;
                    barDarkFont = com.dueeeke.videoplayer.R.color.white;
                    break;
                case R.id.navigation_main_mine:
                    EventBus.getDefault().post(new RefreshPageEvent(9));
                    isHomeTab = false;
                    isMineTab = true;
                    break;
                default:
                    isHomeTab = true;
                    isMineTab = false;
                    break;
            }
            mImmersionBar
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(isTranslucent)
                    .statusBarColor(barDarkFont)
                    .init();
            //底部tab切换，刷新消息数量显示
            updateMessageNotice();
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container_main, homeFragment, "TAG_MAIN_HOME");
        ft.commit();
        rlMsgNotice.setOnClickListener(v ->
        {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            startActivity(new Intent(MainActivity.this, MessageCenterActivity.class));

        });
    }

    /**
     * 选中指定主页热门赛事标签
     *
     * @param value
     */
    public final void selectTag(String value)
    {
        selectNavTab(0);
        int location = 1;
        int tagType = 0;
        List<TagBean> firstList = TagRepository.getInstance().getHomeAllTags();
        List<TagBean> secondList = TagRepository.getInstance().getHomeFootballTags();
        List<TagBean> thirdList = TagRepository.getInstance().getHomeBasketballTags();
        for (int i = 0; i < firstList.size(); i++)
        {
            if (value.equals(String.valueOf(firstList.get(i).id)))
            {
                location = i;
            }
        }
        for (int i = 0; i < secondList.size(); i++)
        {
            if (value.equals(String.valueOf(secondList.get(i).id)))
            {
                location = i;
                tagType = 1;
            }
        }
        for (int i = 0; i < thirdList.size(); i++)
        {
            if (value.equals(String.valueOf(thirdList.get(i).id)))
            {
                location = i;
                tagType = 2;
            }
        }

        AppDataManager.getInstance().setTagIndex(location);

        AppDataManager.getInstance().setHomeTagType(tagType);
        showFragment(0);
    }

    /**
     * 切换到赛事资讯并刷新标签
     */
    public final void showNewsTab()
    {
        selectNavTab(3);
        showFragment(3);
        if (newsFragment != null)
            newsFragment.refreshTabs();
    }

    public final void selectDataTag(String id)
    {
        int location = -1;
        List<TagBean> list = TagRepository.getInstance().getDataFootballTags();
        for (int i = 0; i < list.size(); i++)
        {
            if (id.equals(String.valueOf(list.get(i).id)))
            {
                AppDataManager.getInstance().setDataTagType(3);
                location = i;
            }
        }
        if (location == -1)
        {
            list = TagRepository.getInstance().getDataBasketballTags();
            for (int i = 0; i < list.size(); i++)
            {
                if (id.equals(String.valueOf(list.get(i).id)))
                {
                    AppDataManager.getInstance().setDataTagType(4);
                    location = i;
                }
            }
        }
        AppDataManager.getInstance().setTagIndex(location);

    }

    public final void showFragment(int id)
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (id)
        {
            case 0:
                ft.replace(R.id.fl_container_main, homeFragment, "TAG_MAIN_HOME");
                break;
            case 1:
                ft.replace(R.id.fl_container_main, shareFragment, "TAG_MAIN_SHARE");
                break;
            case 2:
                ft.replace(R.id.fl_container_main, mineFragment, "TAG_MAIN_MINE");
                break;
            case 3:
                ft.replace(R.id.fl_container_main, newsFragment, "TAG_MAIN_NEWS");
                break;
            case 4:
                ft.replace(R.id.fl_container_main, gameDataFragment, "TAG_MAIN_DATA");
                break;
        }
        ft.commit();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        presenter.refresh();
        if (pendingNotice != null)
        {
            handleArrival(pendingNotice);
            pendingNotice = null;
        }
    }

    /**
     * 应用升级信息获取
     *
     * @param upgrade 升级信息
     */
    @Override
    public void showUpgradeDialog(Upgrade upgrade, boolean force)
    {
        AppUpgradeDialog dialog = new AppUpgradeDialog(mActivity, upgrade);
        dialog.setTitle(upgrade.title);
        dialog.setContent(upgrade.description);
        dialog.setCancelButton(mActivity.getString(com.renleria.base.R.string.latter), v ->
        {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            dialog.dismiss();
            if (!force)
            {
                showNotices();
            }
        });
        // after setCancelButton, which makes the button visible again
        if (upgrade.force.equals("1"))
        {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.hideCancel();
        }
        dialog.setSureButton(mActivity.getString(R.string.upgrade_now), v ->
        {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            presenter.addSubscribe(Observable.timer(100, TimeUnit.MILLISECONDS)
                    .compose(new RxPermissions(mActivity).ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(granted ->
                    {
                        dialog.showProgress();
                        //开始下载
                        DownloadTask.Builder request = new DownloadTask.Builder();
                        request.setUrl(upgrade.url);
                        request.setDirectory(Constants.DOWNLOAD_DIR);
                        request.setFileName("app_release.apk");
                        DownloadTask task = request.build(mActivity);
                        task.setListener(new UpgradeDownloadListener(this, dialog));
                        task.start();
                    }));
        });
        dialog.show();
    }

    /**
     * 显示所有公告弹窗
     */
    @Override
    public void showNotices()
    {
        List<OfficialNewsBean> list = AppDataManager.getInstance().getOfficialNews();
        if (list == null)
        {
            return;
        }
        List<BaseCommonDialog> newsList = new LinkedList<>();
        for (OfficialNewsBean news : list)
        {
            if (news.type == 1)
            {
                if ((news.url != null && news.url.length() > 0) || news.mid != 0)
                {
                    //带链接的公告弹窗
                    NoticeDetailDialog noticeDetailDialog = new NoticeDetailDialog(mActivity, news);
                    newsList.add(noticeDetailDialog);
                    noticeDetailDialog.setContent(news.content);
                    noticeDetailDialog.setNoticeTitle(news.title);
                    noticeDetailDialog.setBgClickListener(v ->
                    {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        //先关闭其他弹窗
                        for (BaseCommonDialog obj : newsList)
                        {
                            if (obj != null && obj.isShowing())
                            {
                                obj.dismiss();
                            }
                        }
                        handleArrival(news);
                    });
                    noticeDetailDialog.show();
                } else
                {
                    //普通公告弹窗
                    NoticeTextDialog noticeTextDialog = new NoticeTextDialog(mActivity, news);
                    newsList.add(noticeTextDialog);
                    noticeTextDialog.setNoticeTitle(news.title);
                    noticeTextDialog.setContent(news.content);
                    if (news.arrival_type != 0)
                    {
                        noticeTextDialog.setDetailClickListener(v ->
                        {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            //先关闭其他弹窗
                            for (BaseCommonDialog obj : newsList)
                            {
                                if (obj != null && obj.isShowing())
                                {
                                    obj.dismiss();
                                }
                            }
                            handleArrival(news);
                        });
                    }
                    noticeTextDialog.show();
                }
            } else if (news.type == 2)
            {
                NoticeImageDialog noticeImageDialog = new NoticeImageDialog(mActivity, news);

                newsList.add(noticeImageDialog);
                noticeImageDialog.setImageUrl(news.img);
                noticeImageDialog.setImageClickListener(v ->
                {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    //先关闭其他弹窗
                    for (BaseCommonDialog obj : newsList)
                    {
                        if (obj != null && obj.isShowing())
                        {
                            obj.dismiss();
                        }
                    }
                    handleArrival(news);
                });
                noticeImageDialog.show();
            }
        }
    }

    @Override
    public void showMessage(String data)
    {
        toast(data);
    }

    /**
     * 官方消息列表里点开的公告，按其绑定跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfficialNews(OfficialNewsBean news)
    {
        if (getSupportFragmentManager().isStateSaved())
        {
            // the list covers this screen, whose tabs can't change while it is stopped: come back
            // to the front first (singleTask, as IntegralActivity does), then route in onResume
            pendingNotice = news;
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        handleArrival(news);
    }

    /**
     * 处理公告绑定跳转的类型
     *
     * @param officialNewsBean
     */
    public final void handleArrival(OfficialNewsBean officialNewsBean)
    {
        switch (officialNewsBean.arrival_type)
        {
            case 1://网页
                if (officialNewsBean.target == 0)
                {
                    WebViewActivity.openUrl(mActivity, officialNewsBean.url);
                } else
                {
                    DeviceHelper.startToWebView(mActivity, officialNewsBean.url);
                }
                break;
            case 3://赛事视频
                GameVideoPlayActivity.Companion.start(mActivity, Integer.parseInt(officialNewsBean.arrival_value));
                break;
            case 4://首页赛事标签
                selectTag(officialNewsBean.arrival_value);
                homeFragment.refreshGame();
                break;
            case 5://赛事资讯标签
                AppDataManager.getInstance().setNewsTagId(officialNewsBean.arrival_value);
                showNewsTab();
                break;
            case 6://新闻详情
                Intent intent = new Intent(MainActivity.this, NewsDetailActivity.class);
                intent.putExtra("id", officialNewsBean.arrival_value);
                startActivity(intent);
                break;
            case 7://分享页
                selectNavTab(1);
                showFragment(1);
                break;
        }
    }

    @Override
    public void onError(int code, String str)
    {

    }


    /**
     * 非首页时返回首页，首页时需连按两次才退出应用
     */
    @Override
    public void onBackPressed()
    {
        if (!isHomeTab)
        {
            //点击物理退出键，返回首页，选项卡也应该切回到首页
            if (gameDataFragment.hasAnyPagerReady())
            {
                gameDataFragment.refreshPagers();
            } else
            {
                showFragment(0);
                mImmersionBar
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.color_009AFF)
                        .init();
                mNavigationView.setSelectedItemId(R.id.navigation_main_home);
                isHomeTab = true;
            }
        } else
        {
            //再点一次返回键才退出应用
            if (!UIHelper.isDoubleClick())
            {
                toast("再点一次退出应用");
            } else
            {
                super.onBackPressed();
            }
        }
    }

    public void selectNavTab(int id)
    {
        switch (id)
        {
            case 0:
                mNavigationView.setSelectedItemId(R.id.navigation_main_home);
                break;
            case 1:
                mNavigationView.setSelectedItemId(R.id.navigation_main_share);
                break;
            case 2:
                mNavigationView.setSelectedItemId(R.id.navigation_main_mine);
                break;
            case 3:
                mNavigationView.setSelectedItemId(R.id.navigation_main_news);
                break;
            case 4:
                mNavigationView.setSelectedItemId(R.id.navigation_main_data);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        int chose = intent.getIntExtra("chose", 0);
        showFragment(chose);
        selectNavTab(chose);
    }

    /*********************************************
     *              EventBus注解绑定
     **********************************************/


    /**
     * 网络连接错误回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkError(NetworkErrorEvent eventCallback)
    {
        if (homeFragment != null)
            homeFragment.setNetworkTipsVisible(true);
    }

    /**
     * 网络已连接回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnected(NetworkConnectedEvent eventCallback)
    {
        if (homeFragment != null)
            homeFragment.setNetworkTipsVisible(false);
    }

    /**
     * 应用升级
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppUpgrade(AppUpgradeEvent event)
    {
        presenter.checkUpgrade(event.manual);
    }

    /**
     * 分享新闻的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsShare(NewsShareEvent event)
    {
        if (event.type == 4)
        {
            presenter.shareNews(event.value);
        }
    }

    /**
     * 根据事件类型切换到对应的标签页
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickNewsCustomizeFeatureEvent(NewsCustomizeEvent event)
    {
        switch (event.type)
        {
            case 1://热门赛事标签
                selectTag(event.value);
                break;
            case 2://赛事数据标签
                selectNavTab(4);
                selectDataTag(event.value);
                showFragment(4);
                break;
            case 3://赛事数据标签
                selectNavTab(4);
                selectDataTag(event.value);
                AppDataManager.getInstance().setDataTagFlag(true);
                showFragment(4);
                break;
            case 6://赛事资讯标签
                showNewsTab();
                break;
        }
    }

    /**
     * 接受到自定义推送
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomNotification(CustomMessageEvent event)
    {
        refreshData();
    }

    /**
     * 刷新数据
     */
    public final void refreshData()
    {
        presenter.handleCustomNotification();
    }

    /*********************************************
     *              EventBus注解绑定
     **********************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpPage(JumpPageEvent event)
    {
        switch (event.type)
        {
            case 0:
                selectNavTab(0);
                showFragment(0);
                homeFragment.selectAllTab();
                break;
            case 7:
                selectNavTab(1);
                showFragment(1);
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        if (ResourceManager.Companion.getInstance() != null)
            ResourceManager.Companion.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onSuccess(int count)
    {
        updateMsgBadge(count, 4);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void toLottery(JumpPageEvent event)
    {
        if (event.type == 10)
        {
            selectNavTab(0);
            AppDataManager.getInstance().setTagIndex(2);
            showFragment(0);
            homeFragment.selectAllTab();
        }
    }

    public final void updateMsgBadge(int number, int navigationId)
    {
        try
        {
            if (navigationId > mNavigationView.getItemIconSize() || navigationId < 0)
            {
                return;
            }

            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) mNavigationView.getChildAt(0);
            BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(navigationId);

            View badge = bottomNavigationItemView.getChildAt(3);
            if (badge == null)
            {
                badge = LayoutInflater.from(mNavigationView.getContext()).inflate(R.layout.bottom_bar_item_badge, bottomNavigationMenuView, false);
                bottomNavigationItemView.addView(badge);
            }
            TextView tvUnreadCount = badge.findViewById(R.id.tv_msg_count);
            if (number <= 0)
            {
                tvUnreadCount.setVisibility(View.GONE);
            } else
            {
                tvUnreadCount.setVisibility(View.VISIBLE);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void updateMessageNotice()
    {
        int unreadCount = SPHelper.getInt(this, "msgUnreadCount", 0);
        if (unreadCount > 0)
        {
            if (!isMineTab)
            {
                updateMsgBadge(0, 4);
                rlMsgNotice.setVisibility(View.VISIBLE);
                if (unreadCount > 99)
                {
                    tvMsgCount.setText("...");
                } else
                {
                    tvMsgCount.setText(String.valueOf(unreadCount));
                }
            } else
            {
                updateMsgBadge(unreadCount, 4);
                rlMsgNotice.setVisibility(View.GONE);
            }
        } else
        {
            rlMsgNotice.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCancel()
    {
        toast("onCancel");
        AnalyticsLogger.log("share.onCancel");
    }

    @Override
    public void onComplete(Object result)
    {
        toast("onComplete");
        AnalyticsLogger.log("share.onComplete");
    }

    @Override
    public void onError(UiError error)
    {
        toast("onError");
        AnalyticsLogger.log("share.onError:" + error.errorMessage);
    }
}
