package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.base.App;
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
import java.util.function.BooleanSupplier;

/** The points page shows the member's invite count and points total. */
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
        waitFor(() -> "2".contentEquals(count.getText()));

        assertEquals("2", count.getText().toString());
        assertEquals("20", ((TextView) activity.findViewById(R.id.tv_share_total_amount)).getText().toString());
    }
}
