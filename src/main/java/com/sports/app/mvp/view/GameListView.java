package com.sports.app.mvp.view;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.adapter.GameListAdapter;
import com.seldanex.kangeqiu.bean.Ad;

/**
 * 比赛列表页面（GameListFragment）
 */
public interface GameListView extends BaseView {
    void setupList(GameListAdapter adapter);

    /** Ends a load-more (finishLoadMore(success)). */
    void setRefreshing(boolean isRefresh);

    /** No more pages (setNoMoreData). */
    void setLoadMoreEnabled(boolean isEnable);

    /** Ends a pull for earlier days (finishRefresh(success)). */
    void setRefreshEnabled(boolean isEnable);

    void showError();

    void showEmptyState();

    void showLoading();

    void showAd(Ad ad);

    void showFilterIcon();

    void showToast(String message);

    void scrollToToday(int todayPosition, int todayHisSize);
}
