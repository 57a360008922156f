/*
 * Robolectric tests of the splash screen against a fresh StubServer for each test, with HttpClient
 * pointed at it and the storage and phone permissions granted beforehand. Each test builds
 * SplashActivity, then uses idleUntil to let the ad request and image work finish on their threads
 * while the paused main looper is advanced. It then checks whether MainActivity was started and
 * the splash is finishing. The cases cover a served ad, an ad that leads to a news tag, a disabled
 * ad and a server that is down. Teardown stops the server and clears the news tag held in
 * NewsInstance, because that tag lives for the whole process and would carry into later tests.
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Application;
import android.content.Context;
import android.view.View;


import com.flyco.tablayout.SlidingTabLayout;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu11.R;

import app.common.core.util.NewsInstance;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashActivityTest {
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(context, server.baseUrl());
        // The permissions are granted on the application shadow before any activity is built, so
        // the splash runs with them already held.
        Shadows.shadowOf((Application) context).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
        NewsInstance.getInstance().setType(null); // the news tag to open is process-wide
    }

    /** Runs the main looper while the network and image threads work, until the test holds. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // There are at most 100 rounds, each with 50 ms of wall time for the worker threads and 50
        // ms of looper time, which is about 5 s of each. On timeout it returns quietly and leaves
        // the following assertion to report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static boolean startedMain(SplashActivity activity) {
        // peekNextStartedActivity does not consume the intent, so this check can be polled many
        // times and then asserted. It is true only when the splash is finishing and the next
        // started component is MainActivity.
        return activity.isFinishing() && Shadows.shadowOf(activity).peekNextStartedActivity() != null
                && MainActivity.class.getName().equals(Shadows.shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverAdShowsCountdownAndSkipOpensMain() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> activity.mCountdown.getVisibility() == View.VISIBLE);
        // one second into the countdown: 4,000 ms left reads 5
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("5 跳过", activity.mCountdown.getText().toString());
        // The ad's image path is resolved against the stub server's base URL, which shows that the
        // ad came from the server and not from a default.
        assertEquals(server.baseUrl() + "/files/splash.png", activity.presenter.getAd().img);

        activity.mCountdown.performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debouncer enable clicks again
        assertTrue(startedMain(activity));
        // the countdown's end opens no second main screen
        Shadows.shadowOf(activity).getNextStartedActivity();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adWithANewsTagOpensTheNewsTabOnThatTag() throws Exception {
        // The user-protocol flag is stored as agreed before the screen is built.
        SPHelper.saveBoolean(context, "agreeUserProtocol", true);
        // The seeded first splash ad is edited in place to arrival_type 5 with value "14". A tap
        // on the background should then open the news tab on that tag.
        server.store.table("splashAds").get(0).getAsJsonObject().addProperty("arrival_type", 5);
        server.store.table("splashAds").get(0).getAsJsonObject().addProperty("arrival_value", "14");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> activity.presenter.getAd() != null);
        activity.mBg.performClick();
        assertTrue(startedMain(activity));

        // The intent that the splash started is replayed into a real MainActivity, so whatever the
        // ad passed on reaches the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        // The test waits for all six news tabs; index 5 is the position of tag 14 in the seed.
        idleUntil(() -> main.findViewById(R.id.stl_news_pager) != null
                && ((SlidingTabLayout) main.findViewById(R.id.stl_news_pager)).getTabCount() == 6);
        assertEquals(5, ((SlidingTabLayout) main.findViewById(R.id.stl_news_pager)).getCurrentTab()); // NBA, the seed's tag 14
    }

    @Test
    public void noAdGoesStraightToMain() throws Exception {
        // With the seeded ad disabled, no countdown should be shown and the splash moves straight
        // on.
        server.store.table("splashAds").get(0).getAsJsonObject().addProperty("enabled", false);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> startedMain(activity));
        assertTrue(startedMain(activity));
        assertEquals(View.GONE, activity.mCountdown.getVisibility());
    }

    @Test
    public void serverDownStillStartsMain() throws Exception {
        // The server is stopped before the activity exists, so the ad request fails, and the test
        // expects the splash to start the main screen anyway.
        server.stop();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> startedMain(activity));
        assertTrue(startedMain(activity));
    }
}
