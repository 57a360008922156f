/*
 * Tests the custom ad loader against a stub server for two ad positions. A position with ads must
 * return only its served ad, with an image url on the server, and must record one exposure and one
 * click report when those events are sent. A position without ads must end with the no-ad error.
 * Results come back through the listener fields, which the tests poll.
 */
package com.adsdk.xad.ad.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adsdk.xad.ad.listener.AdError;
import com.adsdk.xad.model.CustomAdData;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CustomAdTest {
    private StubServer server;
    private Activity activity;
    /**
     * Only one of these two fields is expected to be set after a load: the served ads or the no-ad
     * error.
     */
    private List<CustomAdData> loaded;
    private AdError noAd;

    private final CustomAdLoadListener listener = new CustomAdLoadListener() {
        @Override
        public void onADLoaded(List<CustomAdData> list) {
            loaded = list;
        }

        @Override
        public void onNoAD(AdError adError) {
            noAd = adError;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpClient.setBaseUrl(activity, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to ten seconds, running the main looper's queued work each round. It runs the
     * looper once more at the end so callbacks posted just before the condition came true are
     * still delivered.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the server's report records for one event about ad xad-2 at position 2001; the store
     * is locked while read.
     */
    private long reports(String event) {
        synchronized (server.store) {
            return server.store.where("adReports", r -> r.get("event").getAsString().equals(event)
                    && r.get("adId").getAsString().equals("xad-2") && r.get("posId").getAsString().equals("2001")).size();
        }
    }

    @Test
    public void positionAdsLoadAndExposureAndClickAreReportedOnce() throws Exception {
        // Three are asked for but only one is expected back.
        new CustomAd(activity, "2001", listener).loadAd(3);
        await(() -> loaded != null || noAd != null);

        assertNull(noAd);
        assertEquals(1, loaded.size()); // the position's disabled ad is not served
        CustomAdData data = loaded.get(0);
        assertEquals("xad-2", data.getAdId());
        // The image url is built from the stub server's base URL.
        assertEquals(server.baseUrl() + "/files/xad/banner.png", data.getImageUrl());

        data.adExposure(activity);
        data.adClick(activity);
        await(() -> reports("exposure") + reports("click") >= 2);
        // The extra wait lets any duplicate report reach the server before the counts are checked
        // for exactly one.
        Thread.sleep(200);
        assertEquals(1, reports("exposure"));
        assertEquals(1, reports("click"));
    }

    @Test
    public void positionWithoutAdsGivesNoAd() throws Exception {
        new CustomAd(activity, "2003", listener).loadAd(1);
        await(() -> loaded != null || noAd != null);

        assertNull(loaded);
        // 1002 is the error code for a position that has no ads.
        assertEquals(1002, noAd.getErrorCode());
    }
}
