/*
 * Launches the app through the launcher intent in its manifest, with the local StubServer as
 * backend. It then follows the chain of started activities for up to 20 screens. Each screen gets
 * time to load, its visible texts are printed, and once laid out it is drawn to a PNG under
 * target/screens. In paused looper mode nothing posted to the main thread runs until idle advances
 * it, so idle is what lets network replies land before each capture.
 */
package com.seldanex.kangeqiu;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would, against the stand-in server: the launcher activity from the
 * manifest, then every activity it leads to. Prints each with its visible texts and saves
 * target/screens/<Activity>.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port.
        StubServer server = StubServer.start(0);
        try {
            // Must come before the first activity is built, because its requests use the base URL
            // set here.
            HttpClient.setBaseUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
            // What a new user answers to the start's permission request.
            Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, READ_PHONE_STATE);
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Class.forName on the component name builds whichever activity the manifest declares.
            // setup takes it through create, start and resume.
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // The walk ends when a screen starts nothing, or after 20 screens even if activities
            // keep starting one another.
            for (int step = 0; step < 20 && activity != null; step++) {
                idle(2);
                show(activity);
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                // A screen may start the next one only after some delay, so it gets up to ten more
                // seconds before the walk ends.
                for (int wait = 0; next == null && wait < 10; wait++) {
                    idle(1);
                    next = Shadows.shadowOf(activity).getNextStartedActivity();
                }
                // Only the first intent started by this activity is followed.
                activity = next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper and the network threads run for about that many seconds. */
    static void idle(int seconds) throws InterruptedException {
        // Ten rounds per second: each round sleeps 100 ms so background threads progress, then
        // advances the main looper by 100 ms to run what they posted. idle(2) is therefore 20
        // rounds.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(activity.getClass().getSimpleName() + ": " + texts);
        // A decor view that is not yet measured has width 0 and cannot back a bitmap, so for it
        // only the texts are printed.
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Creates target/screens on the first save. A later screen of the same activity class
        // overwrites its file.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with all its children, so only what a
        // user would see is listed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are left out. Buttons and edit fields are TextViews too and are
        // included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Goes depth-first, so texts come out in view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
