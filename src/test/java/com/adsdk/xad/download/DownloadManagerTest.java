/*
 * Follows a download ad from load to installer against a stub server. After the SDK is
 * initialized, a custom ad for position 2001 is loaded and its download operation is clicked. The
 * test waits for the file and for the server's finish and install-start reports. It then compares
 * the file byte for byte with what the server serves, counts the reports, and checks the download
 * task's state, the installer intent and the ad info kept under the package name.
 */
package com.adsdk.xad.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.adsdk.xad.XAdManager;
import com.adsdk.xad.ad.custom.CustomAd;
import com.adsdk.xad.ad.custom.CustomAdLoadListener;
import com.adsdk.xad.ad.listener.AdError;
import com.adsdk.xad.model.CustomAdData;
import com.adsdk.xad.model.Operation;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Set inside the test rather than in a setup method; tearDown stops it.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int reports(String event) {
        synchronized (server.store) {
            return server.store.where("adReports", r -> r.get("event").getAsString().equals(event)).size();
        }
    }

    @Test
    public void downloadAdWritesTheApkReportsDoneAndOpensTheInstaller() throws Exception {
        server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        HttpClient.setBaseUrl(app, server.baseUrl());
        // The SDK is initialized before any ad is loaded.
        XAdManager.initSDK(app, "media-1", "secret-1", "", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        List<CustomAdData> loaded = new ArrayList<>();
        new CustomAd(activity, "2001", new CustomAdLoadListener() {
            @Override
            public void onADLoaded(List<CustomAdData> list) {
                loaded.addAll(list);
            }

            @Override
            public void onNoAD(AdError adError) {
            }
        }).loadAd(1);
        await(() -> !loaded.isEmpty());
        CustomAdData data = loaded.get(0);
        // The served ad must carry a download operation for the click below to start a download.
        assertEquals(Operation.TYPE_DOWNLOAD, data.getOperation().getType());

        File[] finished = new File[1];
        // Only the finish callback is overridden; it hands back the written file.
        data.getOperation().handleClick(activity, data.adInfo, new DownloadListener() {
            @Override
            public void onFinish(DownloadTask task, File file) {
                finished[0] = file;
            }
        });
        // The wait covers the file and both server reports, since they can arrive in any order.
        await(() -> finished[0] != null && reports("downloadFinish") > 0 && reports("installStart") > 0);

        assertNotNull(finished[0]);
        byte[] served;
        // The same file is fetched straight from the server to get the exact expected bytes.
        try (InputStream in = new URL(server.baseUrl() + "/files/xad/app.apk").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(finished[0].toPath()));
        // One start and one finish report show the click began a single download.
        assertEquals(1, reports("downloadStart"));
        assertEquals(1, reports("downloadFinish"));
        // The manager keeps the task after it ends, in the finished state.
        assertEquals(DownloadTask.FINISH, DownloadManager.getInstance().getAllTasks().get(0).status);
        // The installer is started from the application, so it is read from the application's
        // shadow.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The ad info is kept under the downloaded app's package name.
        assertTrue(DownloadManager.getInstance().getAdInfo("com.example.sportsgame") != null);
    }
}
