/*
 * Drives the presenters behind the intelligence, analysis, odds and chat tabs directly, with no
 * UI, against the local StubServer. Each presenter gets a view built by TabRecorder. Tests wait
 * for a named view call through await and read that call's arguments from the array it returns,
 * and names lists the calls seen so far. Adapters handed to the view are read back to check their
 * contents, including after filters, team switches and page loads that change them in place. setUp
 * points HttpClient at the server before building the API service all presenters share.
 */
package com.seldanex.kangeqiu.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renleria.base.dagger.module.AppModule;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.adapter.ChatAdapter;
import com.seldanex.kangeqiu.adapter.GameAnalysisAdapter;
import com.seldanex.kangeqiu.adapter.MatchInformationAdapter;
import com.seldanex.kangeqiu.adapter.OddsAdapter;
import com.seldanex.kangeqiu.mvp.presenter.OddsPresenter;
import com.seldanex.kangeqiu.mvp.view.OddsView;
import com.seldanex.kangeqiu.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.client.main.api.NewsApi;
import app.common.core.component.AppComponentBuilder;
import app.core.main.mvp.contract.ChatView;
import app.core.main.mvp.contract.MatchAnalysisView;
import app.core.main.mvp.contract.MatchInformationView;
import app.core.main.mvp.presenter.ChatPresenter;
import app.core.main.mvp.presenter.MatchAnalysisPresenter;
import app.core.main.mvp.presenter.MatchInformationPresenter;

/** Live match tabs (2): intelligence, analysis, odds and chat against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabs2Test {
    private StubServer server;
    private Application app;
    private NewsApi api;
    /**
     * JUnit makes a new test instance for each test, so each test starts with its own empty
     * recorder.
     */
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
    public void intelligenceShowsTheChosenTeamsNews() throws Exception {
        MatchInformationPresenter presenter = new MatchInformationPresenter(app, api);
        presenter.attachView(rec.view(MatchInformationView.class));
        presenter.setMatchId(1001);
        presenter.setFootball(true);
        // The match id and sport are set first, so this load asks for match 1001 as a football
        // match.
        presenter.loadData(true);
        MatchInformationAdapter adapter = (MatchInformationAdapter) rec.await("setAdapter")[0];
        rec.await("showContent");
        assertEquals("主队近5场不败", adapter.favorableList.get(0).text);
        // No await follows, so switching to the visiting team is expected to refill the same
        // adapter's lists straight away.
        presenter.selectVisitingTeam();
        assertEquals("客队客场3连胜", adapter.favorableList.get(0).text);
        assertEquals("两队上赛季各胜一场", adapter.neutralList.get(0).text);
    }

    @Test
    public void analysisShowsRecordsAndFiltersThem() throws Exception {
        MatchAnalysisPresenter presenter = new MatchAnalysisPresenter(app, api);
        presenter.attachView(rec.view(MatchAnalysisView.class));
        presenter.setMatchId(1001);
        presenter.setFootball(true);
        presenter.setHomeName("主队A");
        presenter.setVisitingName("客队B");
        presenter.loadData(true);
        GameAnalysisAdapter adapter = (GameAnalysisAdapter) rec.await("setAdapter")[0];
        rec.await("showContent");
        // For match 1001, confrontationData is expected to hold 4 entries and the football score
        // table 3 home rows.
        assertEquals(4, adapter.confrontationData.list.size());
        assertEquals(3, adapter.footballScoreTable.home.size());
        assertTrue(adapter.getItemCount() > 10);
        // No await follows: filter 5 with true is expected to cut the away recent list to 2
        // entries synchronously.
        presenter.onFilterChanged(5, true);
        assertEquals(2, adapter.awayRecentData.list.size());
    }

    @Test
    public void oddsLoadByKindAndPageOrFallBackToH5() throws Exception {
        OddsPresenter presenter = new OddsPresenter(app, api);
        presenter.attachView(rec.view(OddsView.class));
        presenter.setMatchIds(1001, 77);
        presenter.setMatchType("matchFootball");
        presenter.setUserVisible(true);
        // Becoming visible is expected to make the presenter call requestData with 0.
        assertEquals(0, rec.await("requestData")[0]);
        presenter.loadAsiaOdds();
        OddsAdapter adapter = (OddsAdapter) rec.await("setAdapter")[0];
        assertEquals(10, adapter.getItemCount());
        // Cleared so the next await waits for a new showContent rather than matching one recorded
        // earlier.
        rec.clear();
        // The next page adds 4 rows to the same adapter, taking it from 10 to 14.
        presenter.loadMore();
        rec.await("showContent");
        assertEquals(14, adapter.getItemCount());
        // Switching kind replaces the rows in the same adapter, leaving 3 instead of 14.
        presenter.loadEuropeOdds();
        rec.clear();
        rec.await("showContent");
        assertEquals(3, adapter.getItemCount());

        // A second presenter and recorder for match 1002, which has no odds. It must fall back to
        // the H5 view and never set an adapter.
        OddsPresenter none = new OddsPresenter(app, api);
        TabRecorder other = new TabRecorder();
        none.attachView(other.view(OddsView.class));
        none.setMatchIds(1002, 78);
        none.loadAsiaOdds();
        other.await("showH5Odds");
        assertFalse(other.names.contains("setAdapter"));
    }

    @Test
    public void chatShowsMessagesSendsAndRefusesWhatTheRulesForbid() throws Exception {
        ChatPresenter presenter = new ChatPresenter(app, api);
        presenter.attachView(rec.view(ChatView.class));
        // Opening room 1001 is expected to hand the view its adapter, hide the not-open hint and
        // scroll to the latest message.
        presenter.start(1001, 0);
        ChatAdapter adapter = (ChatAdapter) rec.await("setChatAdapter")[0];
        rec.await("hideUnOpenHint");
        rec.await("scrollToPosition");
        assertEquals(2, adapter.getItemCount());
        assertTrue(presenter.isConnected());

        // An accepted message is stored by the server as the room's third message and appears in
        // the adapter as row 3.
        presenter.sendMessage("主队加油加油");
        rec.await("onMessageSent");
        assertEquals(3, adapter.getItemCount());
        assertEquals("主队加油加油", server.store.first("matchTabs", t -> t.get("mid").getAsInt() == 1001)
                .getAsJsonArray("chatMessages").get(2).getAsJsonObject().get("content").getAsString());

        // A second send straight after the first is refused. The failure text is matched only by a
        // fragment, because the remaining wait varies.
        presenter.sendMessage("马上再发一条");
        assertTrue(((String) rec.await("onSendFailed")[0]).contains("秒后再试"));
        rec.clear();
        // check returns non-null for a message it rejects, here an over-long one, and sends
        // nothing.
        assertNotNull(presenter.check("这是一条超过二十个字的很长很长很长很长的消息内容"));
        // A message with a forbidden word is expected to fail with the chat_keyword text.
        presenter.sendMessage("来赌博吗");
        assertEquals(app.getString(com.seldanex.kangeqiu11.R.string.chat_keyword), rec.await("onSendFailed")[0]);
    }

    @Test
    public void closedChatCannotSend() throws Exception {
        ChatPresenter presenter = new ChatPresenter(app, api);
        presenter.attachView(rec.view(ChatView.class));
        presenter.start(1002, 0);
        rec.await("setChatAdapter");
        // The pause gives a late reply time to arrive before the test checks that the room never
        // opened.
        Thread.sleep(300);
        rec.await("setChatAdapter");
        assertFalse(rec.names.contains("hideUnOpenHint"));
        // Room 1002 stays closed: the hint is never hidden, there is no connection, and sending
        // fails with the chat_closed text.
        assertFalse(presenter.isConnected());
        presenter.sendMessage("你好");
        assertEquals(app.getString(com.seldanex.kangeqiu11.R.string.chat_closed), rec.await("onSendFailed")[0]);
    }
}
