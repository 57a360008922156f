/*
 * Drives MainPresenter against a local StubServer and turns every view callback into a string in
 * calls, so each test can assert on the first callback it received. setUp points HttpClient at the
 * server before building the API service, so the presenter's requests reach that server; tearDown
 * stops the server after each test. Results arrive on the main looper, which await keeps running
 * until something is recorded or ten seconds pass.
 */
package com.app.common.contract.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.app.common.contract.view.MainView;
import com.google.gson.JsonObject;
import com.renleria.base.dagger.module.AppModule;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.bean.Upgrade;
import com.seldanex.kangeqiu.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.core.component.AppComponentBuilder;

/** The main screen's server jobs: upgrade check (forced, none, manual) and the unread count. */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {
    private StubServer server;
    private Application app;
    private MainPresenter presenter;
    /**
     * Each view callback appends one entry here. Tests read index 0, so a test that expects a
     * second callback clears the list first.
     */
    private final List<String> calls = new ArrayList<>();

    private final MainView view = new MainView() {
        @Override
        public void showUpgradeDialog(Upgrade upgrade, boolean force) {
            calls.add("upgrade " + upgrade.code + " force=" + force);
        }

        @Override
        public void showNotices() {
            calls.add("notices");
        }

        @Override
        public void showMessage(String data) {
            calls.add("message " + data);
        }

        @Override
        public void updateMessageNotice() {
            // Records the unread count that SPHelper holds under msgUnreadCount, or -1 when
            // nothing was saved. The test therefore checks what the presenter stored, not what it
            // passed to the view.
            calls.add("unread " + SPHelper.getInt(app, "msgUnreadCount", -1));
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, which baseUrl then reports.
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        HttpClient.setBaseUrl(app, server.baseUrl());
        presenter = new MainPresenter(AppComponentBuilder.builder().appModule(new AppModule(app)).build().apiService(), app);
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns as soon as any call is recorded, or after ten seconds without failing. After a
     * timeout, the following calls.get(0) is what fails. Idling the main looper delivers results
     * posted there, and the sleep gives the network threads time to answer.
     */
    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void newerForcedReleaseOpensForcedUpgrade() throws Exception {
        JsonObject release = new JsonObject();
        // A code far above any installed build, so the release counts as newer. The force value
        // "1" is expected to reach the view as force=true.
        release.addProperty("code", 9999999);
        release.addProperty("force", "1");
        release.addProperty("url", "/files/app_release.apk");
        server.store.table("releases").add(release);
        presenter.checkUpgrade(false);
        await();
        assertEquals("upgrade 9999999 force=true", calls.get(0));
    }

    @Test
    public void noNewerReleaseShowsNoticesOrTellsTheUser() throws Exception {
        presenter.checkUpgrade(false);
        await();
        assertEquals("notices", calls.get(0));
        // Without this clear, await would return at once because calls still holds the first
        // entry.
        calls.clear();
        // With true, having no newer release is expected to produce a message instead of the
        // notices.
        presenter.checkUpgrade(true);
        await();
        assertTrue(calls.get(0).startsWith("message "));
    }

    @Test
    public void unreadCountOfTheMemberIsStored() throws Exception {
        // refresh is expected to read the member from this key, and the server to report one
        // unread message for member 1.
        SPHelper.saveString(app, "memberID", "1");
        presenter.refresh();
        await();
        assertEquals("unread 1", calls.get(0));
    }
}
