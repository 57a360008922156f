/*
 * Robolectric tests of the Mine tab hosted in TestActivity, against a StubServer seeded with
 * member 1001. A memberID saved in SPHelper makes the tab fetch that member and show the nickname
 * and privilege date. An unknown id surfaces the server's error as a toast. With no id, tapping
 * the privilege card starts LoginActivity. The last test follows Mine to Settings to About and
 * checks the site and emails from the init config, plus the copy-to-clipboard tap.
 */
package com.seldanex.kangeqiu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.net.request.InitializeReq;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.activity.AboutActivity;
import com.seldanex.kangeqiu.ui.activity.LoginActivity;
import com.seldanex.kangeqiu.ui.activity.SettingActivity;
import com.seldanex.kangeqiu.ui.activity.TestActivity;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.common.util.AppDataManager;

/** The Mine tab: the member's name and a privilege card's date; logged out, a card leads to login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MineFragmentTest {
    private StubServer server;
    private final App app = App.getInstance();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(app, server.baseUrl());
        // The store is locked while the member row is added, as NewsFragmentTest also does when it
        // adds rows.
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
        // This helper does not fail on timeout: after 10 s it returns, and the assertion that
        // follows reports the failure. Each round advances the looper clock by 10 ms, so delayed
        // tasks run too.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The tab in a BaseActivity host (MainActivity hosts it in the app). */
    private MineFragment show() {
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    @Test
    public void loggedInShowsTheMembersNameAndPrivilegeDate() throws Exception {
        // The saved id matches the member row inserted in setUp.
        SPHelper.saveString(app, "memberID", "1001");
        MineFragment mine = show();
        TextView date = mine.getView().findViewById(R.id.tv_projection_aging);
        // The expected text is built from the same format resource, so the check does not depend
        // on the resource's wording.
        String expected = app.getString(R.string.format_valid_until, "2099-12-31");
        // contentEquals is used because getText returns a CharSequence.
        waitFor(() -> expected.contentEquals(date.getText()));

        assertEquals("老球迷", ((TextView) mine.getView().findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(expected, date.getText().toString());
    }

    @Test
    public void anUnknownMembersDetailErrorShowsAsAToast() throws Exception {
        // No member row has id "404", so the detail request gets the server's error, which is
        // shown as the toast text.
        SPHelper.saveString(app, "memberID", "404");
        show();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("会员不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutTheCardOpensLogin() {
        MineFragment mine = show();
        // Without a saved memberID, the date line shows the un_projection_remarks text.
        assertEquals(app.getString(R.string.un_projection_remarks),
                ((TextView) mine.getView().findViewById(R.id.tv_projection_aging)).getText().toString());

        // The tap as the binding hands it on, past the double-click interval (ButterKnife's debouncer and
        // UIHelper's last tap are static across tests).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        mine.onClick(mine.getView().findViewById(R.id.iv_projection_bg));

        // The started intent is read from the application shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsAboutShowsTheServersSiteAndEmailsAndATapCopiesThem() {
        // what the splash stores: the init call's config
        AppDataManager.getInstance().saveConfig(app, app.getAppComponent().apiService()
                .initialize(new InitializeReq("test-device")).blockingFirst().data);
        MineFragment mine = show();
        // Two seconds of looper time clear the click debouncing before onClick, for the same
        // reason as in the logged-out test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        mine.onClick(mine.getView().findViewById(R.id.ll_mine_setting));
        // Each screen is built from the intent the previous one started, in the order Mine,
        // Settings, About.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.tv_setting_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // The expected values are read back from the server's own config object, not repeated as
        // literals.
        JsonObject config = server.store.object("config");
        assertEquals(config.get("siteUrl").getAsString(), about.mWebTv.getText().toString());
        String contact = about.mContactTv.getText().toString();
        assertTrue(contact.contains(config.get("serviceEmail").getAsString()));
        assertTrue(contact.contains(config.get("businessEmail").getAsString()));
        about.mContactTv.performClick();
        // Idling runs any copy work posted by the tap before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(contact, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }
}
