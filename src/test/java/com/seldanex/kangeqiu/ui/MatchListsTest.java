/*
 * Checks two lists against a StubServer. GameRecommendListFragment, hosted in
 * FragmentHostActivity, shows matches from today onward under a leading title row and posts the
 * tapped Match on the default EventBus. MatchFilterActivity opened with type 1 lists football
 * leagues only and returns the chosen ones' ids as a comma-separated string. Each test starts its
 * own server and points HttpClient at it.
 */
package com.seldanex.kangeqiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.renleria.base.helper.DateHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.adapter.MatchFilterAdapter;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.MatchFilterTagBean;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.activity.MatchFilterActivity;
import com.seldanex.kangeqiu.ui.fragment.GameRecommendListFragment;
import com.seldanex.kangeqiu11.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MatchListsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Public and static so EventBus can call onMatch; it keeps the last Match posted.
     */
    public static class MatchTaps {
        Match tapped;

        @Subscribe
        public void onMatch(Match match) {
            tapped = match;
        }
    }

    @Test
    public void recommendedListShowsHotMatchesFromTodayAndATapPostsTheMatch() throws Exception {
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
        GameRecommendListFragment page = GameRecommendListFragment.newInstance("0", 1, 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Rows arrive off the main thread, so the test waits on the presenter's adapter count.
        Await.until(() -> page.presenter.getAdapter().getItemCount() > 0);

        List<Match> rows = page.presenter.getAdapter().getDisplayMatches();
        assertTrue(rows.get(0).isTitle());
        String today = DateHelper.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd");
        for (Match m : rows) {
            // Dates are compared as yyyy-MM-dd strings, which sort in date order, so a result of 0
            // or more means today or later.
            assertTrue(DateHelper.dateFormat(m.getMatchTime() * 1000L, "yyyy-MM-dd").compareTo(today) >= 0);
            // Every match row must belong to event 101, 102 or 201.
            if (!m.isTitle()) assertTrue(m.getEventId() == 101 || m.getEventId() == 102 || m.getEventId() == 201);
        }

        MatchTaps taps = new MatchTaps();
        EventBus.getDefault().register(taps);
        // try/finally unregisters even when an assertion fails, so the subscriber does not stay on
        // the shared default bus for later tests.
        try {
            // Position 1 is the first match after the leading title. EventBus's default posting
            // mode runs onMatch on the posting thread, so tapped is set once performClick returns.
            RecyclerView.ViewHolder row = page.mRVGame.findViewHolderForAdapterPosition(1);
            assertNotNull(row);
            row.itemView.performClick();
            assertEquals(rows.get(1).getMid(), taps.tapped.getMid());
        } finally {
            EventBus.getDefault().unregister(taps);
        }
    }

    @Test
    public void filterReturnsTheChosenLeagues() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchFilterActivity.class).putExtra("type", 1);
        MatchFilterActivity filter = Robolectric.buildActivity(MatchFilterActivity.class, intent).setup().get();
        Await.until(() -> {
            RecyclerView list = filter.findViewById(R.id.rv_match_filter);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = filter.findViewById(R.id.rv_match_filter);
        MatchFilterAdapter adapter = (MatchFilterAdapter) list.getAdapter();
        int premierLeague = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MatchFilterTagBean tag = adapter.getItemBean(i);
            // Title rows are exempt. For any other entry, an event id whose hundreds digit is 2
            // fails: 201 / 100 is 2 and fails, while 102 / 100 is 1 and passes.
            assertFalse(!tag.isTitle() && tag.getEvent_id() / 100 == 2); // football leagues only
            if ("英超".equals(tag.getName())) premierLeague = i;
        }
        // Tapping the single row found for the league name selects it; confirm then finishes the
        // screen with the result.
        list.findViewHolderForAdapterPosition(premierLeague).itemView.performClick();
        filter.findViewById(R.id.tv_match_filter_confirm).performClick();

        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The one chosen entry comes back as three ids joined by commas.
        assertEquals("102,103,104", shadowOf(filter).getResultIntent().getStringExtra("id"));
    }
}
