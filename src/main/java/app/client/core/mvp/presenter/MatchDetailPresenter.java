/*
 * Loads the seasons of one competition and keeps the view's time label on the season chosen for
 * that channel and id. The page sets type and id, then calls setChannel, which sends the seasons
 * request with all three values. The response replaces the season list and redraws the label.
 * selectTime opens a popup of the loaded seasons. A pick is stored through
 * GameDataContainerPresenter under channel and id, the label is redrawn and a RefreshPageEvent is
 * posted on the default EventBus. The chosen season is kept outside this presenter, so another
 * page reading the same channel and id sees it.
 */
package app.client.core.mvp.presenter;

import android.view.View;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.DataSeasonBean;
import com.sports.app.event.RefreshPageEvent;

import app.client.core.mvp.view.MatchDetailView;
import app.client.main.api.NewsApi;
import app.core.common.mvp.presenter.GameDataContainerPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事详情 (from the live page's header): seasons of one competition, time label and selection.
 */
public class MatchDetailPresenter extends BaseRxPresenter<MatchDetailView> {

    public final NewsApi apiService;
    public int type;
    public int channel;
    public int id;
    public int tabIndex;
    /**
     * Starts empty and is replaced whole by each seasons response.
     */
    public List<DataSeasonBean> seasons = new ArrayList<>();

    public MatchDetailPresenter(NewsApi apiService) {
        this.apiService = apiService;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The last setter the page calls: loads the seasons for the time label. */
    public void setChannel(int channel) {
        this.channel = channel;
        // type and id are read at this moment, so their setters must run first; each call to
        // setChannel adds another subscription.
        addSubscribe(apiService.getDataSeasons(type, channel, id)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<DataSeasonBean>>() {
                    @Override
                    public void onNext(List<DataSeasonBean> list) {
                        seasons = list;
                        showTime();
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }));
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void selectTime(View view) {
        GameDataContainerPresenter.showSeasonPopup(view, seasons, season -> {
            // Stores the pick before showTime runs, so showTime's lookup finds the new season.
            GameDataContainerPresenter.setSeason(channel, id, season.id);
            showTime();
            EventBus.getDefault().post(new RefreshPageEvent(9));
        });
    }

    /**
     * Finds the stored season for this channel and id among the loaded seasons. The label stays
     * unchanged when that lookup gives null or no view is attached.
     */
    private void showTime() {
        DataSeasonBean season = GameDataContainerPresenter.selectedSeason(seasons, GameDataContainerPresenter.getSeason(channel, id));
        if (mView != null && season != null) {
            mView.showTime(season.year);
        }
    }
}
