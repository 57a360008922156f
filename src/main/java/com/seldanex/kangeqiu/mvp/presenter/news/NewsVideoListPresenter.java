/*
 * Runs a filterable, paged video list and shares the match behind a video through WeChat or QQ.
 * loadLabels fills labels, then calls updateFilters and reloadVideos. Each setter changes one
 * filter field and reloads page one; setEventId also copies defaults from the chosen label and
 * rebuilds the season, round and team lists. loadVideos sends the shared filter fields and page,
 * and its callbacks append to videoList and pass it on through updateVideoView. shareMatch must
 * run before any share method, since it stores the match and shareUrl that buildShareTitle and the
 * share methods read.
 */
package com.seldanex.kangeqiu.mvp.presenter.news;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.BitmapHelper;
import com.renleria.base.helper.DateHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.NewsVideoLabel;
import com.seldanex.kangeqiu.bean.NewsVideoListBean;
import com.seldanex.kangeqiu.bean.RoundsBean;
import com.seldanex.kangeqiu.bean.SeasonsBean;
import com.seldanex.kangeqiu.bean.Team;
import com.seldanex.kangeqiu.bean.TeamsBean;
import com.seldanex.kangeqiu11.R;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.client.main.adapter.NewsVideoLabelAdapter;
import app.client.main.adapter.SeasonAdapter;
import app.client.main.adapter.TeamAdapter;
import app.client.main.adapter.RoundAdapter;
import app.client.main.adapter.NewsVideoAdapter;
import app.client.main.mvp.contract.news.NewsVideoListView;
import app.client.main.api.NewsApi;
import app.client.main.util.ShareHelper;
import g.v.c.b;

import j.b.e_2;

import java.util.ArrayList;
import java.util.List;

public final class NewsVideoListPresenter extends BaseRxPresenter<NewsVideoListView> implements b {
    public final Context context;
    public final NewsApi apis;
    /**
     * Filter fields shared by every video request; 0 in each is what setEventId(0) resets them to.
     */
    public int eventId;
    public int roundId;
    public int ballType;
    public int status;
    public int seasonId;
    public int teamId;
    public IWXAPI wxApi;
    /**
     * Same instance as apis; every request in this class goes through this field.
     */
    public final NewsApi apiService;
    public List<SeasonsBean> seasons = new ArrayList<SeasonsBean>();
    public List<RoundsBean> rounds = new ArrayList<RoundsBean>();
    public List<TeamsBean> teams = new ArrayList<TeamsBean>();
    public List<NewsVideoListBean> videoList = new ArrayList<NewsVideoListBean>();
    public List<NewsVideoLabel> labels = new ArrayList<NewsVideoLabel>();
    /**
     * Page number of the last request, starting at 1; loadVideos resets or advances it, and a
     * failed request steps it back by one.
     */
    public int page = 1;
    public NewsVideoAdapter videoAdapter = new NewsVideoAdapter();
    public NewsVideoLabelAdapter labelAdapter = new NewsVideoLabelAdapter();
    public SeasonAdapter seasonAdapter = new SeasonAdapter();
    public RoundAdapter roundAdapter = new RoundAdapter();
    public TeamAdapter teamAdapter = new TeamAdapter();
    public BroadcastReceiver wxReceiver;
    public Match match;
    public String shareUrl;
    /**
     * Set by loadVideos and read later by updateVideoView to pick between the refresh path and the
     * load-more path.
     */
    public boolean refreshing;
    /**
     * Raised by one on every loadVideos call so callbacks can tell whether they belong to the
     * newest request.
     */
    private int videoRequestId;


    public NewsVideoListPresenter(Context context, NewsApi apis) {
        super();
        this.context = context;
        this.apis = apis;
        this.apiService = apis;
        // The WeChat API object is built and registered against FeedbackAPI.activity, not the
        // constructor's context; if creation yields null, sharing through WeChat later has no
        // object to use.
        IWXAPI iWXAPI = WXAPIFactory.createWXAPI(FeedbackAPI.activity, "YOUR_WECHAT_APP_ID");
        this.wxApi = iWXAPI;
        if (iWXAPI != null) {
            iWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        }

        // Registers the app with WeChat again whenever WeChat asks for a refresh
        this.wxReceiver= (new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IWXAPI iWXAPI = NewsVideoListPresenter.this.wxApi;
                if (iWXAPI != null) {
                    iWXAPI.registerApp("YOUR_WECHAT_APP_ID");
                }
            }
        });
        // The receiver is registered only when that activity exists, so with no activity the
        // WeChat refresh broadcast is not observed.
        Activity activity = FeedbackAPI.activity;
        if (activity != null) {
            activity.registerReceiver(this.wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }


    }

    public final void setStatus(int status) {
        this.status = status;
        reloadVideos();
    }

    /**
     * Event id 0 clears every filter; any other id takes its defaults from the matching label, so
     * labels must already be loaded. Example: a label with ball type 1 whose first season has id
     * 12 and rounds 3 and 4 gives seasonId 12, roundId 3, and teamId from the first team entry,
     * which loadLabels made the inserted id-0 entry. If no label matches, the other fields keep
     * their old values.
     */
    public final void setEventId(int eventId) {
        this.eventId = eventId;
        if (eventId == 0) {
            this.ballType = 0;
            this.seasonId = 0;
            this.teamId = 0;
            this.roundId = 0;
            this.status = 0;
        } else {
            for (NewsVideoLabel label : labels) {
                if (label.getEvent_id() == eventId) {
                    this.ballType = label.getBall_type();
                    this.seasonId = label.getSeasons().get(0).getSeason_id();
                    this.teamId = label.getTeams().get(0).getTeam_id();
                    // Only ball type 1 uses rounds; other types, or a first season with no rounds,
                    // set roundId to 0.
                    this.roundId = this.ballType == 1 && label.getSeasons().get(0).getRounds().size()>0 ? label.getSeasons().get(0).getRounds().get(0).getRound() : 0;

                }
            }
        }

        // The reload reads the fields just set, and updateFilters then rebuilds the filter lists
        // for the new eventId.
        reloadVideos();

        updateFilters();
    }

    public final void setRoundId(int roundId) {
        this.roundId = roundId;
        reloadVideos();
    }

    public final void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
        reloadVideos();
    }

    public final void setTeamId(int teamId) {
        this.teamId = teamId;
        reloadVideos();
    }

    public final NewsVideoAdapter getVideoAdapter() {
        return this.videoAdapter;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void loadLabels() {
        // Loads the labels once; a failed request is only logged and leaves labels as they were.
        e_2 observable = this.apiService.getVideoLabels().e(HttpClient.rxSchedulerHelper()).e(HttpClient.handleResult());
        HttpSubscriber subscriber = new HttpSubscriber<List<NewsVideoLabel>>() {
            @Override
            public void onNext(List<NewsVideoLabel> labelList) {
                NewsVideoListPresenter.this.labels.clear();
                // Prepends a label with event id 0, which setEventId treats as clearing every
                // filter.
                NewsVideoListPresenter.this.labels.add(new NewsVideoLabel(0, "全部", 0, new ArrayList<SeasonsBean>(), new ArrayList<TeamsBean>(), Boolean.TRUE));
                NewsVideoListPresenter.this.labels.addAll(labelList);
                // Every label, the prepended one included, is unchecked and gets a team entry with
                // id 0 at the front, so the first team of any label means no team filter.
                for (NewsVideoLabel label : NewsVideoListPresenter.this.labels) {
                    label.setChecked(Boolean.valueOf(false));
                    label.getTeams().add(0, new TeamsBean(0, "全部", Boolean.TRUE));
                }
                // After the loop has unchecked them all, only the first label is marked, which
                // matches eventId 0 on a fresh presenter.
                NewsVideoListPresenter.this.labels.get(0).setChecked(Boolean.TRUE);
                NewsVideoListPresenter.this.updateFilters();
                NewsVideoListPresenter.this.reloadVideos();
            }

            @Override
            public void onError(ApiException e) {
                NewsVideoListPresenter.this.mLogger.c(e != null ? e.getMessage() : null);
            }
        };
        observable.F(subscriber);
        this.addSubscribe((j.b.a0.b)subscriber);
    }

    public final NewsVideoLabelAdapter getLabelAdapter() {
        return this.labelAdapter;
    }

    public final SeasonAdapter getSeasonAdapter() {
        return this.seasonAdapter;
    }

    public final TeamAdapter getTeamAdapter() {
        return this.teamAdapter;
    }

    public final RoundAdapter getRoundAdapter() {
        return this.roundAdapter;
    }

    public final void shareMatch( final int shareType,
                                  final NewsVideoListBean bean) {
        // Fetches the match of the given video before sharing, since the title and link come from
        // the match and not from the list item.
        e_2 observable = this.apiService.getMatch(bean.getMid()).e(HttpClient.handleResult()).e(HttpClient.rxSchedulerHelper());

        HttpSubscriber subscriber = new HttpSubscriber<Match>() {
            @Override
            public void onNext(Match match) {
                // Stored in fields because buildShareTitle and the share methods read them rather
                // than taking parameters.
                NewsVideoListPresenter.this.match = match;
                NewsVideoListPresenter.this.shareUrl = match.getShareUrl();
                Context context;
                // 1001: WeChat session, 1002: WeChat timeline, 1003: QQ
                switch(shareType){
                    case 1003:
                        if (ShareHelper.isQqInstalled(NewsVideoListPresenter.this.getContext())) {
                            NewsVideoListPresenter.this.shareToQq();
                        }else{
                            context = NewsVideoListPresenter.this.getContext();
                            NewsVideoListPresenter.this.mView.showToast(context != null ? context.getString(R.string.not_install_qq) : null);
                        }
                     break;
                    case 1002:
                        if(ShareHelper.isWechatInstalled(NewsVideoListPresenter.this.getContext())){
                            NewsVideoListPresenter.this.shareToTimeline();
                        }else{
                            context = NewsVideoListPresenter.this.getContext();
                            NewsVideoListPresenter.this.mView.showToast(context != null ? context.getString(R.string.not_install_wechat) : null);
                        }
                        break;

                    case 1001:
                        if(ShareHelper.isWechatInstalled(NewsVideoListPresenter.this.getContext())){
                            NewsVideoListPresenter.this.shareToWechat();
                        }else{
                            context = NewsVideoListPresenter.this.getContext();
                            NewsVideoListPresenter.this.mView.showToast(context != null ? context.getString(R.string.not_install_wechat) : null);
                        }
                        break;
                }



            }

            @Override
            public void onError(ApiException exception) {
            }
        };
        observable.F(subscriber);
        this.addSubscribe((j.b.a0.b)subscriber);
    }

    /**
     * Builds the share text from the stored match: status 0 uses the waiting template with both
     * names and the kickoff time, status 1 the opening template with names and scores, and any
     * other status, or no match, the result template. Returns null when resources are unavailable.
     */
    public final String buildShareTitle() {
        // Ball type 1 names the home team first, other ball types the away team first
        Team firstTeam;
        Team secondTeam;
        if (this.match != null && this.match.getBallType() == 1) {
            firstTeam = this.match.getHomeTeam();
            secondTeam = this.match.getAwayTeam();
        } else {
            firstTeam = this.match != null ? this.match.getAwayTeam() : null;
            secondTeam = this.match != null ? this.match.getHomeTeam() : null;
        }
        String firstName = firstTeam != null ? firstTeam.getName() : null;
        Integer firstScore = firstTeam != null ? firstTeam.getScore() : null;
        String secondName = secondTeam != null ? secondTeam.getName() : null;
        Integer secondScore = secondTeam != null ? secondTeam.getScore() : null;

        // The match timestamp is multiplied by 1000 to turn seconds into the milliseconds the
        // formatter takes; with no match, 0 is formatted.
        String matchTimeStamp = DateHelper.dateFormat(this.match != null ? this.match.getMatchTimestamp()*1000 : 0L, "MM月dd日 HH:mm");
        String shareTitle = null;
        Integer status = this.match != null ? this.match.getStatus() : null;
        Resources resources = context.getResources();
        if (status == null || status != 0) {
            if (status == null || status != 1) {
                if (resources != null) {
                    shareTitle = resources.getString(R.string.share_title_result,
                            new Object[]{firstName, firstScore, secondScore, secondName});
                }

            }else{
                if (resources != null) {
                    shareTitle = resources.getString(R.string.share_title_opening,
                            new Object[]{firstName, firstScore, secondScore, secondName});
                }

            }

        }else{
            if (resources != null) {
                shareTitle = resources.getString(R.string.share_title_waitting,
                        new Object[]{firstName, secondName, matchTimeStamp});
            }
        }


        return shareTitle;
    }

    /**
     * A refresh asks for page 1 and a load-more for the next page, 20 items a page. For example,
     * after pages 1 and 2, a load-more requests page 3, and on failure page goes back to 2 so the
     * next attempt asks for page 3 again.
     */
    public final void loadVideos(final boolean refresh) {
        this.refreshing = refresh;
        if (refresh) {
            this.page = 1;
        } else {
            ++this.page;
        }
        // The id is captured per call so each callback can compare it with the latest one.
        final int requestId = ++this.videoRequestId;

        e_2 observable =this.apiService.getVideoList(this.ballType, this.eventId, this.seasonId, this.roundId, this.teamId, this.status, this.page, 20).e(HttpClient.rxSchedulerHelper()).e(HttpClient.handleResult());

        HttpSubscriber subscriber = new HttpSubscriber<List<NewsVideoListBean>>() {
            @Override
            public void onNext(List<NewsVideoListBean> videos) {
                // A response from an older request is dropped. Example: two quick filter changes
                // start requests 1 and 2; if request 1 answers late, its items are not appended to
                // the list that request 2 is filling.
                if (requestId != NewsVideoListPresenter.this.videoRequestId) {
                    return;
                }
                // An empty page ends paging and shows the empty view only when nothing is listed.
                // The current position -1 marks that no item is current.
                if (videos.isEmpty()) {
                    if (refresh) {
                        // On a refresh the list was cleared before the request, so the view is
                        // still updated to show nothing.
                        NewsVideoListPresenter.this.updateVideoView();
                    }
                    NewsVideoListPresenter.this.mView.noMoreData();
                    // Empty is shown only when no earlier page left items, so an empty later page
                    // just ends paging.
                    NewsVideoListPresenter.this.mView.showEmpty(NewsVideoListPresenter.this.videoList.isEmpty());
                    NewsVideoAdapter adapter = NewsVideoListPresenter.this.videoAdapter;
                    if (adapter != null) {
                        adapter.setCurrentPosition(-1);
                    }

                } else {
                    // Results are appended, and the current position returns to 0 on each
                    // non-empty page, load-more included.
                    NewsVideoListPresenter.this.videoList.addAll(videos);
                    NewsVideoAdapter adapter = NewsVideoListPresenter.this.videoAdapter;
                    if (adapter != null) {
                        adapter.setCurrentPosition(0);
                    }
                    NewsVideoListPresenter.this.updateVideoView();
                }
            }

            @Override
            public void onError(ApiException e) {
                if (requestId != NewsVideoListPresenter.this.videoRequestId) {
                    return;
                }
                NewsVideoListPresenter.this.mLogger.c(e != null ? e.getMessage() : null);
                if (refresh) {
                    // The error view appears only on a failed refresh when the adapter holds no
                    // items; with items still listed, only the refresh indicator is closed as
                    // failed.
                    if (NewsVideoListPresenter.this.videoAdapter != null && NewsVideoListPresenter.this.videoAdapter.getItemCount() == 0 && NewsVideoListPresenter.this.mView != null){
                        NewsVideoListPresenter.this.mView.showError();
                    }

                    if (NewsVideoListPresenter.this.mView != null) {

                        NewsVideoListPresenter.this.mView.finishRefresh(false);
                    }
                } else if (NewsVideoListPresenter.this.mView != null) {
                    NewsVideoListPresenter.this.mView.finishLoadMore(false);
                }

                NewsVideoListPresenter.this.page = NewsVideoListPresenter.this.page - 1;
            }
        };
        observable.F(subscriber);
        this.addSubscribe((j.b.a0.b)subscriber);
    }

    /**
     * Shows the loading view only when nothing is listed, clears the list, stops any playing video
     * through the player's shared manager, and requests page 1, so every filter change starts from
     * an empty list.
     */
    public final void reloadVideos() {
        if (this.videoAdapter != null && this.videoAdapter.getItemCount() == 0) {
            if (this.mView != null) {
                this.mView.showLoading();
            }
        }
        videoList.clear();
        VideoViewManager.instance().stopPlayback();
        loadVideos(true);
    }

    @Override
    public void S() {

    }

    /**
     * On a refresh the whole videoList is handed to the adapter and the refresh indicator closed
     * as successful. On a load-more the adapter is only told its data changed and the load-more
     * indicator closed. The empty view then follows whether videoList holds any item.
     */
    public final void updateVideoView() {
        if (this.refreshing) {
            if (this.videoAdapter != null) {
                this.videoAdapter.c0(this.videoList);
            }

            if (this.mView != null) {
                this.mView.finishRefresh(true);
            }
        } else {
            if (this.videoAdapter != null) {
                this.videoAdapter.notifyDataSetChanged();
            }

            if (this.mView != null) {
                this.mView.finishLoadMore(true);
            }
        }

        if (this.mView == null) {
            return;
        }
        if (this.videoList.isEmpty()) {
            this.mView.showEmpty(true);
        } else{
            this.mView.showEmpty(false);

        }
    }

    /**
     * Rebuilds the season, round and team lists from the label whose event id equals eventId, then
     * checks only the first entry of each list and gives the lists to their adapters.
     */
    public final void updateFilters() {
        this.seasons.clear();
        this.rounds.clear();
        this.teams.clear();

        for (NewsVideoLabel label : this.labels) {
            if (label.getEvent_id() == this.eventId) {
                this.seasons.addAll(label.getSeasons());
                // Rounds come only from the first season and only for ball type 1, and the round
                // filter is shown or hidden to match.
                if (label.getBall_type() == 1 && label.getSeasons().get(0).getRounds().size()>0) {
                    this.rounds.addAll(label.getSeasons().get(0).getRounds());
                    this.mView.showRoundFilter(true);
                } else {
                    this.mView.showRoundFilter(false);

                }

                this.teams.addAll(label.getTeams());
            }
        }

        for (SeasonsBean season : this.seasons) {
            season.setChecked(Boolean.valueOf(false));
        }

        if (!this.seasons.isEmpty()) {
            this.seasons.get(0).setChecked(Boolean.TRUE);
        }

        // The round adapter is given a list only when rounds exist; without rounds it keeps its
        // previous items, and the round filter was hidden above.
        if (this.rounds.size() > 0) {
            for (RoundsBean round : this.rounds) {
                round.setChecked(Boolean.valueOf(false));
            }

            this.rounds.get(0).setChecked(Boolean.TRUE);
            if (this.roundAdapter != null) {
                this.roundAdapter.a0(this.rounds);
            }
        }

        for (TeamsBean team : this.teams) {
            team.setChecked(Boolean.valueOf(false));
        }

        if (!this.teams.isEmpty()) {
            this.teams.get(0).setChecked(Boolean.TRUE);
        }

        if (this.labelAdapter != null) {
            this.labelAdapter.a0(this.labels);
        }

        if (this.seasonAdapter != null) {
            this.seasonAdapter.a0(this.seasons);
        }

        if (this.teamAdapter != null) {
            this.teamAdapter.a0(this.teams);
        }
    }


    public final void shareToQq() {

        // The context is cast to Activity here, so this presenter must be built with an Activity
        // for QQ sharing to work.
        ShareHelper.shareQq((Activity)this.context, shareUrl, this.buildShareTitle(),
                this.context.getString(R.string.share_match_description),this);
    }


    public final void shareToTimeline() {


        // Scene 1 is the WeChat SDK's timeline scene, and the launcher icon is sent as the
        // thumbnail bytes.
        ShareHelper.shareWechat(wxApi,1, shareUrl, this.buildShareTitle(),
                BitmapHelper.getBytesByBitmap(this.context, R.mipmap.ic_launcher),
                this.context.getString(R.string.share_match_description));

    }


    public final void shareToWechat() {
        // Same as shareToTimeline but with scene 0, the SDK's chat session scene.
        ShareHelper.shareWechat(wxApi,0, shareUrl, this.buildShareTitle(),
                BitmapHelper.getBytesByBitmap(this.context, R.mipmap.ic_launcher),
                this.context.getString(R.string.share_match_description));
    }


    @Override
    public void b2(Object o) {

    }

    @Override
    public void Z0(g.v.c.d_2 error) {

    }
}
