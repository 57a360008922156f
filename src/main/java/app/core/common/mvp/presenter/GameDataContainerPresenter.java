/*
 * Loads one competition's season list and shows the chosen season's year on the time label,
 * letting the user switch it from a popup. The static map keeps choices for the life of the
 * process across presenter instances; this presenter writes and reads them under id 0. setBallType
 * must come before setChannel, because setChannel fires the request with whatever ballType is set.
 */
package app.core.common.mvp.presenter;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.DataSeasonBean;
import com.sports.app.event.RefreshPageEvent;

import app.client.main.api.NewsApi;
import app.core.common.mvp.view.DataContainerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据 单个赛事：赛季列表、时间选择、积分/球员/球队分段。
 * The chosen season is kept per competition (channel, id); the points, player and team pages read
 * it and reload on RefreshPageEvent(9).
 */
public class GameDataContainerPresenter extends BaseRxPresenter<DataContainerView> {

    /**
     * Keys are "channel:id", so channel 5 with id 0 is "5:0"; a missing key means no choice has
     * been made.
     */
    private static final Map<String, Integer> SEASONS = new HashMap<>();

    public final NewsApi apiService;
    public int ballType;
    public int channel;
    public int tabIndex;
    public List<DataSeasonBean> seasons = new ArrayList<>();

    public GameDataContainerPresenter(NewsApi apiService) {
        this.apiService = apiService;
    }

    /** The season chosen for a competition, 0 = the server's current one. */
    public static int getSeason(int channel, int id) {
        Integer season = SEASONS.get(channel + ":" + id);
        return season == null ? 0 : season;
    }

    public static void setSeason(int channel, int id, int season) {
        SEASONS.put(channel + ":" + id, season);
    }

    /** The season marked selected, else the first; null for an empty list. */
    public static DataSeasonBean selectedSeason(List<DataSeasonBean> seasons, int season) {
        if (seasons == null || seasons.isEmpty()) return null;
        for (DataSeasonBean bean : seasons) {
            // A stored season matches by id; with none stored, the server's selected flag decides.
            // For ids [7, 8, 9] and season 8, the second bean is returned; season 4 matches
            // nothing and falls back to the first.
            if (season != 0 ? bean.id == season : bean.selected == 1) return bean;
        }
        return seasons.get(0);
    }

    public interface OnSeasonPickListener {
        void onPick(DataSeasonBean season);
    }

    /** 赛季选择弹窗 under the time label. */
    public static void showSeasonPopup(View anchor, List<DataSeasonBean> seasons, OnSeasonPickListener listener) {
        if (seasons == null || seasons.isEmpty()) return;
        List<String> years = new ArrayList<>();
        // The labels follow the list's order, so a clicked position indexes the same bean in
        // seasons.
        for (DataSeasonBean bean : seasons) years.add(bean.year);
        ListPopupWindow popup = new ListPopupWindow(anchor.getContext());
        popup.setAdapter(new ArrayAdapter<>(anchor.getContext(), android.R.layout.simple_list_item_1, years));
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            listener.onPick(seasons.get(position));
        });
        popup.show();
    }

    public void setBallType(int ballType) {
        this.ballType = ballType;
    }

    /** The last setter the page calls: loads the seasons for the time label. */
    public void setChannel(int channel) {
        this.channel = channel;
        loadSeasons();
    }

    public void selectTab(int position) {
        this.tabIndex = position;
    }

    public boolean hasData() {
        return !seasons.isEmpty();
    }

    /** Reloads the seasons and the three pages. */
    public void refresh() {
        loadSeasons();
        // The event goes out at once, not after the season list returns, so the pages reload with
        // the season already stored.
        EventBus.getDefault().post(new RefreshPageEvent(9));
    }

    public void onTimeClick(View view) {
        showSeasonPopup(view, seasons, season -> {
            // The choice is stored before the event, so pages reading getSeason on reload see the
            // new season.
            setSeason(channel, 0, season.id);
            showTime();
            EventBus.getDefault().post(new RefreshPageEvent(9));
        });
    }

    public void loadSeasons() {
        addSubscribe(apiService.getDataSeasons(ballType, channel, 0)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<DataSeasonBean>>() {
                    @Override
                    public void onNext(List<DataSeasonBean> list) {
                        // The reply replaces the list, so after an empty reply hasData turns
                        // false.
                        seasons = list;
                        showTime();
                    }

                    // Errors are dropped: the previous list and label stay as they were.
                    @Override
                    public void onError(ApiException e) {
                    }
                }));
    }

    private void showTime() {
        DataSeasonBean season = selectedSeason(seasons, getSeason(channel, 0));
        // Nothing is shown while the view is detached or there are no seasons, leaving the label
        // unchanged.
        if (mView != null && season != null) {
            mView.setTimeText(season.year);
        }
    }
}
