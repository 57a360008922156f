/*
 * Tests MessageListActivity in Robolectric against a StubServer, checking both the screen and the
 * server's in-memory store. Each test builds the activity from an intent with message_title and
 * message_type 1. One clicks a row and waits for the store to mark the message read. One seeds 23
 * messages and drags the refresh layout to load the second page. One saves no member id and checks
 * the login hint and button. status reads a message's record status under the store's lock,
 * because the server answers on its own threads.
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.Pull;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The message list: a message opened from it is marked read on the server; pulling up loads the
 * next page; logged out it asks for a login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MessageListActivityTest {
    private StubServer server;
    /**
     * The App singleton, used both to save preferences and to build intents.
     */
    private final App app = App.getInstance();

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
     * Polls the condition, idling the main looper 10 ms and sleeping 10 ms per round, for at most
     * 10 seconds; it never fails, so the next assertion reports a timeout.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Returns message_record_status of the first memberMessages row whose id matches. It holds the
     * store's lock because the server thread writes that field while the test reads it.
     */
    private int status(int id) {
        synchronized (server.store) {
            return server.store.first("memberMessages", m -> m.get("id").getAsInt() == id).get("message_record_status").getAsInt();
        }
    }

    @Test
    public void aMessageOpenedFromTheListIsMarkedRead() throws Exception {
        SPHelper.saveString(app, "memberID", "1001");
        Intent intent = new Intent(app, MessageListActivity.class).putExtra("message_title", "消息").putExtra("message_type", 1);
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_empty_support);
        // The list fills only after the server's reply is posted to the main looper, so the test
        // waits for both rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measured and laid out by hand so position 0 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Message 1 starts with status 1 in the store; the click below must turn it to 2.
        assertEquals(1, status(1));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The read request goes out on a network thread, so the store is polled until the status
        // changes.
        waitFor(() -> status(1) == 2);

        assertEquals(2, status(1));
        // Its arrival type 3 opens the news it names.
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingUpAfterAFullPageLoadsTheRest() throws Exception {
        // Rows are inserted under the store's lock before the activity starts. All 23 belong to
        // member 1003, have type 1 and status 2, and get distinct titles and times from the loop
        // index.
        synchronized (server.store) {
            for (int i = 1; i <= 23; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("member_id", "1003");
                m.addProperty("type", 1);
                m.addProperty("content_type", 1);
                m.addProperty("message_record_status", 2);
                m.addProperty("time", String.format("2026-11-%02d 09:00:00", i));
                m.addProperty("title", "通知" + i);
                server.store.insert("memberMessages", m);
            }
        }
        // This member has only the 23 seeded rows, so the page counts below depend on nothing
        // else.
        SPHelper.saveString(app, "memberID", "1003");
        Intent intent = new Intent(app, MessageListActivity.class).putExtra("message_title", "消息").putExtra("message_type", 1);
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_empty_support);
        // The first page stops at 20 of the 23, leaving 3 for the next request.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(20, list.getAdapter().getItemCount());

        // A negative drag moves the refresh layout upward, the load-more gesture; 20 + 3 = 23 rows
        // afterwards.
        Pull.drag(activity.findViewById(R.id.refresh_layout), -600);
        waitFor(() -> list.getAdapter().getItemCount() == 23);

        assertEquals(23, list.getAdapter().getItemCount());
    }

    @Test
    public void loggedOutItShowsTheHintAndGoLoginOpensLogin() {
        // No member id is saved in this test, so the screen starts logged out.
        Intent intent = new Intent(app, MessageListActivity.class).putExtra("message_title", "消息").putExtra("message_type", 1);
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();

        assertEquals(app.getString(R.string.tips_login), ((TextView) activity.findViewById(R.id.tv_rv_support)).getText().toString());
        View login = activity.findViewById(R.id.bt_to_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        // The started login intent is recorded at once, so no looper idling is needed before
        // reading it.
        login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
