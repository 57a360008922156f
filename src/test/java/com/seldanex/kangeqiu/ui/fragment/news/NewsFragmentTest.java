/*
 * Robolectric tests of the News tab in a bare AppCompatActivity, against a StubServer. setUp
 * stores what the app would keep from its init reply, namely an H5 URL on the stub server and an
 * AdPositionControl. The first test checks the server's category tabs, the first tab's article
 * list, and that tapping an article opens NewsDetailActivity with its id. The second adds three
 * lottery ads of different arrival types and taps the banner once per ad. It expects an article, a
 * web page and a NewsCustomizeEvent, the event being caught by a Heard subscriber on the default
 * EventBus. Teardown clears the process-wide news tag in NewsInstance.
 */
package com.seldanex.kangeqiu.ui.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.bean.AdPositionControl;
import com.seldanex.kangeqiu.bean.AppH5Url;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.activity.NewsDetailActivity;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu11.R;
import com.stx.xhb.xbanner.XBanner;

import app.common.core.event.NewsCustomizeEvent;
import app.common.core.util.NewsInstance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private StubServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        HttpClient.setBaseUrl(app, server.baseUrl());
        // what the start stores from the init reply
        AppH5Url h5 = new AppH5Url();
        h5.jingCaiH5Url = server.baseUrl() + "/h5/jingcai.html";
        SPHelper.saveObject(app, "appH5", h5);
        // This is the default ad9_status of 1; the lottery-banner test overwrites it with 2 before
        // building its fragment.
        SPHelper.saveObject(app, "adPositionControl", new Gson().fromJson("{\"ad9_status\":1}", AdPositionControl.class));
    }

    @After
    public void tearDown() {
        server.stop();
        // a news-tag banner remembers its tag process-wide, and NewsFragment would open on it
        NewsInstance.getInstance().setType(null);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // This helper does not fail on timeout, and it wraps InterruptedException so the tests
        // need no throws clause. Each round advances the looper clock by 20 ms and then sleeps 10
        // ms for the network threads.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void categoryTabsComeFromTheServerAndAnArticleOpens() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsFragment fragment = new NewsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        SlidingTabLayout tabs = activity.findViewById(R.id.stl_news_pager);
        // There are six tabs, with 推荐 at index 0 and 英超 at index 3.
        waitFor(() -> tabs.getTabCount() == 6);
        assertEquals(6, tabs.getTabCount());
        assertEquals("推荐", tabs.getTitleView(0).getText().toString());
        assertEquals("英超", tabs.getTitleView(3).getText().toString());

        // the first tab lists every tag's news, newest first
        RecyclerView list = activity.findViewById(R.id.rv_news);
        // The first tab lists five articles across all tags, newest first.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, list.getAdapter().getItemCount());
        // The RecyclerView is measured and laid out by hand at 1000×3000, so that
        // findViewByPosition(0) returns a real child.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        TextView first = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_news_title);
        assertEquals("英超第16轮：曼城客场2比1逆转", first.getText().toString());

        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The article's id reaches NewsDetailActivity as the string extra "id".
        assertEquals("101", next.getStringExtra("id"));
    }

    /** What the app's main screen hears from the News tab. */
    public static class Heard {
        /**
         * With the default POSTING thread mode, events are added on the posting thread. A click
         * that posts synchronously has therefore already filled this list when performClick
         * returns.
         */
        final List<NewsCustomizeEvent> events = new ArrayList<>();

        @Subscribe
        public void on(NewsCustomizeEvent event) {
            events.add(event);
        }
    }

    /**
     * Builds one ad row with a fixed image on the stub server and target 0. Only arrival_type and
     * arrival_value vary between rows.
     */
    private JsonObject ad(int arrivalType, String value) {
        JsonObject ad = new JsonObject();
        ad.addProperty("img", server.baseUrl() + "/files/ad_list.png");
        ad.addProperty("target", 0);
        ad.addProperty("arrival_type", arrivalType);
        ad.addProperty("arrival_value", value);
        return ad;
    }

    @Test
    public void theLotteryTabsBannerShowsItsAdsAndRoutesEachByType() {
        SPHelper.saveObject(app, "adPositionControl", new Gson().fromJson("{\"ad9_status\":2}", AdPositionControl.class));
        synchronized (server.store) {
            // The three rows are, in banner order, type 6 with an article id, type 1 with a
            // landing-page URL on the stub server, and type 5 with a tag value.
            server.store.table("lotteryAds").add(ad(6, "101"));
            server.store.table("lotteryAds").add(ad(1, server.baseUrl() + "/xad/landing.html"));
            server.store.table("lotteryAds").add(ad(5, "12"));
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        // The test waits for the lottery tab's list to reach four items before the banner is
        // inspected.
        waitFor(() -> activity.findViewById(R.id.rv) != null && ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount() == 4);
        XBanner banner = activity.findViewById(R.id.banner_header);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The first tap is on child 0 while the first ad shows, and it should open the article
        // "101".
        banner.getChildAt(0).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("id"));

        // After 5 s of looper time the same child 0 is tapped again. The expected target is the
        // second ad's WebViewActivity, which shows the banner having moved on by one ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        banner.getChildAt(0).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Heard heard = new Heard();
        // The subscriber is registered only around the third tap, so the event recorded can only
        // come from that tap.
        EventBus.getDefault().register(heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        banner.getChildAt(0).performClick();
        EventBus.getDefault().unregister(heard);
        // The type-5 ad hands its arrival value "12" to the main screen as a NewsCustomizeEvent
        // instead of starting an activity.
        assertEquals("12", heard.events.get(0).value);
    }
}
