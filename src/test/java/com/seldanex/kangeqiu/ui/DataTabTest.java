package com.seldanex.kangeqiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.adapter.GameDataFootballPlayerContentAdapter;
import com.seldanex.kangeqiu.adapter.GameDataPointsAdapter;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.activity.FootballMatchLibraryActivity;
import com.seldanex.kangeqiu.ui.activity.MatchDetailActivity;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** The Data tab's pages against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, sdk = 35)
public class DataTabTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        HttpClient.setBaseUrl(context, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private MatchDetailActivity openCompetition(int id) {
        Intent intent = new Intent(context, MatchDetailActivity.class).putExtra("id", id).putExtra("title", "英超");
        return Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
    }

    @Test
    public void leagueStandingsComeInPointsOrder() throws Exception {
        MatchDetailActivity activity = openCompetition(101);
        RecyclerView list = activity.pointsFragment.getView().findViewById(R.id.rv_empty_support);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        GameDataPointsAdapter adapter = (GameDataPointsAdapter) list.getAdapter();
        assertEquals("阿森纳", adapter.pointsList.get(0).name);
        for (int i = 1; i < adapter.pointsList.size(); i++) {
            assertTrue(adapter.pointsList.get(i - 1).score >= adapter.pointsList.get(i).score);
            assertEquals(i + 1, adapter.pointsList.get(i).position);
        }
        waitFor(() -> list.getChildCount() > 0);
        TextView firstName = list.getChildAt(0).findViewById(R.id.tv_item_data_points_league_name);
        assertEquals("阿森纳", firstName.getText().toString());
        // the season label comes from the server's current season
        TextView time = activity.findViewById(R.id.tv_data_football_time);
        waitFor(() -> "2024-2025".equals(time.getText().toString()));
    }

    @Test
    public void aSortIndexReordersPlayerStatistics() throws Exception {
        MatchDetailActivity activity = openCompetition(101);
        View page = activity.playerFragment.getView();
        ListView list = page.findViewById(R.id.list_data_football_player_content);
        RadioGroup index = page.findViewById(R.id.list_data_football_player_index);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && index.getChildCount() == 3);
        GameDataFootballPlayerContentAdapter adapter = (GameDataFootballPlayerContentAdapter) list.getAdapter();
        assertEquals("哈兰德", adapter.getItem(0).name);

        index.getChildAt(1).performClick();
        waitFor(() -> "萨卡".equals(adapter.getItem(0).name));
        assertEquals("8", adapter.getItem(0).value);
        assertEquals("助攻", ((TextView) page.findViewById(R.id.tv_data_football_content_value)).getText().toString());
    }

    @Test
    public void competitionLibraryListsTheSeededCompetitions() throws Exception {
        FootballMatchLibraryActivity activity = Robolectric.buildActivity(FootballMatchLibraryActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        RecyclerView hot = activity.findViewById(R.id.matchList);
        waitFor(() -> tabs.getTabCount() == 2 && hot.getAdapter().getItemCount() == 2);
        assertEquals("欧洲", tabs.getTitleView(0).getText().toString());
        assertEquals("国际", tabs.getTitleView(1).getText().toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());

        // a competition opens its data page
        waitFor(() -> hot.getChildCount() == 2);
        hot.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("id", 0));
    }

    @Test
    public void libraryWithoutServerShowsTheRetryButton() throws Exception {
        server.stop();
        FootballMatchLibraryActivity activity = Robolectric.buildActivity(FootballMatchLibraryActivity.class).setup().get();
        View retry = activity.findViewById(R.id.btn_refresh);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        server = StubServer.start(0);
        HttpClient.setBaseUrl(context, server.baseUrl());
        retry.performClick();
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_rv_support).getVisibility());
    }
}
