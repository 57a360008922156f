/*
 * Checks the Mine presenter against a stub server holding one member. The recording view keeps the
 * last member detail, unread count and banner it was given; a null field means that call has not
 * been made yet. Logged in, the three loads are started together and the test waits until all
 * three have answered. Logged out, the presenter must answer at once without asking about a
 * member.
 */
package app.core.main.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.MemberDetail;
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

import app.core.main.mvp.view.MineView;

/** Mine's data: the member with privileges, the unread count, the banner; nothing asked while logged out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MinePresenterTest {
    private StubServer server;
    private final App app = App.getInstance();

    static class View implements MineView {
        MemberDetail detail;
        /**
         * Boxed so that null can mean the count was never shown, which is not the same as a count
         * of 0.
         */
        Integer unread;
        List<Ad> banner;
        public void showUpdateLabel(boolean hasUpdate) { }
        public void showMemberDetail(MemberDetail d) { detail = d; }
        public void showUnreadCount(int count) { unread = count; }
        public void showToast(String message) { }
        public void showBanner(List<Ad> ads) { banner = ads; }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(app, server.baseUrl());
        synchronized (server.store) {
            JsonObject member = new JsonObject();
            member.addProperty("memberID", "1001");
            member.addProperty("nickname", "老球迷");
            server.store.insert("members", member);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void loggedInShowsTheMemberItsPrivilegesAndUnreadMessages() throws Exception {
        SPHelper.saveString(app, "memberID", "1001");
        MinePresenter presenter = new MinePresenter(app.getAppComponent().apiService(), app);
        View view = new View();
        presenter.attachView(view);
        // The three loads run at the same time, so the wait below needs all three fields to be
        // set.
        presenter.loadData();
        presenter.loadMemberDetail();
        presenter.loadMessageCount();
        waitFor(() -> view.detail != null && view.unread != null && view.banner != null);

        assertEquals("老球迷", view.detail.getNickname());
        assertEquals("2099-12-31", view.detail.getScreen_expired_date());
        assertEquals(1, view.detail.getScreen_expired());
        // 3 and the single banner come from data the stub server already holds; setup adds only
        // the member.
        assertEquals(3, (int) view.unread);
        assertEquals(1, view.banner.size());
        // Loading the detail also stores the nickname in preferences under "name".
        assertEquals("老球迷", SPHelper.getString(app, "name"));
        presenter.destroy();
    }

    @Test
    public void loggedOutAsksNothingAboutAMember() {
        MinePresenter presenter = new MinePresenter(app.getAppComponent().apiService(), app);
        View view = new View();
        presenter.attachView(view);
        presenter.loadMemberDetail();
        presenter.loadMessageCount();

        // No member detail is ever shown while logged out.
        assertNull(view.detail);
        // Unboxing a null here would throw, so this also proves the count was reported
        // synchronously as 0.
        assertEquals(0, (int) view.unread);
        presenter.destroy();
    }
}
