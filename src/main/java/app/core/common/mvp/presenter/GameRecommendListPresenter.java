/*
 * Loads the matches shown under the player page in pages of PAGE_SIZE, with all three loads
 * sharing one adapter. loadData fetches the first page counted from today and scrolls to the
 * selected match or to today. loadMore asks for the following page from the same day, and
 * loadPrevious asks (way 2) for the days before the top row and puts them above it. Every request
 * carries the current hot flag and eid, so those setters take effect from the next request.
 */
package app.core.common.mvp.presenter;

import android.app.Activity;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.DateHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.GameRecommendListAdapter;
import com.seldanex.kangeqiu.bean.Match;

import app.client.main.api.NewsApi;
import app.core.common.mvp.view.GameRecommendListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放页下的比赛列表：热门推荐（hotFlag 1）或一个赛事（eid）的赛程，从今天起按页加载，
 * 上拉更多、下拉更早的日子。
 */
public class GameRecommendListPresenter extends BaseRxPresenter<GameRecommendListView> {
    public static final int PAGE_SIZE = 20;
    private static final String DAY = "yyyy-MM-dd";

    private final NewsApi apiService;
    private final GameRecommendListAdapter adapter;
    private String eid = "0";
    private int hotFlag = 1;
    private int selectedMid;
    private int page;
    /**
     * loading covers loadData and loadMore, and loadingPrevious covers the pull-down.
     * noMorePrevious is set by an empty earlier-days reply and cleared by loadData.
     */
    private boolean loading, loadingPrevious, noMorePrevious;

    public GameRecommendListPresenter(NewsApi apiService, Activity activity) {
        this.apiService = apiService;
        this.adapter = new GameRecommendListAdapter(activity, new ArrayList<>(), 0, 0);
    }

    public GameRecommendListAdapter getAdapter() {
        return adapter;
    }

    public void setEid(String eid) {
        this.eid = eid == null ? "0" : eid;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }

    public void selectMatch(int mid) {
        selectedMid = mid;
        adapter.setSelectedMid(mid);
    }

    /** The list's match at a row; a blank one outside the list. */
    public Match getMatch(int position) {
        // Negative positions and rows the adapter has no match for both give a new empty Match, so
        // callers need no null check.
        Match match = position < 0 ? null : adapter.getMatch(position);
        return match == null ? new Match() : match;
    }

    public void loadData() {
        page = 1;
        loading = true;
        noMorePrevious = false;
        mView.setLoadMoreState(false);
        // A list already on screen stays visible during a reload instead of being replaced by the
        // loading view.
        if (adapter.getItemCount() == 0) {
            mView.showLoading();
        }
        addSubscribe(apiService.getMatchList(params("0", today(), page))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<Match>>() {
                    @Override
                    public void onNext(List<Match> matches) {
                        // The flag is cleared before the view check, so a reply that arrives after
                        // the view is gone still lets later loads run.
                        loading = false;
                        if (mView == null) return;
                        adapter.setMatches(matches);
                        if (adapter.getItemCount() == 0) {
                            mView.showEmpty();
                        } else {
                            int selected = selectedPosition();
                            // The selected match wins over today. For a match not in the list,
                            // selectedPosition gives -1 and the list goes to today.
                            mView.scrollToPosition(selected >= 0 ? selected : todayPosition(), 0);
                        }
                        // The raw server count decides, not the adapter rows: 13 matches against a
                        // page size of 20 mark the end, while 20 leave more to load.
                        mView.setLoadMoreState(matches.size() < PAGE_SIZE);
                    }

                    @Override
                    public void onError(ApiException e) {
                        loading = false;
                        if (mView != null) mView.showError();
                    }
                }));
    }

    public void loadMore() {
        // A load in flight or an empty list ends the load-more gesture at once, reported as
        // finished.
        if (loading || adapter.getItemCount() == 0) {
            if (mView != null) mView.setFinishState(true);
            return;
        }
        loading = true;
        addSubscribe(apiService.getMatchList(params("0", today(), page + 1))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<Match>>() {
                    @Override
                    public void onNext(List<Match> matches) {
                        loading = false;
                        if (mView == null) return;
                        // Only a successful load-more advances page, so a failed one asks for the
                        // same page next time.
                        page++;
                        adapter.addMatches(matches);
                        mView.setFinishState(true);
                        mView.setLoadMoreState(matches.size() < PAGE_SIZE);
                    }

                    @Override
                    public void onError(ApiException e) {
                        loading = false;
                        if (mView == null) return;
                        mView.setFinishState(false);
                        mView.showMessage(e.getMessage());
                    }
                }));
    }

    /** Earlier days, put above the first day of the list. */
    public void loadPrevious() {
        if (loadingPrevious || noMorePrevious) {
            if (mView != null) mView.setRefreshState(true);
            return;
        }
        loadingPrevious = true;
        List<Match> shown = adapter.getDisplayMatches();
        // Match times are in seconds, hence the * 1000 before formatting. The day of the top row
        // bounds the query, and with nothing shown, today is used.
        String before = shown.isEmpty() ? today() : DateHelper.dateFormat(shown.get(0).getMatchTime() * 1000L, DAY);
        addSubscribe(apiService.getMatchList(params("2", before, 1))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<Match>>() {
                    @Override
                    public void onNext(List<Match> matches) {
                        loadingPrevious = false;
                        if (mView == null) return;
                        if (matches.isEmpty()) {
                            noMorePrevious = true;
                        } else {
                            // whole days come back, so the rows are only inserted above
                            int rows = adapter.getItemCount();
                            adapter.prependMatches(matches);
                            // With 30 rows before and 38 after prepending, rows 0 to 7 are
                            // reported as inserted, and the existing rows move down unchanged.
                            adapter.notifyItemRangeInserted(0, adapter.getItemCount() - rows);
                        }
                        mView.setRefreshState(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingPrevious = false;
                        if (mView == null) return;
                        mView.setRefreshState(false);
                        mView.showMessage(e.getMessage());
                    }
                }));
    }

    public void scrollToToday() {
        if (adapter.getItemCount() == 0) {
            // With nothing loaded there is no today row to scroll to, so a full load runs and
            // positions the list itself.
            loadData();
        } else {
            mView.scrollToPosition(todayPosition(), 0);
        }
    }

    private int selectedPosition() {
        List<Match> shown = adapter.getDisplayMatches();
        for (int i = 0; i < shown.size(); i++) {
            // Title rows are skipped, so only a real match row can match selectedMid.
            if (!shown.get(i).isTitle() && shown.get(i).getMid() == selectedMid) {
                return i;
            }
        }
        return -1;
    }

    /** The row of today's title, or of the first day after today. */
    private int todayPosition() {
        String today = today();
        List<Match> shown = adapter.getDisplayMatches();
        for (int i = 0; i < shown.size(); i++) {
            // Zero-padded yyyy-MM-dd strings sort like the dates they show, so plain string
            // comparison finds the first row dated today or later.
            if (DateHelper.dateFormat(shown.get(i).getMatchTime() * 1000L, DAY).compareTo(today) >= 0) {
                return i;
            }
        }
        // If every row is earlier than today, the last row is used; an empty list gives 0.
        return Math.max(0, shown.size() - 1);
    }

    private static String today() {
        return DateHelper.dateFormat(System.currentTimeMillis(), DAY);
    }

    private Map<String, String> params(String way, String day, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("tag", "0");
        map.put("hot", String.valueOf(hotFlag));
        // The default eid "0" goes out as an empty eids value.
        map.put("eids", "0".equals(eid) ? "" : eid);
        map.put("date", day);
        map.put("way", way);
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(PAGE_SIZE));
        return map;
    }
}
