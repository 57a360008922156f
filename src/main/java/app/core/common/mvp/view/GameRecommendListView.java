package app.core.common.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 推荐/赛程比赛列表（GameRecommendListFragment）
 */
public interface GameRecommendListView extends BaseView {
    void showError();

    /** Ends a pull for earlier days (finishRefresh(success)). */
    void setRefreshState(boolean enable);

    /** No more pages (setNoMoreData). */
    void setLoadMoreState(boolean enable);

    /** Ends a load-more (finishLoadMore(success)). */
    void setFinishState(boolean enable);

    void showEmpty();

    void showLoading();

    void showMessage(String message);

    void scrollToPosition(int position, int positionOffset);
}
