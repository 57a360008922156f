/*
 * Shows one tag's matches as a list that starts at a day and grows both ways. loadFirstPage
 * fetches page 1 forward from that day, loadMore adds the next pages below, and loadHistory puts
 * whole earlier days above. refresh starts from today, and loadByDate starts from one calendar
 * day, optionally with followed matches only; params sends the competitions, day and follow flag
 * to the server. A generation counter, raised by every first-page load, makes page and history
 * responses for an older list drop out. The loading flags allow one request of each kind at a
 * time. Row taps open the match player, and the follow button toggles following after a login
 * check.
 */
package com.sports.app.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.DateHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.BaseModel;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.GameListAdapter;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.TagBean;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.activity.LoginActivity;
import com.seldanex.kangeqiu11.R;
import com.sports.app.mvp.view.GameListView;

import app.client.main.api.NewsApi;
import app.common.core.util.LoginChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 比赛列表：一个标签的比赛，从某天开始按页向后加载，下拉加载更早的日子；
 * 日历选中的一天、筛选的赛事、只看关注都由服务器过滤。
 */
public class GameListPresenter extends BaseRxPresenter<GameListView> {
    /**
     * Sent as the page size. A page with fewer rows than this is taken as the last one.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Zero-padded year-month-day strings in this pattern sort in day order, which the String
     * comparisons below rely on.
     */
    private static final String DAY = "yyyy-MM-dd";

    private final NewsApi apiService;
    private final Activity activity;
    private GameListAdapter adapter;

    private int channel;        // 球种 0 全部 1 足球 2 篮球
    private TagBean tag;
    private String filter = ""; // 筛选的赛事 id，逗号分隔，空为全部
    private String date;        // 列表开始的那天
    private boolean singleDay;  // 日历选中的那天
    private boolean fav;        // 只看关注
    /**
     * The last forward page loaded. Each first-page load resets it to 1, and it advances only when
     * a next page succeeds.
     */
    private int page;
    /**
     * loading guards first-page and next-page requests together, and loadingHistory guards pulls
     * for earlier days. noMoreHistory is set by an empty history answer and cleared by the next
     * first-page load.
     */
    private boolean loading, loadingHistory, noMoreHistory;
    private int generation;     // 每次从第一页重新加载时加一

    public GameListPresenter(NewsApi apiService, Activity activity) {
        this.apiService = apiService;
        this.activity = activity;
    }

    public void loadData(int channel, TagBean tag) {
        this.channel = channel;
        this.tag = tag;
        // The adapter and its listeners are created once. Later calls only change the channel and
        // tag and reload.
        if (adapter == null) {
            adapter = new GameListAdapter(activity, null);
            adapter.setItemClickListener(v -> {
                // The clicked view's tag holds its row position. Title rows are skipped, so only
                // match rows open the player.
                Match match = adapter.getMatch((int) v.getTag());
                if (match != null && !match.isTitle()) {
                    GameVideoPlayActivity.Companion.startWithMatch(activity, match);
                }
            });
            adapter.setAttentionClickListener(v -> {
                // Following needs a login. Without one, the login screen opens and nothing is
                // sent.
                if (LoginChecker.isLogin(activity)) {
                    toggleCare((int) v.getTag());
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            });
            mView.setupList(adapter);
        }
        mView.showFilterIcon();
        refresh();
    }

    /** Back to the list from today, keeping the filter. */
    public void refresh() {
        // Starts from today's date and clears the single-day and followed-only modes. The
        // competition filter set by setFilter stays.
        date = DateHelper.dateFormat(System.currentTimeMillis(), DAY);
        singleDay = false;
        fav = false;
        loadFirstPage();
    }

    /** A day from the calendar: that day's matches (followed ones only with isFav). */
    public void loadByDate(String day, boolean isFav) {
        date = day;
        singleDay = true;
        fav = isFav;
        loadFirstPage();
    }

    public void setFilter(String id) {
        // null becomes the empty string, meaning all competitions. The new filter applies from the
        // next load.
        filter = id == null ? "" : id;
    }

    public Match getItem(int position) {
        return adapter == null ? null : adapter.getMatch(position);
    }

    private void loadFirstPage() {
        // Nothing loads before loadData has created the adapter.
        if (adapter == null) {
            return;
        }
        page = 1;
        // Raising the generation makes any loadMore or loadHistory response still in flight for
        // the previous list return without touching the adapter.
        generation++;
        noMoreHistory = false;
        loading = true;
        mView.setLoadMoreEnabled(false);
        // The loading view replaces the list only when the list is empty. A reload over existing
        // rows keeps them shown.
        if (adapter.getItemCount() == 0) {
            mView.showLoading();
        }
        addSubscribe(apiService.getMatchList(params("0", date, page))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<Match>>() {
                    @Override
                    public void onNext(List<Match> matches) {
                        // Cleared before the view check, so a response that arrives after detach
                        // still frees later loads.
                        loading = false;
                        if (mView == null) return;
                        adapter.setMatches(matches);
                        if (adapter.getItemCount() == 0) {
                            mView.showEmptyState();
                        } else {
                            // A single day is shown from its top. Otherwise the list scrolls to
                            // the first row of today or later.
                            mView.scrollToToday(singleDay ? 0 : todayPosition(), 0);
                        }
                        // True tells the view there are no more pages. For example, 12 rows
                        // against a page size of 20 ends paging, while 20 rows leaves it on.
                        mView.setLoadMoreEnabled(matches.size() < PAGE_SIZE);
                    }

                    @Override
                    public void onError(ApiException e) {
                        loading = false;
                        if (mView == null) return;
                        mView.showError();
                    }
                }));
    }

    /** The next page after what the list shows. */
    public void loadMore() {
        // If a load is already running or the list is empty, the load-more indicator is just
        // closed as done.
        if (adapter == null || loading || adapter.getItemCount() == 0) {
            if (mView != null) mView.setRefreshing(true);
            return;
        }
        loading = true;
        // Captured so a response that lands after a new first-page load can be recognized and
        // ignored.
        final int gen = generation;
        addSubscribe(apiService.getMatchList(params("0", date, page + 1))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<Match>>() {
                    @Override
                    public void onNext(List<Match> matches) {
                        // A response for an older list is dropped without clearing loading, which
                        // the newer first-page request owns.
                        if (gen != generation) {
                            if (mView != null) mView.setRefreshing(true);
                            return;
                        }
                        loading = false;
                        if (mView == null) return;
                        // The page number advances only on success, so after an error the same
                        // page is requested again.
                        page++;
                        adapter.appendMatches(matches);
                        mView.setRefreshing(true);
                        mView.setLoadMoreEnabled(matches.size() < PAGE_SIZE);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (gen != generation) {
                            if (mView != null) mView.setRefreshing(false);
                            return;
                        }
                        loading = false;
                        if (mView == null) return;
                        mView.setRefreshing(false);
                        mView.showToast(e.getMessage());
                    }
                }));
    }

    /** Earlier days, put above the first day the list shows. */
    public void loadHistory() {
        if (adapter == null || loadingHistory || noMoreHistory) {
            if (mView != null) mView.setRefreshEnabled(true);
            return;
        }
        loadingHistory = true;
        final int gen = generation;
        List<Match> shown = adapter.getDisplayMatches();
        // Earlier days are those before the first shown row's day. Match times are in seconds,
        // hence the factor of 1000. An empty list falls back to the start date.
        String before = shown.isEmpty() ? date : DateHelper.dateFormat(shown.get(0).getMatchTime() * 1000L, DAY);
        addSubscribe(apiService.getMatchList(params("2", before, 1))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<Match>>() {
                    @Override
                    public void onNext(List<Match> matches) {
                        loadingHistory = false;
                        if (mView == null) return;
                        // loadingHistory was already cleared above, so for a stale list only the
                        // pull indicator is closed.
                        if (gen != generation) {
                            mView.setRefreshEnabled(true);
                            return;
                        }
                        // An empty answer means no earlier days remain. Further pulls stop at the
                        // guard until a first-page load resets the flag.
                        if (matches.isEmpty()) {
                            noMoreHistory = true;
                        } else {
                            // whole days come back, so the rows are only inserted above
                            int rows = adapter.getItemCount();
                            adapter.prependMatches(matches);
                            // The inserted count is how much the list grew. For example, 12 rows
                            // before and 17 after gives 5 rows at positions 0 to 4, so the rows
                            // below keep their place.
                            adapter.notifyItemRangeInserted(0, adapter.getItemCount() - rows);
                        }
                        mView.setRefreshEnabled(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingHistory = false;
                        if (mView == null) return;
                        // false ends the pull as failed.
                        mView.setRefreshEnabled(false);
                        mView.showToast(e.getMessage());
                    }
                }));
    }

    /** Scrolls to today's matches, or loads the list from today when they aren't in it. */
    public void locateToday() {
        String today = DateHelper.dateFormat(System.currentTimeMillis(), DAY);
        // With no rows, or while one calendar day is shown, there is no range to search, so the
        // list reloads from today.
        if (adapter == null || adapter.getItemCount() == 0 || singleDay) {
            refresh();
            return;
        }
        List<Match> shown = adapter.getDisplayMatches();
        String first = DateHelper.dateFormat(shown.get(0).getMatchTime() * 1000L, DAY);
        String last = DateHelper.dateFormat(shown.get(shown.size() - 1).getMatchTime() * 1000L, DAY);
        // Today lies outside the shown range when the first row's day is after it or the last
        // row's day is before it. In that case the list reloads from today instead of scrolling.
        if (first.compareTo(today) > 0 || last.compareTo(today) < 0) {
            refresh();
        } else {
            mView.scrollToToday(todayPosition(), 0);
        }
    }

    /** The channel ad of a hot tag (ad position 7). */
    public void loadAd() {
        // Errors are ignored, and only the first ad returned is shown.
        addSubscribe(apiService.getAdList(7, channel)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<Ad>>() {
                    @Override
                    public void onNext(List<Ad> ads) {
                        if (mView != null && !ads.isEmpty()) {
                            mView.showAd(ads.get(0));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }));
    }

    /** Follows or unfollows the match at a list position. */
    private void toggleCare(int position) {
        // position is the row at tap time. If that row no longer holds a match, the call ends.
        Match match = adapter.getMatch(position);
        if (match == null) {
            return;
        }
        // A care value of 1 means followed, so the request asks for the opposite state.
        int care = match.getCare() == 1 ? 0 : 1;
        addSubscribe(apiService.setMatchCare(match.getMid(), care)
                .compose(HttpClient.rxSchedulerHelper())
                .subscribeWith(new HttpSubscriber<BaseModel<Void>>() {
                    @Override
                    public void onNext(BaseModel<Void> result) {
                        if (mView == null) return;
                        // handleResult is not applied to this request, so the raw result code is
                        // checked here. The row changes only on success; any other code shows the
                        // server's message.
                        if (result.code == HttpClient.OK) {
                            adapter.setMatchCare(position, care == 1);
                            mView.showToast(activity.getString(care == 1
                                    ? R.string.appointment_success : R.string.cancel_appointment_success));
                        } else {
                            mView.showToast(result.message);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) mView.showToast(e.getMessage());
                    }
                }));
    }

    /** The row of today's title, or of the first day after today. */
    private int todayPosition() {
        // Returns the first row on today or later. If every row is earlier, the last row is used,
        // and an empty list gives 0.
        String today = DateHelper.dateFormat(System.currentTimeMillis(), DAY);
        List<Match> shown = adapter.getDisplayMatches();
        for (int i = 0; i < shown.size(); i++) {
            if (DateHelper.dateFormat(shown.get(i).getMatchTime() * 1000L, DAY).compareTo(today) >= 0) {
                return i;
            }
        }
        return Math.max(0, shown.size() - 1);
    }

    private Map<String, String> params(String way, String day, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(channel));
        map.put("tag", String.valueOf(tag == null ? 0 : tag.id));
        map.put("hot", tag != null && tag.isHot ? "1" : "0");
        map.put("eids", filter);
        map.put("date", day);
        map.put("way", way);
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(PAGE_SIZE));
        // days=1 limits a forward load to the chosen day. History requests (way "2") never carry
        // it.
        if (singleDay && "0".equals(way)) {
            map.put("days", "1");
        }
        // The followed-only filter applies to both forward and history requests.
        if (fav) {
            map.put("care", "1");
        }
        return map;
    }
}
