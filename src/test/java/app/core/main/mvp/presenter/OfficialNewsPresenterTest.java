/*
 * Tests the official notice list at two levels. First, the presenter on its own with a recording
 * view: loading, item taps that choose a dialog by notice type, and a load-more with nothing left.
 * Then the real activities: a tapped notice in the list runs its arrival action through the main
 * screen, opening a news detail, a web page or the news tab on a given tag. Extra notices are
 * added to the server store before the screens are built, and the main screen must already exist
 * so that its started intents can be read.
 */
package app.core.main.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.OfficialNewsBean;
import com.seldanex.kangeqiu.net.request.InitializeReq;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.activity.MainActivity;
import com.seldanex.kangeqiu.ui.activity.NewsDetailActivity;
import com.seldanex.kangeqiu.ui.activity.OfficialNewsActivity;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu.widget.NoticeImageDialog;
import com.seldanex.kangeqiu.widget.NoticeTextDialog;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.core.util.NewsInstance;
import app.core.common.util.AppDataManager;
import app.core.main.mvp.view.OfficialNewsView;

/**
 * Official notices: newest first from the server; a tap opens the notice by its type, and its
 * arrival is followed as the main screen follows the start-up notices'.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OfficialNewsPresenterTest {
    private StubServer server;

    static class View implements OfficialNewsView {
        BaseAdapter adapter;
        /**
         * Counts hideRefreshing calls, since a load-more with nothing left is seen only as one
         * more call.
         */
        int refreshed;
        public void hideRefreshing() { refreshed++; }
        public void showNews(BaseAdapter a) { adapter = a; }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(App.getInstance(), server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        NewsInstance.getInstance().setType(null); // the news tag to open is process-wide
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void listsTheNoticesAndOpensOneByType() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OfficialNewsPresenter presenter = new OfficialNewsPresenter(App.getInstance().getAppComponent().apiService(), activity);
        View view = new View();
        presenter.attachView(view);
        // Attaching the view starts the load on its own; the first hideRefreshing marks its end.
        waitFor(() -> view.refreshed > 0);

        // The two notices the stub server holds, newest first.
        assertEquals(2, view.adapter.getCount());
        assertEquals("邀请活动", ((OfficialNewsBean) view.adapter.getItem(0)).title);

        // Row 0 is expected to open an image dialog and row 1 a text dialog.
        presenter.onItemClicked(0);
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image instanceof NoticeImageDialog);
        // Dismissed so that the latest dialog after the next tap is the new one.
        image.dismiss();
        presenter.onItemClicked(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeTextDialog);

        // All of it is loaded: loading more asks nothing and ends the spinner.
        int before = view.refreshed;
        presenter.loadMore();
        assertEquals(before + 1, view.refreshed);
        presenter.destroy();
    }

    /**
     * A title built from the time keeps each inserted notice distinct. Null arrival values and
     * urls are stored as JSON nulls, which is how a notice without them is written.
     */
    private void insertNotice(int type, String time, int arrivalType, String arrivalValue, String url) {
        JsonObject notice = new JsonObject();
        notice.addProperty("type", type);
        notice.addProperty("title", "公告" + time);
        notice.addProperty("content", "公告内容");
        notice.addProperty("time", time);
        notice.addProperty("arrival_type", arrivalType);
        notice.addProperty("arrival_value", arrivalValue);
        notice.addProperty("url", url);
        synchronized (server.store) {
            server.store.insert("officialNews", notice);
        }
    }

    /**
     * A ListView has no child rows until it is measured and laid out, so the list is given an
     * exact 1080 by 1920 size first. getChildAt(position) matches the adapter position only
     * because the list has not been scrolled.
     */
    private static void tapRow(ListView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void aTappedNoticeFollowsItsArrivalAsTheMainScreenDoes() throws Exception {
        // With the two notices already held, the list grows to four; the test expects these two at
        // the top, the later time first.
        insertNotice(2, "2026-12-20 10:00:00", 6, "1", null); // image notice → news 1
        insertNotice(1, "2026-12-21 10:00:00", 1, null, "https://www.example.com/notice"); // text notice → web page
        SPHelper.saveBoolean(App.getInstance(), "agreeUserProtocol", true);
        // The main screen is built first; the notice's arrival action is expected to start its
        // activity from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OfficialNewsActivity screen = Robolectric.buildActivity(OfficialNewsActivity.class).setup().get();
        waitFor(() -> screen.newsList.getCount() == 4);

        tapRow(screen.newsList, 1);
        ((NoticeImageDialog) ShadowDialog.getLatestDialog()).holder.image.performClick();
        // Image notice with arrival type 6: tapping the image opens a news detail whose id is the
        // arrival value.
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1", news.getStringExtra("id"));

        tapRow(screen.newsList, 0);
        NoticeTextDialog text = (NoticeTextDialog) ShadowDialog.getLatestDialog();
        // The detail button is visible because this notice has a url.
        assertEquals(android.view.View.VISIBLE, text.holder.btnDetail.getVisibility());
        text.holder.btnDetail.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page gets the notice's url as its "url" extra.
        assertEquals("https://www.example.com/notice", web.getStringExtra("url"));
    }

    @Test
    public void aNewsTagNoticeFromTheListOpensTheNewsTabOnThatTag() throws Exception {
        insertNotice(1, "2026-12-21 10:00:00", 5, "14", null); // text notice → news tag 14 (NBA)
        SPHelper.saveBoolean(App.getInstance(), "agreeUserProtocol", true);
        AppDataManager.getInstance().saveConfig(App.getInstance(), App.getInstance().getAppComponent().apiService()
                .initialize(new InitializeReq("test-device")).blockingFirst().data); // as the splash does
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Selecting the Mine tab and idling the looper creates the Mine fragment's view before it
        // is used.
        main.mNavigationView.setSelectedItemId(R.id.navigation_main_mine);
        shadowOf(Looper.getMainLooper()).idle();
        // The message entry on Mine is expected to start the notice list; its intent is kept and
        // used to build that screen.
        main.mineFragment.getView().findViewById(R.id.ll_mine_message).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        controller.pause().stop().saveInstanceState(new Bundle()); // covered by the list, as on a device
        OfficialNewsActivity screen = Robolectric.buildActivity(OfficialNewsActivity.class, list).setup().get();
        // Three rows: the two notices already held plus the one inserted above.
        waitFor(() -> screen.newsList.getCount() == 3);

        tapRow(screen.newsList, 0);
        ((NoticeTextDialog) ShadowDialog.getLatestDialog()).holder.btnDetail.performClick();
        // Arrival type 5 goes back to the main screen with a new intent rather than opening a
        // detail.
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        screen.finish(); // singleTask: the list above the main screen is cleared
        // The intent is delivered to the paused main screen, which then comes back to the front.
        controller.newIntent(back).restart().resume();
        // The news fragment and its six configured tabs must exist before the tab position can be
        // read.
        waitFor(() -> main.newsFragment.getView() != null
                && ((SlidingTabLayout) main.findViewById(R.id.stl_news_pager)).getTabCount() == 6);
        // Index 5 is the sixth tab, the one expected for tag 14.
        assertEquals(5, ((SlidingTabLayout) main.findViewById(R.id.stl_news_pager)).getCurrentTab());
    }
}
