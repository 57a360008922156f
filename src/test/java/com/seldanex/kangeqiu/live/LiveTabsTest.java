/*
 * Drives the presenters behind the football situation, basketball statistics and line-up tabs,
 * with no UI, against the local StubServer, recording view calls with TabRecorder. Each test sets
 * the match and the presenter's flags, waits for named view calls, and checks the beans passed to
 * them against the server's data for that match. Match 1001 serves as a football match with a
 * line-up, 2001 as a basketball match, 1002 as a match without a line-up, and 424242 as an id that
 * gets a failed reply.
 */
package com.seldanex.kangeqiu.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renleria.base.dagger.module.AppModule;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.adapter.MatchInjuryAdapter;
import com.seldanex.kangeqiu.adapter.MatchSubstituteAdapter;
import com.seldanex.kangeqiu.bean.BasketballStatistics;
import com.seldanex.kangeqiu.bean.LineUpBean;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.MatchScore;
import com.seldanex.kangeqiu.bean.MatchSituation;
import com.seldanex.kangeqiu.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.client.main.api.NewsApi;
import app.common.core.component.AppComponentBuilder;
import app.common.core.mvp.contract.MatchTeamView;
import app.common.core.mvp.presenter.MatchTeamPresenter;
import app.core.main.mvp.contract.FootballMatchSituationView;
import app.core.main.mvp.presenter.FootballMatchSituationPresenter;
import app.core.module.mvp.contract.MatchStatisticView;
import app.core.module.mvp.presenter.MatchStatisticPresenter;

/** Live match tabs (1): situation, basketball statistics and line-ups from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabsTest {
    private StubServer server;
    private Application app;
    private NewsApi api;
    private final TabRecorder rec = new TabRecorder();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        HttpClient.setBaseUrl(app, server.baseUrl());
        api = AppComponentBuilder.builder().appModule(new AppModule(app)).build().apiService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void footballSituationShowsScoreEventsAndPagesOfLiveText() throws Exception {
        FootballMatchSituationPresenter presenter = new FootballMatchSituationPresenter(api);
        presenter.attachView(rec.view(FootballMatchSituationView.class));
        Match match = new Match();
        match.setMid(1001);
        // The match must be set before activation, because the load is expected to start once the
        // presenter is active.
        presenter.setMatch(match);
        presenter.setActive(true);
        rec.await("finishRefreshing");
        MatchScore score = (MatchScore) rec.await("showScore")[0];
        assertEquals(2, score.home_score);
        assertEquals(4, ((List<?>) rec.await("showEvents")[0]).size());
        assertEquals(4, ((List<?>) rec.await("showStatistics")[0]).size());
        List<MatchSituation> text = (List<MatchSituation>) rec.await("showSituations")[0];
        // The first page holds 20 entries beginning at the 11th. Loading more adds the older 10 in
        // front, so the list grows to 30 and begins at the 1st.
        assertEquals(20, text.size());
        assertEquals("第11条文字直播", text.get(0).text);
        // Cleared so the awaits below match the calls made for the second page, not those from the
        // first.
        rec.clear();
        presenter.loadMore();
        rec.await("finishLoading");
        text = (List<MatchSituation>) rec.await("showSituations")[0];
        assertEquals(30, text.size());
        assertEquals("第1条文字直播", text.get(0).text);
    }

    @Test
    public void basketballStatisticsShowTheBoxScore() throws Exception {
        MatchStatisticPresenter presenter = new MatchStatisticPresenter(api);
        presenter.attachView(rec.view(MatchStatisticView.class));
        presenter.setMatchId(2001);
        presenter.setMatchStatus(2);
        // Both flags are set, as a shown and resumed tab would have them, before the statistics
        // are expected.
        presenter.setUserVisible(true);
        presenter.setResumed(true);
        BasketballStatistics stats = (BasketballStatistics) rec.await("showStatistics")[0];
        assertEquals(4, stats.getScore().getHome().size());
        assertEquals(4, stats.getBps().getAway().size());
        assertEquals("得分", stats.getBpsbp().get(0).getType());
        // For match 2001 the score sent to updateScore is expected to show 88 for the home side.
        assertEquals(88, ((MatchScore) rec.await("updateScore")[0]).home_score);
    }

    @Test
    public void lineUpShowsFormationSubstitutesAndInjuries() throws Exception {
        MatchTeamPresenter presenter = new MatchTeamPresenter(app, api);
        presenter.attachView(rec.view(MatchTeamView.class));
        presenter.setMatchId(1001);
        presenter.loadData(true);
        LineUpBean lineUp = (LineUpBean) rec.await("showLineUp")[0];
        assertEquals("4-4-2", lineUp.home.formation);
        Object[] subs = rec.await("setSubstituteAdapters");
        assertEquals(2, ((MatchSubstituteAdapter) subs[0]).getCount());
        // The first substitute adapter holds the home side's entries, two of them.
        assertTrue(((MatchSubstituteAdapter) subs[0]).getItem(0).isHome);
        Object[] injuries = rec.await("setInjuryAdapters");
        // The second injury adapter's first entry is expected to carry the reason stored for match
        // 1001.
        assertEquals("红牌停赛", ((MatchInjuryAdapter) injuries[1]).getItem(0).reason);
        // A full line-up never reaches the empty state.
        assertFalse(rec.names.contains("showEmptyState"));
    }

    @Test
    public void matchWithoutLineUpShowsTheEmptyState() throws Exception {
        MatchTeamPresenter presenter = new MatchTeamPresenter(app, api);
        presenter.attachView(rec.view(MatchTeamView.class));
        presenter.setMatchId(1002);
        presenter.loadData(true);
        rec.await("showEmptyState");
        // Without a line-up only the empty state is shown, and showLineUp is never called.
        assertFalse(rec.names.contains("showLineUp"));
    }

    @Test
    public void failedLineUpRequestShowsTheNetworkError() throws Exception {
        MatchTeamPresenter presenter = new MatchTeamPresenter(app, api);
        presenter.attachView(rec.view(MatchTeamView.class));
        // Id 424242 is expected to get a failed reply, which the presenter reports through
        // showNetworkError.
        presenter.setMatchId(424242);
        presenter.loadData(true);
        rec.await("showNetworkError");
    }
}
