/*
 * Starts ShareGameActivity for match 1015 against a StubServer and waits for the stage label to
 * show a dash. It then checks that the label holds the exact 1-1 score text, spacing included.
 * HttpClient is pointed at the server in setUp, before the activity is built, so its request goes
 * to the local server, and the server is stopped after each test.
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.Await;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The match poster against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShareGameActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void posterShowsTheMatchScore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as the live page's share starts it: match 1015 ended 1-1
        Intent intent = new Intent(app, ShareGameActivity.class).putExtra("matchId", 1015).putExtra("matchName", "中超");
        ShareGameActivity a = Robolectric.buildActivity(ShareGameActivity.class, intent).setup().get();
        TextView score = a.findViewById(R.id.tv_item_game_stage);
        // Polls for a dash before comparing the full text, since the label is filled only after
        // the server's reply.
        Await.until(() -> score.getText().toString().contains("-"));
        // Three spaces on each side of the dash, so any change in that spacing fails here.
        assertEquals("1   -   1", score.getText().toString());
    }
}
