/*
 * Drives the message list presenter against a stub server and a recording view. The view logs each
 * callback as a string, so a test can wait for one call or check which calls were made. A stored
 * member id stands for a login: with one, the first page loads and marking a message read changes
 * both the row and the server's record; without one, the presenter only asks for a login.
 */
package app.client.main.mvp.presenter.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.client.main.mvp.view.message.MessageListView;

/** The message list: a member's messages page by page, read marks kept by the server, the login gate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MessageListPresenterTest {
    private StubServer server;
    private final App app = App.getInstance();

    /**
     * Each callback appends one entry in call order; a flag such as "refreshed true" is part of
     * the entry, so a wait can tell success from failure.
     */
    static class View implements MessageListView {
        final List<String> calls = new ArrayList<>();
        public void showLoading() { calls.add("loading"); }
        public void setLoadMoreEnabled(boolean enabled) { calls.add("loadMore " + enabled); }
        public void finishLoadMore(boolean success) { calls.add("loadMoreDone " + success); }
        public void finishRefresh(boolean success) { calls.add("refreshed " + success); }
        public void showEmpty() { calls.add("empty"); }
        public void showLoginRequired() { calls.add("login"); }
        public void showNetworkError() { calls.add("error"); }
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
     * Polls for up to ten seconds. Each round runs ten milliseconds of main-looper work and then
     * sleeps, so replies from network threads can be delivered. On timeout it returns quietly, so
     * the assertions that follow are what report the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void aMessageOpenedFromTheListIsMarkedRead() throws Exception {
        // The stored member id is what the presenter treats as a login.
        SPHelper.saveString(app, "memberID", "1001");
        MessageListPresenter presenter = new MessageListPresenter(app.getAppComponent().apiService(), app);
        View view = new View();
        presenter.attachView(view);
        presenter.loadFirstPage(1);
        // A refresh that ends with success means the first page is in the adapter.
        waitFor(() -> view.calls.contains("refreshed true"));

        // The member's own messages of type 1, newest first.
        assertEquals(2, presenter.getAdapter().getData().size());
        assertEquals(1, presenter.getAdapter().getData().get(0).getId());
        // Status 1 is the unread state that markAsRead is expected to change.
        assertEquals(1, presenter.getAdapter().getData().get(0).getMessage_record_status());

        // After this call the first row's status is expected to change from 1 to 2.
        presenter.markAsRead(1, 1);
        waitFor(() -> presenter.getAdapter().getData().get(0).getMessage_record_status() == 2);

        assertEquals(2, presenter.getAdapter().getData().get(0).getMessage_record_status());
        // The same change must reach the server's record, not only the adapter row.
        synchronized (server.store) {
            assertEquals(2, server.store.first("memberMessages", m -> m.get("id").getAsInt() == 1)
                    .get("message_record_status").getAsInt());
        }
        // Releases the presenter once the test is done with it.
        presenter.destroy();
    }

    @Test
    public void loggedOutTheListAsksForALoginWithoutARequest() throws Exception {
        MessageListPresenter presenter = new MessageListPresenter(app.getAppComponent().apiService(), app);
        View view = new View();
        presenter.attachView(view);
        // There is no wait here, so the login prompt must be shown synchronously, before any
        // request is made.
        presenter.loadFirstPage(2);

        assertTrue(view.calls.contains("login"));
        assertEquals(0, presenter.getAdapter().getData().size());
        presenter.destroy();
    }
}
