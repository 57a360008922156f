/*
 * Drives the message centre screen in Robolectric against a StubServer that each test starts on a
 * free port and stops afterwards, with HttpClient pointed at it first. The test saves a member id,
 * builds the activity, checks the tab strip, moves the pager to its third page and finds that
 * page's MessageThirdTabFragment. It waits for the fragment's adapter to hold two entries from the
 * server, lays the list out by hand so rows get view holders, and clicks the second row. The
 * intent that click records must name MessageListActivity and carry message_type 2.
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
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

import app.client.core.ui.fragment.message.MessageThirdTabFragment;

/** The message centre: three tabs; the notices tab lists messages and activities and opens their list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MessageCenterActivityTest {
    /**
     * A new server for each test; with port 0 it binds any free port, so the URL is read from
     * baseUrl() after start.
     */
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
     * Polls the condition, advancing the paused main looper 10 ms and sleeping 10 ms each round so
     * callbacks posted from network threads get to run. After 10 seconds it returns without
     * failing, and the assertion that follows reports the timeout.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void theNoticesTabOpensTheMessageList() throws Exception {
        // Saved before the activity is built, so the id is already stored when the activity and
        // its fragments start.
        SPHelper.saveString(App.getInstance(), "memberID", "1001");
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        assertEquals(3, ((SlidingTabLayout) activity.findViewById(R.id.stlMsgPager)).getTabCount());

        ((ViewPager) activity.findViewById(R.id.vpMsgPager)).setCurrentItem(2, false);
        // Changing the page attaches its fragment through posted work; idling the looper lets that
        // finish before the fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first fragment of that class; get() throws if the third page was never
        // attached.
        MessageThirdTabFragment notices = (MessageThirdTabFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageThirdTabFragment).findFirst().get();
        // The adapter field is read straight from the fragment, so the test waits on the data
        // rather than on views.
        waitFor(() -> notices.adapter.getItemCount() == 2);
        assertEquals(1, notices.adapter.getItem(0).getNumber());

        // Robolectric lays nothing out on its own; an exact 1080x1920 measure and layout binds the
        // rows, so the view holder for position 1 is not null.
        RecyclerView list = notices.getView().findViewById(R.id.rv_empty_support);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Robolectric records the started intent instead of launching it, so it is read back here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 makes the check fail if the extra is missing.
        assertEquals(2, next.getIntExtra("message_type", 0));
    }
}
