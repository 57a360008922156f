/*
 * Opens MessageShareActivity against a StubServer, waits for the share layout to become visible,
 * and checks that the code image holds a bitmap and that the activity layout is shown. It then
 * passes the friend-share button to the ShareFragment's onClick directly. No member is logged in,
 * so that tap must show a GeneralDialog. Its confirm button must start LoginActivity. Each test
 * starts and stops its own server, and HttpClient is pointed at it before the activity is built.
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.fragment.ShareFragment;
import com.seldanex.kangeqiu.widget.GeneralDialog;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The share page: the QR code of the server's share URL; logged out, sharing offers "keep sharing / go login". */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MessageShareActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(App.getInstance(), server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles the main looper 10 ms and sleeps 10 ms per round until the condition holds or 10
     * seconds pass; it never fails by itself.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void showsTheCodeAndLoggedOutSharingAsksForALogin() throws Exception {
        MessageShareActivity activity = Robolectric.buildActivity(MessageShareActivity.class).setup().get();
        View page = activity.findViewById(R.id.share_layout);
        // The page becomes visible only after the activity's data arrives, so the test polls for
        // it.
        waitFor(() -> page.getVisibility() == View.VISIBLE);

        // The cast fails if the image is not a BitmapDrawable, and assertNotNull checks that a
        // bitmap was actually drawn.
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_share_code)).getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_share_activity).getVisibility());

        // The tap as the binding hands it on (ButterKnife's debouncer is static across tests).
        ShareFragment share = (ShareFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The button view is passed as the tapped view, so onClick picks the same branch a real
        // tap would.
        share.onClick(activity.findViewById(R.id.iv_share_wx_friend));
        // The most recent dialog Robolectric saw; its cast fails if another dialog type showed
        // last.
        GeneralDialog dialog = (GeneralDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // sure is the confirm button held by the dialog's view holder.
        dialog.holder.sure.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
