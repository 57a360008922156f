/*
 * Hosts each match detail fragment inside a real GameVideoPlayActivity, built against the local
 * StubServer, and waits until its lists or state views show the server's data. show adds a
 * fragment to the activity's content frame and marks it visible to the user. await runs the main
 * looper until a condition over the views holds and fails after ten seconds. rows reads a
 * RecyclerView's adapter size. Some tests edit the server's stored JSON in place to reach
 * single-row cases. Mids 1001 and 2001 are used as a football and a basketball match, and 1002 as
 * a match without data.
 */
package com.seldanex.kangeqiu.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.Team;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.fragment.ChatFragment;
import com.seldanex.kangeqiu.ui.fragment.FootballMatchSituationFragment;
import com.seldanex.kangeqiu.ui.fragment.MatchAnalysisFragment;
import com.seldanex.kangeqiu.ui.fragment.MatchHotTopicFragment;
import com.seldanex.kangeqiu.ui.fragment.MatchInformationFragment;
import com.seldanex.kangeqiu.ui.fragment.MatchSituationFragment;
import com.seldanex.kangeqiu.ui.fragment.MatchStatisticFragment;
import com.seldanex.kangeqiu.ui.fragment.MatchTeamFragment;
import com.seldanex.kangeqiu.ui.fragment.OddsFragment;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The detail tabs as the live page hosts them, each showing the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabFragmentsTest {
    private StubServer server;
    private GameVideoPlayActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        HttpClient.setBaseUrl(app, server.baseUrl());
        // The activity is only a host. Fragments are added to it one after another, each over the
        // earlier ones.
        activity = Robolectric.buildActivity(GameVideoPlayActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills the Match fields the tabs read: id, ball type (1 football and 2 basketball in these
     * tests) and the team names.
     */
    private static Match match(int mid, int ballType) {
        Match m = new Match();
        m.setMid(mid);
        m.setBallType(ballType);
        Team home = new Team(), away = new Team();
        home.name = "主队";
        away.name = "客队";
        m.setHomeTeam(home);
        m.setAwayTeam(away);
        return m;
    }

    private View show(Fragment f) {
        // commitNow attaches the fragment synchronously, so its view already exists when getView
        // runs on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Set after the commit, so the fragment already has its view when it reacts to becoming
        // visible.
        f.setUserVisibleHint(true);
        return f.getView();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a timeout fails the test here rather than at a
        // later, less clear assertion.
        assertTrue(done.getAsBoolean());
    }

    /** Once laid out, a finger drags up the given view and lets go. */
    private static void pullUp(View view) {
        // Idling first lets pending layout run, so the view has a size before it receives the
        // touches.
        shadowOf(Looper.getMainLooper()).idle();
        // All events share one timestamp, so only the positions shape the gesture. It goes down at
        // y 350, moves through 300, 250, 200, 150, 100 and 50, and lifts at 50: a 300-pixel upward
        // drag in six moves.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 350, 0));
        for (int y = 300; y >= 50; y -= 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    private static int rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A list with no adapter yet counts as 0 rows, so await can poll it before any data
        // arrive.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void lineUpTabShowsTheTeamsOrTheEmptyState() throws Exception {
        MatchTeamFragment lineUp = MatchTeamFragment.newInstance(1001, "", "", "主队", "客队");
        View team = show(lineUp);
        ListView substitutes = team.findViewById(R.id.lv_match_substitute_home);
        // Waits for both the shown line-up and its two home substitutes, so the refresh below
        // starts only after the first load is complete.
        await(() -> team.findViewById(R.id.sl_match_show).getVisibility() == View.VISIBLE
                && substitutes.getCount() == 2);
        // a pull-down lays the home side's three players out again, not a second set beside them
        ViewGroup pitch = team.findViewById(R.id.fl_football_home);
        assertEquals(3, pitch.getChildCount());
        // The refresh is detected by the substitutes list getting a new adapter object, because
        // the row count stays at 2.
        Object before = substitutes.getAdapter();
        // Calls the refresh handler directly with the fragment's own refresh view, as a pull-down
        // would.
        lineUp.onRefresh(lineUp.mRefresh);
        await(() -> substitutes.getAdapter() != before);
        // Still 3: the refresh must replace the players on the pitch, not add to them.
        assertEquals(3, pitch.getChildCount());
        // Match 1002 has no line-up, so this fragment is expected to show the empty panel with the
        // team_not_data text.
        View none = show(MatchTeamFragment.newInstance(1002, "", "", "主队", "客队"));
        await(() -> none.findViewById(R.id.ll_match_none).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.team_not_data), ((TextView) none.findViewById(R.id.tv_none)).getText().toString());
    }

    @Test
    public void basketballTabsShowLiveTextAndBoxScore() throws Exception {
        // Edits the stored tab of match 2001 in place, so every later request for that match
        // returns the edited data.
        JsonObject tab = server.store.first("matchTabs", t -> t.get("mid").getAsInt() == 2001);
        // a player without a rebound count
        tab.getAsJsonObject("basketball").getAsJsonObject("bps").getAsJsonArray("home")
                .get(0).getAsJsonObject().addProperty("rebounds", "");
        View situation = show(MatchSituationFragment.newInstance(match(2001, 2)));
        // The live text of 2001 is expected to fill more than 12 rows, headings and lines
        // together.
        await(() -> rows(situation, R.id.rv_empty_support) > 12);
        View stats = show(MatchStatisticFragment.newInstance(match(2001, 2)));
        // The basketball box-score list is expected to hold exactly 5 rows.
        await(() -> rows(stats, R.id.basketball_statistic) == 5);
        shadowOf(Looper.getMainLooper()).idle();
        // live text of a single line: that line under its quarter's title
        JsonArray text = tab.getAsJsonArray("situation");
        while (text.size() > 1) text.remove(1);
        // A new fragment instance is shown so the trimmed list is fetched again, not reused from
        // the first one.
        View single = show(MatchSituationFragment.newInstance(match(2001, 2)));
        await(() -> rows(single, R.id.rv_empty_support) == 2);
    }

    @Test
    public void footballSituationOfALiveMatchListsEachStatistic() throws Exception {
        Match live = match(1001, 1);
        // Status 1 is the live state this test covers.
        live.setStatus(1);
        View situation = show(FootballMatchSituationFragment.newInstance(live));
        await(() -> rows(situation, R.id.rv_match_overview) == 5);
        // This extra idle lets the RecyclerView lay out its rows, because findViewByPosition finds
        // only rows that are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView overview = situation.findViewById(R.id.rv_match_overview);
        // Row 1 is the second statistic, whose left-hand value is expected to read 12.
        TextView shots = overview.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_match_statistics_left_value);
        assertEquals("12", shots.getText().toString());
    }

    @Test
    public void intelligenceAnalysisAndOddsTabsShowTheirData() throws Exception {
        // Saved before the tabs are created, so they find the setting when they load.
        SPHelper.saveInt(activity, "isShowPrediction", 1);
        View info = show(MatchInformationFragment.newInstance(1001, true, "主队", "客队"));
        await(() -> rows(info, R.id.rv_intelligence) > 3);
        View analysis = show(MatchAnalysisFragment.newInstance(1001, true, "主队A", "客队B", "", ""));
        await(() -> rows(analysis, R.id.rv_empty_support) > 10);
        // a match without records: the headers alone, with the prediction rates on
        View noRecords = show(MatchAnalysisFragment.newInstance(1002, true, "主队", "客队", "", ""));
        await(() -> rows(noRecords, R.id.rv_empty_support) == 3);
        shadowOf(Looper.getMainLooper()).idle();
        // The first odds page of match 1001 holds 10 rows.
        View odds = show(OddsFragment.newInstance(1001, 77, "matchFootball"));
        await(() -> rows(odds, R.id.lv_odds) == 10);
        ((RecyclerView) odds.findViewById(R.id.lv_odds)).scrollToPosition(9);
        // The gesture goes to the refresh layout around the list, which handles the load-more
        // pull.
        pullUp(odds.findViewById(R.id.srl_odds));
        await(() -> rows(odds, R.id.lv_odds) == 14);
    }

    @Test
    public void chatTabShowsTheRoomsMessages() throws Exception {
        View chat = show(ChatFragment.newInstance(1001, 0));
        // The chat room of match 1001 holds two messages.
        await(() -> rows(chat, R.id.rv_chat) == 2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        TextView time = messages.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_item_chat_time);
        // Only the start of the formatted time is checked, so the rest of the timestamp may vary.
        assertTrue(time.getText().toString().startsWith("2026-09-"));
        // The not-open hint stays hidden while the room is open.
        assertEquals(View.GONE, chat.findViewById(R.id.ll_chat_un_open_hint).getVisibility());
    }

    @Test
    public void hotTopicTabShowsTheMatchsNewsAndOpensTheNewest() throws Exception {
        View topic = show(MatchHotTopicFragment.newInstance(1001));
        // Waits for both the news list and the detail panel, which opens on the newest item
        // without a tap.
        await(() -> rows(topic, R.id.rv_hot_topic_news) == 2
                && topic.findViewById(R.id.ll_hot_topic_detail).getVisibility() == View.VISIBLE);
        assertEquals("赛后：主队2比1取胜", ((TextView) topic.findViewById(R.id.tv_hot_topic_title)).getText().toString());
        // The empty notice stays hidden while news exist.
        assertEquals(View.GONE, topic.findViewById(R.id.tv_hot_topic_empty).getVisibility());
    }
}
