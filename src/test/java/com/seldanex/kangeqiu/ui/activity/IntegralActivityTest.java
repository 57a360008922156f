/*
 * Runs IntegralActivity under App with HttpClient pointed at a fresh StubServer. The tests save
 * memberID 1001 through SPHelper and seed or empty the server's share tables, then wait with
 * waitFor until view text or the adapter's count shows the reply. The second test drags the
 * refresh layout with Pull to load a further page, then refreshes back to the first one.
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.adapter.ShareDetailAdapter;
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

/** The points page shows the member's invite count and points total; its list pulls both ways. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class IntegralActivityTest {
    private StubServer server;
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
     * Polls until done or 10 s of wall-clock time have passed, advancing the main looper 10 ms and
     * sleeping 10 ms each round. It returns silently on timeout, so the assertion after it reports
     * the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void showsTheInviteCount() throws Exception {
        SPHelper.saveString(app, "memberID", "1001");
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.tv_integral_amount);
        // The invite count and the points total for member 1001 both come from the server's reply.
        waitFor(() -> "2".contentEquals(count.getText()));

        assertEquals("2", count.getText().toString());
        assertEquals("20", ((TextView) activity.findViewById(R.id.tv_share_total_amount)).getText().toString());

        // with no invite activity running, the points total still shows
        synchronized (server.store) {
            // The table is emptied in place, one element at a time, while holding the store's
            // lock; a fresh activity then loads with no invite activity present.
            JsonArray activities = server.store.table("shareActivities");
            while (activities.size() > 0) activities.remove(0);
        }
        TextView total = Robolectric.buildActivity(IntegralActivity.class).setup().get().findViewById(R.id.tv_share_total_amount);
        waitFor(() -> "20".contentEquals(total.getText()));
        assertEquals("20", total.getText().toString());
    }

    /**
     * Adds an invite for member 1001 worth 10 points.
     */
    private void invite(String nickname, String createdAt) {
        JsonObject invite = new JsonObject();
        invite.addProperty("inviter", "1001");
        invite.addProperty("nickname", nickname);
        invite.addProperty("avatar", "");
        invite.addProperty("created_at", createdAt);
        invite.addProperty("points", 10);
        synchronized (server.store) {
            server.store.insert("shareInvites", invite);
        }
    }

    @Test
    public void afterAPullUpAPullDownStillRefreshes() throws Exception {
        for (int i = 1; i <= 19; i++) {
            invite("新用户" + i, String.format("2026-11-%02d 10:00:00", i));
        }
        SPHelper.saveString(app, "memberID", "1001");
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // The waits imply a first page of 20 rows, and 21 rows in all once the pull-up below has
        // loaded the rest.
        waitFor(() -> activity.mDetailList.getAdapter().getItemCount() == 20);

        // A negative dy drags upward. Pull lays the layout out tall enough that the short list
        // sits at its bottom end.
        Pull.drag(activity.mLayoutRefresh, -600);
        waitFor(() -> activity.mDetailList.getAdapter().getItemCount() == 21);
        assertEquals(21, activity.mDetailList.getAdapter().getItemCount());

        // The added invite is newer than all the others, so only a real reload of the first page
        // can put it at index 0.
        invite("新用户C", "2026-12-20 10:00:00");
        Pull.drag(activity.mLayoutRefresh, 600);
        ShareDetailAdapter adapter = (ShareDetailAdapter) activity.mDetailList.getAdapter();
        waitFor(() -> "新用户C".equals(adapter.items.get(0).nickname));
        assertEquals("新用户C", adapter.items.get(0).nickname); // the first page again, newest first
    }
}
