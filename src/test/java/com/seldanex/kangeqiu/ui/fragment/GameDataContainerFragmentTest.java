/*
 * Robolectric tests of one league page of the Data tab against a StubServer. open(...) builds a
 * TagBean, wraps it with GameDataContainerFragment.newInstance and commits it into a bare Host
 * activity. The page's points, player and team child fragments then load from the server, and
 * waitFor polls until their adapters hold the expected rows. The tests cover league and cup
 * standings, switching season, reordering player and team statistics by index, basketball pages,
 * and the retry button after a failed load. The chosen season is static in
 * GameDataContainerPresenter, so tearDown resets it along with stopping the server.
 */
package com.seldanex.kangeqiu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renleria.base.base.BaseActivity;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.adapter.GameDataFootballPlayerContentAdapter;
import com.seldanex.kangeqiu.adapter.GameDataPointsAdapter;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.DataFootballTeamContentBean;
import com.seldanex.kangeqiu.bean.TagBean;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu11.R;

import app.core.common.mvp.presenter.GameDataContainerPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** One league of the Data tab (a data tag's page) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, sdk = 35)
public class GameDataContainerFragmentTest {
    /** A plain screen of the base library to hold the page. */
    public static class Host extends BaseActivity {
        @Override
        public int getLayoutId() {
            // The page is added over android.R.id.content, so this layout only gives the host
            // something to inflate. initView and initData are left empty so the host adds nothing
            // of its own.
            return R.layout.fragment_match_library;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
        }

        @Override
        public void initData() {
        }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // the chosen season outlives the page: back to the current one
        GameDataContainerPresenter.setSeason(7, 0, 0);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of wall time, and unlike the other polling helpers this one fails
        // the test on timeout. Each round runs all queued main-looper tasks and then sleeps 20 ms
        // so the network threads can deliver. GameDataFragmentTest reuses it.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The page of data tag 英超: channel 7, ball type 1. */
    private GameDataContainerFragment openLeague() {
        return open(7);
    }

    private GameDataContainerFragment open(int channel) {
        TagBean tag = new TagBean();
        // The argument goes into tag.id, while tag.channel is fixed at 1 for these league pages;
        // the basketball test sets tag.channel to 2 instead.
        tag.id = channel;
        tag.channel = 1;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GameDataContainerFragment page = GameDataContainerFragment.newInstance(tag);
        // commitNow attaches the page synchronously, so the callers can read its child fragments'
        // views straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void leagueStandingsComeInPointsOrder() throws Exception {
        GameDataContainerFragment page = openLeague();
        RecyclerView list = page.pointsFragment.getView().findViewById(R.id.rv_empty_support);
        // The seeded league has six teams.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        GameDataPointsAdapter adapter = (GameDataPointsAdapter) list.getAdapter();
        assertEquals("阿森纳", adapter.pointsList.get(0).name);
        // Starting from index 1, each row is compared with the one before it. Scores must not
        // rise, and position is one-based, so the row at index 1 must carry position 2.
        for (int i = 1; i < adapter.pointsList.size(); i++) {
            assertTrue(adapter.pointsList.get(i - 1).score >= adapter.pointsList.get(i).score);
            assertEquals(i + 1, adapter.pointsList.get(i).position);
        }
        // The adapter can be full before the RecyclerView has laid out any child, so the first row
        // view needs its own wait.
        waitFor(() -> list.getChildCount() > 0);
        TextView firstName = list.getChildAt(0).findViewById(R.id.tv_item_data_points_league_name);
        assertEquals("阿森纳", firstName.getText().toString());
        // the time label shows the server's current season
        waitFor(() -> "2024-2025".equals(page.time.getText().toString()) && page.isDataReady());
    }

    @Test
    public void anotherSeasonReloadsTheStandings() throws Exception {
        GameDataContainerFragment page = openLeague();
        RecyclerView list = page.pointsFragment.getView().findViewById(R.id.rv_empty_support);
        // The test also waits for isDataReady before tapping the season label, so the season
        // choices the popup shows are already loaded.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6 && page.isDataReady());
        page.getView().findViewById(R.id.ll_data_time).performClick();
        // The popup opened by the tap is taken from the application shadow as its most recent
        // popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView seasons = (ListView) popup.getContentView();
        // The view is null and the id is 0; position 0 is the season the next wait expects,
        // 2023-2024.
        seasons.performItemClick(null, 0, 0);
        // 2023-2024 has two teams
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "2023-2024".equals(page.time.getText().toString()));
        assertEquals("曼城", ((GameDataPointsAdapter) list.getAdapter()).pointsList.get(0).name);
    }

    @Test
    public void cupStandingsShowGroupsThenKnockouts() throws Exception {
        // Tag id 8 with channel 1 is the cup page.
        GameDataContainerFragment page = open(8);
        RecyclerView list = page.pointsFragment.getView().findViewById(R.id.rv_empty_support);
        // 欧冠: two groups of three, then the semi-finals and the final
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9 && list.getChildCount() > 0);
        GameDataPointsAdapter adapter = (GameDataPointsAdapter) list.getAdapter();
        // Group rows use view type 1003 and knockout rows 1002. Rows 0-5 are the two groups, with
        // group B starting at index 3, and rows 6-8 are the knockout rows from the semi-finals to
        // the final.
        assertEquals(1003, adapter.getItemViewType(0));
        assertEquals("皇马", adapter.getStagePointsBean(0).name);
        assertEquals("B", adapter.getStagePointsBean(3).group);
        assertEquals(1002, adapter.getItemViewType(6));
        assertEquals("半决赛", adapter.getPointsBean(6).name);
        assertEquals("决赛", adapter.getPointsBean(8).name);
    }

    @Test
    public void aSortIndexReordersPlayerStatistics() throws Exception {
        GameDataContainerFragment page = openLeague();
        View player = page.playerFragment.getView();
        ListView list = player.findViewById(R.id.list_data_football_player_content);
        RadioGroup index = player.findViewById(R.id.list_data_football_player_index);
        // The test waits for both the four players and the three index buttons, because the click
        // below needs the buttons to be present.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && index.getChildCount() == 3);
        GameDataFootballPlayerContentAdapter adapter = (GameDataFootballPlayerContentAdapter) list.getAdapter();
        assertEquals("哈兰德", adapter.getItem(0).name);

        // The second index button re-sorts the list. The new top player, his value "8" and the
        // column header 助攻 all come from that one click.
        index.getChildAt(1).performClick();
        waitFor(() -> "萨卡".equals(adapter.getItem(0).name));
        assertEquals("8", adapter.getItem(0).value);
        assertEquals("助攻", ((TextView) player.findViewById(R.id.tv_data_football_content_value)).getText().toString());
    }

    @Test
    public void basketballPagesRankByWinsAndReorderTeamsByIndex() throws Exception {
        TagBean tag = new TagBean();
        tag.id = 9;
        // channel 2 makes the page build GameDataBasketballPointsFragment, as the next assertion
        // checks.
        tag.channel = 2;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GameDataContainerFragment page = GameDataContainerFragment.newInstance(tag);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(page.pointsFragment instanceof GameDataBasketballPointsFragment);

        RecyclerView list = page.pointsFragment.getView().findViewById(R.id.rv_empty_support);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("雷霆", ((GameDataPointsAdapter) list.getAdapter()).pointsList.get(0).name);

        View team = page.teamFragment.getView();
        ListView teams = team.findViewById(R.id.list_data_football_team_content);
        RadioGroup index = team.findViewById(R.id.list_data_football_team_index);
        waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getCount() == 3 && index.getChildCount() == 3);
        // The third index button re-sorts the teams. The row detail is a wins/losses text such as
        // "8胜7负".
        index.getChildAt(2).performClick();
        waitFor(() -> "湖人".equals(((DataFootballTeamContentBean) teams.getAdapter().getItem(0)).name));
        assertEquals("8胜7负", ((DataFootballTeamContentBean) teams.getAdapter().getItem(0)).detail);
    }

    @Test
    public void anUnreachableServerShowsTheRetryButton() throws Exception {
        // The port is saved before stopping so the server can come back at the same address, since
        // HttpClient keeps the base URL set in setUp.
        int port = server.port();
        server.stop();
        GameDataContainerFragment page = openLeague();
        View points = page.pointsFragment.getView();
        // With nothing listening, the points load fails and the page shows its retry button.
        waitFor(() -> points.findViewById(R.id.btn_refresh).getVisibility() == View.VISIBLE);
        // the same address again: the page keeps the API it was given
        server = StubServer.start(port);
        // The refresh tap repeats the request, which now reaches the restarted server and fills
        // the six standings rows.
        points.findViewById(R.id.btn_refresh).performClick();
        RecyclerView list = points.findViewById(R.id.rv_empty_support);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
    }
}
