/*
 * Checks the share presenter against a stub server with member 1001 logged in. Attaching the view
 * starts the load; the test waits for both the share data and the countdown, since they arrive
 * through separate callbacks. It then checks that the share link carries the member's code, that
 * the invite activity is shown and its values parse, and that one share action copies the link to
 * the clipboard and reports success.
 */
package app.core.main.mvp.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.Share;
import com.seldanex.kangeqiu.bean.ShareActivityExchangeBean;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.main.mvp.view.ShareView;

/** The share page: the server's share info with the member's invite code, the invite activity, copy link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SharePresenterTest {
    private StubServer server;
    private final App app = App.getInstance();

    /**
     * Records only what the test checks: the share, the countdown, whether the activity was shown,
     * and every message id in order.
     */
    static class View implements ShareView {
        Share share;
        String countdown;
        boolean activity;
        final List<Integer> messages = new ArrayList<>();
        public void showShare(Share s) { share = s; }
        public void saveShareImage() { }
        public void showError() { }
        public void showMessage(int message) { messages.add(message); }
        public void showLoading() { }
        public void hideLoading() { }
        public void showExchangeItems(List<ShareActivityExchangeBean> list) { }
        public void showActivity(Share s) { activity = true; }
        public void hideActivity() { }
        public void showCountdown(String time) { countdown = time; }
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

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void loadsTheShareWithTheMembersCodeAndCopiesTheLink() throws Exception {
        SPHelper.saveString(app, "memberID", "1001");
        // A real activity is needed because the copy goes through that activity's clipboard
        // service.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharePresenter presenter = new SharePresenter(app.getAppComponent().apiService(), activity);
        View view = new View();
        presenter.attachView(view);
        // The share and the countdown come through separate callbacks, so both must be set before
        // checking.
        waitFor(() -> view.share != null && view.countdown != null);

        // The share url ends with the stored member id as its code parameter.
        assertTrue(view.share.share_url.endsWith("?code=1001"));
        assertEquals(2, view.share.invite_num);
        assertTrue(view.activity);
        // The activity_share text the server sends parses to the pair 3 and 10.
        assertArrayEquals(new int[]{3, 10}, presenter.parseActivityValues(view.share.activity_share));

        // Action 5 is the one this test expects to copy the link.
        presenter.requestShare(5);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must be exactly the share url.
        assertEquals(view.share.share_url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Exactly one message, the copy success string; an error or a second message would fail
        // this.
        assertEquals(List.of(R.string.copy_link_success), view.messages);
        presenter.destroy();
    }
}
