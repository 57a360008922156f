/*
 * Robolectric test of the Data tab as a whole. setUp makes a real initialize call to the
 * StubServer and saves its data with AppDataManager, so the tab can read the server's data tags
 * when it is created. The test selects the football pager, waits for its tag titles, and then
 * waits for the first tag's standings inside the ViewPager. It reuses
 * GameDataContainerFragmentTest's Host activity and waitFor.
 */
package com.seldanex.kangeqiu.ui.fragment;

import static com.seldanex.kangeqiu.ui.fragment.GameDataContainerFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.net.request.InitializeReq;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu11.R;

import app.core.common.util.AppDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Data tab: football and basketball pagers of the server's data tags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, sdk = 35)
public class GameDataFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
        // what the start screen keeps from the init call: the tags among it
        AppDataManager.getInstance().saveConfig(RuntimeEnvironment.getApplication(),
                App.getInstance().getAppComponent().apiService().initialize(new InitializeReq("test-device")).blockingFirst().data);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void footballTabShowsTheDataTagsAndTheirStandings() throws Exception {
        GameDataContainerFragmentTest.Host host = Robolectric.buildActivity(GameDataContainerFragmentTest.Host.class).setup().get();
        GameDataFragment tab = GameDataFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // onClick is called directly with the football button. The football pager's view is
        // created afterwards, hence the wait on the next line.
        tab.onClick(tab.mFootball);
        waitFor(() -> tab.footballPager.getView() != null);
        SlidingTabLayout tags = tab.footballPager.getView().findViewById(R.id.stl_game_pager);
        // The server defines two football data tags, in the order 英超 then 欧冠.
        waitFor(() -> tags.getTabCount() == 2);
        assertEquals("英超", tags.getTitleView(0).getText().toString());
        assertEquals("欧冠", tags.getTitleView(1).getText().toString());

        ViewPager pager = tab.footballPager.getView().findViewById(R.id.vp_game_pager);
        // hasAnyPagerReady and a child in the ViewPager are both needed before the first page's
        // RecyclerView can be looked up.
        waitFor(() -> tab.hasAnyPagerReady() && pager.getChildCount() > 0);
        RecyclerView standings = pager.getChildAt(0).findViewById(R.id.rv_empty_support);
        waitFor(() -> standings.getAdapter() != null && standings.getChildCount() > 0);
        TextView first = standings.getChildAt(0).findViewById(R.id.tv_item_data_points_league_name);
        assertEquals("阿森纳", first.getText().toString());
        // Once tags and standings have loaded, the empty layout must not be showing.
        assertTrue(tab.mLayoutEmpty.getVisibility() != android.view.View.VISIBLE);
    }
}
