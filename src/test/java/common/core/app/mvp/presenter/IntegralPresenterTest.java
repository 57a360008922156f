/*
 * Runs the points-page presenter under Robolectric against a local StubServer and checks what it
 * hands to a recording view. Each test starts a fresh server and points HttpClient's base URL at
 * it before the presenter is built, and the server is stopped after each test. A test attaches the
 * View double, polls with waitFor until the expected callbacks have arrived, then asserts on the
 * recorded fields and destroys the presenter.
 */
package common.core.app.mvp.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.adapter.ShareDetailAdapter;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.ShareActivityExchangeBean;
import com.seldanex.kangeqiu.bean.ShareMyDataBean;
import com.seldanex.kangeqiu.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import common.core.app.mvp.contract.IntegralView;

/** The points page's data: invite count, points total, activity thresholds and the invited list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class IntegralPresenterTest {
    private StubServer server;
    private final App app = App.getInstance();

    /**
     * Records only what the assertions read; the refresh and load-more methods are left empty
     * because no test checks them.
     */
    static class View implements IntegralView {
        ShareMyDataBean data;
        boolean activityHidden;
        String countdown;
        ShareDetailAdapter adapter;
        List<ShareActivityExchangeBean> items;
        public void setRefreshEnabled(boolean enable) { }
        public void setLoadMoreEnabled(boolean enable) { }
        public void hideRefreshing() { }
        public void showShareData(ShareMyDataBean bean) { data = bean; }
        public void hideActivityViews() { activityHidden = true; }
        public void showExchangeItems(List<ShareActivityExchangeBean> list) { items = list; }
        public void setCountdownText(String text) { countdown = text; }
        public void setDetailAdapter(ShareDetailAdapter a) { adapter = a; }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(app, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 10 seconds and returns silently on timeout, so a callback that never comes
     * shows up as a failed assertion afterwards rather than here. Each round advances the main
     * looper's clock by 10 ms so callbacks posted there run, then sleeps 10 ms of real time for
     * work on other threads.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void showsTheMembersInviteCountTotalAndInvitedMembers() throws Exception {
        // The second test saves no member ID and expects a refusal, so this saved ID is what this
        // test's successful load depends on.
        SPHelper.saveString(app, "memberID", "1001");
        IntegralPresenter presenter = new IntegralPresenter(app.getAppComponent().apiService(), app);
        View view = new View();
        presenter.attachView(view);
        // The adapter is read only once data is non-null, so by then setDetailAdapter must already
        // have been called or the lambda throws.
        waitFor(() -> view.data != null && view.adapter.getItemCount() == 2);

        assertEquals(2, view.data.invite_num);
        assertEquals(20, view.data.grand_total);
        assertArrayEquals(new int[]{3, 10}, presenter.getProgressValues(view.data.activity_share));
        assertEquals(2, view.items.size());
        assertTrue(view.countdown.contains("天"));
        assertEquals("新用户B", view.adapter.items.get(0).nickname);
        presenter.destroy();
    }

    @Test
    public void withoutALoginTheServerRefusesAndTheActivityIsHidden() throws Exception {
        IntegralPresenter presenter = new IntegralPresenter(app.getAppComponent().apiService(), app);
        View view = new View();
        presenter.attachView(view);
        // Waits on hideActivityViews rather than on data, because data stays null when the request
        // is refused; the adapter is still expected to be set, just empty.
        waitFor(() -> view.activityHidden);

        assertTrue(view.activityHidden);
        assertNull(view.data);
        assertEquals(0, view.adapter.getItemCount());
        presenter.destroy();
    }
}
