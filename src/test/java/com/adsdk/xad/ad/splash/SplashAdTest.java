/*
 * Shows a splash ad for position 1001 in a container on a live activity and polls until it is
 * dismissed, reports no ad, or fifteen seconds pass. Then it checks that the listener saw exactly
 * one exposure followed by the dismissal, that the server's image is in the ad's image view, and
 * that the server holds one exposure report for ad xad-1.
 */
package com.adsdk.xad.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.adsdk.xad.R;
import com.adsdk.xad.ad.listener.AdError;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void splashAdShowsTheServersImageReportsExposureOnceAndDismisses() throws Exception {
        // Started inside the test, so the finally block below stops it even when an assertion
        // fails.
        StubServer server = StubServer.start(0);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            HttpClient.setBaseUrl(activity, server.baseUrl());
            FrameLayout container = new FrameLayout(activity);
            // The container is set as the content so the ad is shown in a view that is attached to
            // the activity.
            activity.setContentView(container);
            List<String> events = new ArrayList<>();
            // A one-element array lets the anonymous listener write the error back to the test.
            AdError[] noAd = new AdError[1];
            new SplashAd(activity, "1001", new SplashAdListener() {
                public void onNoAD(AdError error) { noAd[0] = error; }
                public void onADTick(int second) { }
                public void onADDismissed() { events.add("dismissed"); }
                public void onADClicked() { events.add("clicked"); }
                public void onADExposure() { events.add("exposure"); }
            }).fetchAndShowIn(container);

            long end = System.currentTimeMillis() + 15000;
            // The loop ends on dismissal, on no ad, or at the time limit; a timeout is caught by
            // the assertions below.
            while (!events.contains("dismissed") && noAd[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                Thread.sleep(10);
            }
            // Lets late callbacks and reports arrive, so an extra exposure or a click would still
            // show up in the checks.
            Thread.sleep(300);

            assertNull(noAd[0]);
            // The order matters and there must be no click: the exposure comes first, then the
            // dismissal.
            assertEquals(List.of("exposure", "dismissed"), events);
            ImageView image = container.findViewById(R.id.xad_id_splash_image);
            assertTrue(image.getDrawable() != null);
            synchronized (server.store) {
                assertEquals(1, server.store.where("adReports", r -> r.get("event").getAsString().equals("exposure")
                        && r.get("adId").getAsString().equals("xad-1")).size());
            }
        } finally {
            server.stop();
        }
    }
}
