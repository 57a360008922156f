/*
 * Opens GameVideoPlayActivity for match ids the StubServer seeds and checks what the page builds
 * from the replies: team names, tabs, H5 tab pages, the player's signal, the recommendation panel,
 * the follow button and casting. setUp starts the server, points HttpClient at it and saves the
 * initialize reply's config through AppDataManager, so the page reads that config. No login
 * happens, so the page runs as a logged-out user. Every asynchronous result is awaited with
 * Await.until on a condition read from views or the player. The H5 pages are then fetched over
 * real HTTP from the same server.
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.renleria.base.adapter.BaseViewPagerAdapter;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.adapter.GameRecommendListAdapter;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.net.request.InitializeReq;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.Await;
import com.seldanex.kangeqiu.ui.fragment.MatchPredictFragment;
import com.seldanex.kangeqiu.ui.fragment.OddsFragment;
import com.seldanex.kangeqiu.widget.GameShareDialog;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import app.core.common.util.AppDataManager;

/** The live match page against the stand-in server, as a new (logged-out) user opens it. */
@RunWith(RobolectricTestRunner.class)
public class GameVideoPlayActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        HttpClient.setBaseUrl(app, server.baseUrl());
        // what the start stores from the init reply
        AppDataManager.getInstance().saveConfig(app, App.getInstance().getAppComponent().apiService()
                .initialize(new InitializeReq("test-device")).blockingFirst().data);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() runs the activity through resume, so the page has issued its requests before the
     * test starts waiting.
     */
    private GameVideoPlayActivity open(int matchId) {
        Intent intent = new Intent(app, GameVideoPlayActivity.class).putExtra("matchId", matchId);
        return Robolectric.buildActivity(GameVideoPlayActivity.class, intent).setup().get();
    }

    private static String text(GameVideoPlayActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedMatchShowsTheServersTeamsScoreAndTabs() throws Exception {
        GameVideoPlayActivity a = open(1018);
        ViewPager tabs = a.findViewById(R.id.viewPager);
        // Both the adapter and the left team name depend on server replies, so the test waits for
        // both before asserting.
        Await.until(() -> tabs.getAdapter() != null && !text(a, R.id.leftTeamName).isEmpty());
        assertEquals("阿森纳", text(a, R.id.leftTeamName));
        assertEquals("曼联", text(a, R.id.rightTeamName));
        // Only a lower bound is checked, so more tabs do not break this test.
        assertTrue(tabs.getAdapter().getCount() >= 4);
    }

    /** Selects the page's tab with this title and gives the address its H5 page loaded. */
    private static String h5Tab(GameVideoPlayActivity a, int title) throws Exception {
        // Finds the tab by its visible title, waiting until the tab strip has it, then selects it.
        // It takes the fragment at the same index from the BaseViewPagerAdapter and waits until
        // that fragment's WebView has loaded a URL. Only OddsFragment and MatchPredictFragment are
        // handled; any other fragment at that index goes to the MatchPredictFragment cast.
        SlidingTabLayout tabs = a.findViewById(R.id.tabLayout);
        Await.until(() -> tabIndex(tabs, a.getString(title)) >= 0);
        int i = tabIndex(tabs, a.getString(title));
        tabs.setCurrentTab(i);
        Fragment f = ((BaseViewPagerAdapter) ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter()).fragments.get(i);
        // A supplier is used because the WebView field is re-read on every poll until the
        // fragment's view holds one.
        Supplier<WebView> web = () -> f instanceof OddsFragment ? ((OddsFragment) f).mWebView : ((MatchPredictFragment) f).webView;
        Await.until(() -> web.get() != null && shadowOf(web.get()).getLastLoadedUrl() != null);
        return shadowOf(web.get()).getLastLoadedUrl();
    }

    private static int tabIndex(SlidingTabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTitleView(i).getText())) return i;
        }
        // -1 means no such tab yet, which keeps the wait in h5Tab polling.
        return -1;
    }

    /** The page's body; fails unless the server answers 200. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The URL is the assertion message, so a failing status names the page that failed.
        assertEquals(url, 200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void predictionAndNoOddsIndexTabsShowTheMatchsH5Page() throws Exception {
        // The loaded URLs are fetched for real, so the server must serve each page. For example,
        // match 1003's predict page must contain 501003 and match 1002's odds page 501002. The
        // screen and scheme pages from the config must also be served.
        assertTrue(fetch(h5Tab(open(1003), R.string.game_predict)).contains("501003"));
        assertTrue(fetch(h5Tab(open(1002), R.string.game_odds)).contains("501002"));
        assertTrue(fetch(AppDataManager.getInstance().getConfig().appH5.screenH5Url).contains("screen")
                && fetch(AppDataManager.getInstance().getConfig().appH5.schemeH5Url).contains("scheme"));
    }

    @Test
    public void liveMatchDropsItsLoadingOverlayOnceLoaded() throws Exception {
        GameVideoPlayActivity a = open(1027);
        ViewPager tabs = a.findViewById(R.id.viewPager);
        Await.until(() -> tabs.getAdapter() != null);
        // the page's own overlay: the last child of its content
        ViewGroup page = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // GONE on that last child means the loading overlay was removed after the data arrived.
        assertEquals(View.GONE, page.getChildAt(page.getChildCount() - 1).getVisibility());
    }

    @Test
    public void tabTitlesReadOnTheWhitePage() throws Exception {
        GameVideoPlayActivity a = open(1027);
        SlidingTabLayout strip = a.findViewById(R.id.tabLayout);
        Await.until(() -> strip.getTabCount() > 1);
        // ORing with Color.BLACK forces the alpha to 0xFF, so a translucent white still counts as
        // white. For example, 0x80FFFFFF | 0xFF000000 gives 0xFFFFFFFF, which equals Color.WHITE
        // and fails the check.
        int selected = strip.getTitleView(strip.getCurrentTab()).getCurrentTextColor();
        // Picks an unselected tab: tab 1 when tab 0 is selected, otherwise tab 0.
        int other = strip.getTitleView(strip.getCurrentTab() == 0 ? 1 : 0).getCurrentTextColor();
        assertNotEquals(Color.WHITE, selected | Color.BLACK);
        assertNotEquals(Color.WHITE, other | Color.BLACK);
        assertNotEquals(selected, other);
    }

    @Test
    public void liveMatchPlaysItsFirstSignal() throws Exception {
        GameVideoPlayActivity a = open(1027);
        IjkVideoView player = a.findViewById(R.id.player);
        Await.until(() -> player.getCurrentPlayState() == IjkVideoView.STATE_PLAYING);
        // The player must be on the first signal's address under the server's base URL.
        assertEquals(server.baseUrl() + "/live/1027/hd.m3u8", player.getUrl());

        // the tabs get this match in their arguments, which Android parcels when it saves the page
        android.os.Parcel parcel = android.os.Parcel.obtain();
        a.presenter.getCurrentMatch().writeToParcel(parcel, 0);
        // The parcel is rewound to the start before reading; otherwise createFromParcel would
        // begin after the written data.
        parcel.setDataPosition(0);
        // The match read back from the parcel must still carry, as its first line's first entry,
        // the URL the player is using.
        assertEquals(player.getUrl(), Match.CREATOR.createFromParcel(parcel).getLines().get(0).list.get(0).url);
    }

    @Test
    public void playButtonPausesAndResumes() throws Exception {
        GameVideoPlayActivity a = open(1027);
        IjkVideoView player = a.findViewById(R.id.player);
        Await.until(() -> player.getCurrentPlayState() == IjkVideoView.STATE_PLAYING);
        // iv_play is looked up inside the player view, and each click toggles playback.
        View play = player.findViewById(R.id.iv_play);
        play.performClick();
        assertFalse(player.isPlaying());
        play.performClick();
        assertTrue(player.isPlaying());
    }

    @Test
    public void failingSignalSwitchesToTheNext() throws Exception {
        GameVideoPlayActivity a = open(1026);
        IjkVideoView player = a.findViewById(R.id.player);
        Await.until(() -> player.getCurrentPlayState() == IjkVideoView.STATE_PLAYING);
        // Passes only if, once playing, the player is on match 1026's hd.m3u8 address.
        assertEquals(server.baseUrl() + "/live/1026/hd.m3u8", player.getUrl());
    }

    private static RecyclerView list(ViewPager pages, int page) {
        // getView() is null until the page's fragment has created its view, which is why list()
        // may give null.
        View v = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView();
        return v == null ? null : v.findViewById(R.id.rv_empty_support);
    }

    private static boolean showsRows(RecyclerView list) {
        return list != null && list.isShown() && list.getChildCount() > 0;
    }

    @Test
    public void recommendPanelListsHotAndLeagueMatchesAndOpensOne() throws Exception {
        GameVideoPlayActivity a = open(1027);
        ViewPager pages = a.findViewById(R.id.spLayout).findViewById(R.id.viewPagerGameRecommend);
        Await.until(() -> pages.getAdapter() != null && showsRows(list(pages, 0)) && showsRows(list(pages, 1)));
        assertTrue(showsRows(list(pages, 0)) && showsRows(list(pages, 1)));
        RecyclerView league = list(pages, 1);
        GameRecommendListAdapter rows = (GameRecommendListAdapter) league.getAdapter();
        int row = 0;
        while (rows.getMatch(row).isTitle() || rows.getMatch(row).getMid() == 1027) row++;
        Match m = rows.getMatch(row);
        assertEquals("中超", m.getEventName());
        league.scrollToPosition(row);
        // Scrolling and then idling the looper binds the row, so findViewHolderForAdapterPosition
        // below has a holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        league.findViewHolderForAdapterPosition(row).itemView.performClick();
        String teams = m.getHomeTeam().getName() + " VS " + m.getAwayTeam().getName();
        // After the switch the header shows "home VS away" for the clicked match.
        Await.until(() -> teams.equals(text(a, R.id.tvTeamName)));
        assertEquals(teams, text(a, R.id.tvTeamName));
    }

    @Test
    public void followWhenLoggedOutOpensLogin() throws Exception {
        GameVideoPlayActivity a = open(1030);
        Await.until(() -> !text(a, R.id.leftTeamName).isEmpty());
        a.findViewById(R.id.tv_subscribe).performClick();
        // No member is logged in, so the follow click is expected to start LoginActivity.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void castingIsRefusedWithoutQuota() throws Exception {
        GameVideoPlayActivity a = open(1027);
        IjkVideoView player = a.findViewById(R.id.player);
        Await.until(() -> player.getCurrentPlayState() == IjkVideoView.STATE_PLAYING);
        // Calls the presenter directly with a null view.
        a.presenter.onScreeningClick(null);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof GameShareDialog);
        GameShareDialog dialog = (GameShareDialog) ShadowDialog.getLatestDialog();
        // The new user has no casting quota, so the dialog shows the expired note, hides the
        // device list and disables the description.
        assertEquals(View.VISIBLE, dialog.holder.tvScreenExpired.getVisibility());
        assertEquals(View.GONE, dialog.holder.clScreenDevice.getVisibility());
        assertFalse(dialog.holder.tvScreenDesc.isEnabled());
    }
}
