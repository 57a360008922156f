/*
 * Sends broadcasts built like JPush's intents to the app's own package and checks what the
 * manifest's receiver does with them. Opening a notification starts the match page or
 * MainActivity. A received notification shows a CustomNotificationWindow over the resumed screen.
 * A custom message posts a CustomMessageEvent and refreshes the unread count. Each test starts a
 * StubServer and points HttpClient at it before any screen is built, so every request goes there,
 * and tearDown stops it. The looper is paused, so push idles the main looper itself to let the
 * receiver run before the assertions read its effects.
 */
package com.seldanex.kangeqiu.pushService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.Await;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.activity.MainActivity;
import com.seldanex.kangeqiu.widget.CustomNotificationWindow;

import app.main.core.event.CustomMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** JPush broadcasts, sent as JPush sends them, reaching the manifest's CustomReceiver. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomReceiverTest {
    private StubServer server;
    /**
     * The Robolectric application: broadcasts are sent through it, and started activities and the
     * latest popup window are read back from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Started with 0 rather than a fixed port; the address the app uses is read back from the
        // server through baseUrl.
        server = StubServer.start(0);
        HttpClient.setBaseUrl(app, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the intent as the test models JPush's. The action gets the cn.jpush.android.intent
     * prefix, and package and category are set to the app's package so delivery stays inside this
     * app. The notification id is 7, and the text goes under MESSAGE for MESSAGE_RECEIVED but
     * under ALERT for notification actions. For example, push("NOTIFICATION_OPENED", "a", "{}")
     * sends action cn.jpush.android.intent.NOTIFICATION_OPENED with ALERT "a".
     */
    private void push(String action, String alert, String extra) {
        Intent intent = new Intent("cn.jpush.android.intent." + action).setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra(action.equals("MESSAGE_RECEIVED") ? "cn.jpush.android.MESSAGE" : "cn.jpush.android.ALERT", alert)
                .putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        // In paused looper mode the broadcast is only handled once the main looper runs, so
        // without this idle the assertions would find no started activity or window.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void openedWithMatchIdStartsTheMatchPage() {
        // Reads a real match id from the server's matches table, so the extra names a match the
        // server knows.
        int mid = server.store.table("matches").get(0).getAsJsonObject().get("mid").getAsInt();
        push("NOTIFICATION_OPENED", "比赛开始", "{\"mid\":" + mid + "}");
        // Pops the earliest intent started on the application, which here is the one the receiver
        // started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GameVideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(mid, started.getIntExtra("matchId", 0));
        // started from the receiver, not from an activity: Android needs a new task
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void openedWithoutMatchIdStartsMain() {
        // The extra carries no mid, so the receiver has no match to open and falls back to the
        // main screen.
        push("NOTIFICATION_OPENED", "公告", "{\"url\":\"x\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void receivedShowsTheInAppWindowOverTheResumedScreen() {
        SPHelper.saveBoolean(app, "agreeUserProtocol", true);
        // setup() takes MainActivity through to resumed, so it is the screen the receiver finds
        // and shows its window over.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        push("NOTIFICATION_RECEIVED", "主队进球了", "{\"mid\":1001}");
        // The latest popup shown anywhere in the app; the checks below prove that it is the
        // notification window, that it is showing, that it is attached to this screen and that it
        // carries the alert text.
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        assertTrue(window instanceof CustomNotificationWindow && window.isShowing());
        assertSame(screen, ((CustomNotificationWindow) window).activity);
        assertEquals("主队进球了", ((CustomNotificationWindow) window).mTvContent.getText().toString());
    }

    @Test
    public void aCustomMessageRefreshesTheMainScreensUnreadCount() throws Exception {
        SPHelper.saveBoolean(app, "agreeUserProtocol", true);
        // The member id saved here matches the member_id of the message inserted below, so the new
        // message is counted for this user.
        SPHelper.saveString(app, "memberID", "1001");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity fetches the unread count off the main thread, and -1 is only the
        // missing-value default. Waiting for a count of 0 or more makes before hold the server's
        // count.
        Await.until(() -> SPHelper.getInt(app, "msgUnreadCount", -1) >= 0);
        int before = SPHelper.getInt(app, "msgUnreadCount", -1);

        JsonObject message = new JsonObject();
        message.addProperty("member_id", "1001");
        message.addProperty("type", 1);
        message.addProperty("message_record_status", 1);
        message.addProperty("time", "2026-12-20 09:00:00");
        message.addProperty("title", "新消息");
        // The store is locked for the insert because the server reads it on its own threads while
        // the test writes.
        synchronized (server.store) {
            server.store.insert("memberMessages", message);
        }
        // The subscriber is registered only around push. push idles the main looper, so the event
        // posted while the broadcast is handled is caught before unregister.
        Received received = new Received();
        EventBus.getDefault().register(received);
        push("MESSAGE_RECEIVED", "新消息", "{\"type\":1}");
        EventBus.getDefault().unregister(received);
        // The refreshed count comes back from the server asynchronously, so the test polls until
        // exactly one more unread message is stored.
        Await.until(() -> SPHelper.getInt(app, "msgUnreadCount", -1) == before + 1);

        // The badge shows the new count as text: a before of 3 must show "4".
        assertEquals(String.valueOf(before + 1), screen.tvMsgCount.getText().toString());
        // the event carries the message and its extra data
        assertEquals("新消息", received.event.title);
        assertEquals("{\"type\":1}", received.event.extra);
    }

    public static class Received {
        CustomMessageEvent event;

        @Subscribe
        public void on(CustomMessageEvent event) {
            this.event = event;
        }
    }
}
