/*
 * Tests the game list page hosted in FragmentHostActivity against a StubServer. It covers paging
 * from today, picking a day in the calendar, filtering by league, following a match while logged
 * out, logged in and after logging in again, opening a match, and the hot tag's list ad. setUp
 * adds a GameListFragment for an all tag to the host's content view and waits for rows, so each
 * test starts from a loaded first page. rows() reads the adapter's display list, where day title
 * rows sit between matches. day() turns a row's time in seconds into yyyy-MM-dd for comparing rows
 * with dates.
 */
package com.seldanex.kangeqiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renleria.base.helper.DateHelper;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.adapter.GameListAdapter;
import com.seldanex.kangeqiu.bean.AdPositionControl;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.TagBean;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.activity.LoginActivity;
import com.seldanex.kangeqiu.ui.activity.MatchFilterActivity;
import com.seldanex.kangeqiu.ui.activity.SettingActivity;
import com.seldanex.kangeqiu.ui.fragment.GameListFragment;
import com.seldanex.kangeqiu.widget.calendar.PandaCalendarView;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GameListFragmentTest {
    private StubServer server;
    private FragmentHostActivity host;
    /**
     * The page under test; its views, dialog and presenter are read through its fields directly.
     */
    private GameListFragment page;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
        host = Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
        TagBean all = new TagBean();
        all.name = "全部";
        all.isAll = true;
        page = GameListFragment.newInstance(all, 0);
        // Marked visible before it is added; the test relies on the page loading by itself, then
        // waits for rows.
        page.setUserVisibleHint(true);
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The first page arrives off the main thread; waiting here means no test sees an empty
        // list at its start.
        Await.until(() -> rows().size() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<Match> rows() {
        // The adapter is still null before the first reply. An empty list is returned then, so
        // polling conditions stay false instead of throwing.
        RecyclerView.Adapter adapter = page.mRVGame.getAdapter();
        return adapter == null ? java.util.Collections.emptyList() : ((GameListAdapter) adapter).getDisplayMatches();
    }

    private static String day(Match m) {
        // Match times are seconds; multiplying by 1000 gives the milliseconds the formatter takes.
        return DateHelper.dateFormat(m.getMatchTime() * 1000L, "yyyy-MM-dd");
    }

    @Test
    public void matchesComeFromTodayUnderDayTitlesAndLoadMoreAppendsTheNextPage() throws Exception {
        List<Match> rows = rows();
        Set<String> days = new HashSet<>();
        int matches = 0;
        // Each title must name a day not seen before and be followed by a match of that same day.
        // Reading i + 1 assumes that a title is never the last row.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isTitle()) {
                assertTrue(days.add(day(rows.get(i))));
                assertEquals(day(rows.get(i)), day(rows.get(i + 1)));
            } else {
                matches++;
            }
        }
        // The first page holds 20 matches, titles not counted.
        assertEquals(20, matches);
        // The first row, a title, carries today's date: the list starts from today.
        assertEquals(DateHelper.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd"), day(rows.get(0)));

        // Load more asks for the next page. The wait ends once more than 20 matches show, and the
        // assertion then expects exactly 30.
        page.onLoadMore(page.mRefreshLayout);
        Await.until(() -> rows().stream().filter(m -> !m.isTitle()).count() > 20);
        assertEquals(30, rows().stream().filter(m -> !m.isTitle()).count());
    }

    @Test
    public void aDayPickedInTheCalendarShowsThatDayAndAnEmptyDayTheEmptyState() throws Exception {
        // The calendar icon opens calendarDialog; the wait holds until the dialog's view and the
        // month adapter exist.
        page.mLayout.findViewById(R.id.iv_game_list_calendar).performClick();
        Await.until(() -> page.calendarDialog.getView() != null
                && ((PandaCalendarView) page.calendarDialog.getView().findViewById(R.id.pcv_calendar)).adapter != null);
        PandaCalendarView calendar = page.calendarDialog.getView().findViewById(R.id.pcv_calendar);
        // Today's day of the month picks the matching cell in the month currently shown.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        clickDay((RecyclerView) calendar.getCurrentView(), today);
        // A single day's reply has fewer than 10 rows, which tells it apart from the first page of
        // 20 matches still showing.
        Await.until(() -> rows().size() > 0 && rows().size() < 10);

        String date = DateHelper.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd");
        assertEquals(7, rows().size()); // one title, six matches
        for (Match m : rows()) assertEquals(date, day(m));

        // a day of this month two weeks or more from today has no matches
        page.mLayout.findViewById(R.id.iv_game_list_calendar).performClick();
        Await.until(() -> page.calendarDialog.getView() != null
                && ((PandaCalendarView) page.calendarDialog.getView().findViewById(R.id.pcv_calendar)).adapter != null);
        calendar = page.calendarDialog.getView().findViewById(R.id.pcv_calendar);
        // Up to the 15th this picks the 28th, otherwise the 1st. On the 10th the pick is the 28th,
        // 18 days ahead; on the 20th it is the 1st, 19 days back.
        clickDay((RecyclerView) calendar.getCurrentView(), today <= 15 ? 28 : 1);
        Await.until(() -> rows().isEmpty());
        // An empty reply shows the empty-support layout with the empty string resource as its
        // text.
        assertEquals(View.VISIBLE, page.layoutEmptySupport.getVisibility());
        assertEquals(host.getString(R.string.empty), ((TextView) page.mLayout.findViewById(R.id.tv_rv_support)).getText().toString());
    }

    /**
     * The month RecyclerView is measured and laid out by hand at 700×600 so that it has child
     * cells to search. The first cell whose day text equals the number is then clicked.
     */
    private static void clickDay(RecyclerView month, int day) {
        month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        month.layout(0, 0, 700, 600);
        for (int i = 0; i < month.getChildCount(); i++) {
            TextView cell = month.getChildAt(i).findViewById(R.id.id_item_panda_calendar_day_day);
            if (String.valueOf(day).equals(cell.getText().toString())) {
                month.getChildAt(i).performClick();
                return;
            }
        }
        // No cell shows that number, so the test fails.
        throw new AssertionError("no day " + day);
    }

    @Test
    public void theFilterNarrowsTheList() throws Exception {
        page.mFilter.performClick();
        // The filter starts MatchFilterActivity for a result. Its intent is read back here and
        // used to build the real filter activity.
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MatchFilterActivity.class.getName(), opened.intent.getComponent().getClassName());

        MatchFilterActivity filter = Robolectric.buildActivity(MatchFilterActivity.class, opened.intent).setup().get();
        Await.until(() -> {
            RecyclerView list = filter.findViewById(R.id.rv_match_filter);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        filter.findViewById(R.id.tv_match_filter_all).performClick(); // none chosen
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = filter.findViewById(R.id.rv_match_filter);
        com.seldanex.kangeqiu.adapter.MatchFilterAdapter adapter = (com.seldanex.kangeqiu.adapter.MatchFilterAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Selects the NBA row. The list must afterwards hold only event id 201.
            if ("NBA".equals(adapter.getItemBean(i).getName())) list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        filter.findViewById(R.id.tv_match_filter_confirm).performClick();
        // Hands the filter's result intent back to the host with receiveResult, as
        // onActivityResult would receive it. The page then reloads with the chosen league.
        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // Waits until no match row has another event id. The size check after the wait rules out a
        // list that is simply empty.
        Await.until(() -> rows().stream().noneMatch(m -> !m.isTitle() && m.getEventId() != 201));
        assertTrue(rows().size() > 0);
        for (Match m : rows()) assertTrue(m.isTitle() || m.getEventId() == 201);
    }

    /** The list's first match not started yet, scrolled into view. */
    private int firstUnstartedRow() throws InterruptedException {
        // row stays -1 if no match has status 0; the loop stops at the first one that does.
        int row = -1;
        for (int i = 0; i < rows().size() && row < 0; i++) {
            if (!rows().get(i).isTitle() && rows().get(i).getStatus() == 0) row = i;
        }
        // Scrolling makes the row's view holder exist, so callers can find its follow button.
        page.mRVGame.scrollToPosition(row);
        // The condition already holds, so Await.until skips its loop and idles the main looper
        // once, which lays out the scroll.
        Await.until(() -> true);
        return row;
    }

    @Test
    public void followingAMatchAsksALoggedOutUserToLogInAndIsStoredUnderTheMember() throws Exception {
        int row = firstUnstartedRow();
        int mid = rows().get(row).getMid();
        TextView follow = page.mRVGame.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_item_game_attention);
        assertEquals(host.getString(R.string.book_game), follow.getText().toString());
        follow.performClick(); // logged out
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // While logged out, no follow reaches the server's matchCare table.
        assertEquals(0, server.store.table("matchCare").size());

        JsonObject member = new JsonObject();
        member.addProperty("memberID", "1001");
        member.addProperty("token", "t1001");
        // The member is inserted so the server accepts its token. Saving the same id and token in
        // preferences logs the app in without going through the login screen.
        synchronized (server.store) {
            server.store.insert("members", member);
        }
        SPHelper.saveString(host, "memberID", "1001");
        SPHelper.saveString(host, "token", "t1001");
        follow.performClick();
        // The follow request is answered asynchronously, so the test waits until the row's care
        // flag turns 1.
        Await.until(() -> rows().stream().anyMatch(m -> m.getMid() == mid && m.getCare() == 1));
        assertEquals(host.getString(R.string.game_booked), follow.getText().toString());
        // The server stores the follow with its user set to the member id.
        assertEquals("1001", server.store.first("matchCare", r -> r.get("mid").getAsInt() == mid).get("user").getAsString());
        page.presenter.refresh(); // the server sends the match back followed
        Await.until(() -> rows().stream().anyMatch(m -> m.getMid() == mid && m.getCare() == 1));
        assertTrue(rows().stream().anyMatch(m -> m.getMid() == mid && m.getCare() == 1));
    }

    /** Password login on the app's login screen as the seeded member; each login issues a new token. */
    private String logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen to password login before the phone and password are filled in.
        login.findViewById(R.id.loginMethod).performClick();
        ((EditText) login.findViewById(R.id.phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("abc123");
        login.findViewById(R.id.login).performClick();
        // The login screen finishing marks a successful login; the token it saved is then read
        // back.
        Await.until(login::isFinishing);
        return SPHelper.getString(host, "token");
    }

    @Test
    public void aFollowOutlivesLoggingOutAndInAgain() throws Exception {
        // Logs in through the screen, so the follow below is sent with a server-issued token.
        String token = logIn();
        int row = firstUnstartedRow();
        int mid = rows().get(row).getMid();
        page.mRVGame.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_item_game_attention).performClick();
        Await.until(() -> rows().stream().anyMatch(m -> m.getMid() == mid && m.getCare() == 1));

        // Logs out from settings. The next login must bring a different token, so the follow below
        // is checked under a new session.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_setting_logout).performClick();
        assertNotEquals(token, logIn());

        // 只看关注 on today's date in the calendar: the followed match alone, still 已预约
        page.mLayout.findViewById(R.id.iv_game_list_calendar).performClick();
        Await.until(() -> page.calendarDialog.getView() != null
                && ((PandaCalendarView) page.calendarDialog.getView().findViewById(R.id.pcv_calendar)).adapter != null);
        // The favourites checkbox limits the chosen day to followed matches.
        page.calendarDialog.getView().findViewById(R.id.cb_calendar_fav).performClick();
        PandaCalendarView calendar = page.calendarDialog.getView().findViewById(R.id.pcv_calendar);
        clickDay((RecyclerView) calendar.getCurrentView(), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Only the day's title and the followed match remain. Its follow button still reads booked
        // under the new token, so the follow is kept for the member.
        Await.until(() -> rows().size() == 2);
        assertEquals(2, rows().size()); // the day's title and the match
        assertEquals(mid, rows().get(1).getMid());
        TextView follow = page.mRVGame.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_game_attention);
        assertEquals(host.getString(R.string.game_booked), follow.getText().toString());
    }

    @Test
    public void tappingAMatchRowOpensTheLivePageOnThatMatch() throws Exception {
        // Row 0 is normally a day title, so the first match row is taken.
        int row = rows().get(0).isTitle() ? 1 : 0;
        page.mRVGame.scrollToPosition(row);
        Await.until(() -> true);
        page.mRVGame.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(GameVideoPlayActivity.class.getName(), opened.getComponent().getClassName());
        // The live page receives the tapped row's Match as a parcelable under data.
        assertEquals(rows().get(row).getMid(), ((Match) opened.getParcelableExtra("data")).getMid());
    }

    /** The hot tag's page, its list ad (position 7) served as the control says. */
    private GameListFragment hotPage(String adControl) throws Exception {
        // The channel ad status and the ad position control are saved before the page is built, so
        // it reads them while loading. ad7_status chooses how position 7 is served: the tests use
        // 2 for the server's ad and 3 with an SDK position id.
        SPHelper.saveInt(host, "channel_ad_status", 1);
        SPHelper.saveObject(host, "adPositionControl",
                new com.google.gson.Gson().fromJson(adControl, AdPositionControl.class));
        TagBean hot = new TagBean();
        hot.id = 1;
        hot.isHot = true;
        hot.isAll = true;
        GameListFragment hotPage = GameListFragment.newInstance(hot, 0);
        hotPage.setUserVisibleHint(true);
        // replace swaps out the setUp page, so only the hot page is in the container.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, hotPage).commitNow();
        // The ad reply arrives asynchronously; the page sets adData when it lands.
        Await.until(() -> hotPage.adData != null);
        return hotPage;
    }

    @Test
    public void aHotTagShowsTheServersListAd() throws Exception {
        GameListFragment hotPage = hotPage("{\"ad7_status\":2}");
        assertEquals(View.VISIBLE, hotPage.mAdImg.getVisibility());
        // The ad image comes from the test server's own address.
        assertTrue(hotPage.adData.img.startsWith(server.baseUrl()));
    }

    @Test
    public void tappingTheSdksListAdReportsItsClickOnce() throws Exception {
        GameListFragment hotPage = hotPage("{\"ad7_status\":3,\"ad7_qqc_position_id\":\"2001\"}");
        hotPage.mAdImg.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Counts click reports for position 2001, under the store lock because the server writes
        // reports on its own threads.
        java.util.function.LongSupplier clicks = () -> {
            synchronized (server.store) {
                return server.store.where("adReports", r -> r.get("event").getAsString().equals("click")
                        && r.get("posId").getAsString().equals("2001")).size();
            }
        };
        // The report is sent asynchronously. The wait stops at the first report, and the assertion
        // then requires exactly one.
        Await.until(() -> clicks.getAsLong() > 0);
        assertEquals(1, clicks.getAsLong());
    }
}
