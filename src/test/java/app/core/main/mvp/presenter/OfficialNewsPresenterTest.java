package app.core.main.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.BaseAdapter;

import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.OfficialNewsBean;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.widget.NoticeImageDialog;
import com.seldanex.kangeqiu.widget.NoticeTextDialog;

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

import app.core.main.mvp.view.OfficialNewsView;

/** Official notices: newest first from the server; a tap opens the notice by its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OfficialNewsPresenterTest {
    private StubServer server;

    static class View implements OfficialNewsView {
        BaseAdapter adapter;
        int refreshed;
        public void hideRefreshing() { refreshed++; }
        public void showNews(BaseAdapter a) { adapter = a; }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(App.getInstance(), server.baseUrl());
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
    public void listsTheNoticesAndOpensOneByType() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OfficialNewsPresenter presenter = new OfficialNewsPresenter(App.getInstance().getAppComponent().apiService(), activity);
        View view = new View();
        presenter.attachView(view);
        waitFor(() -> view.refreshed > 0);

        assertEquals(2, view.adapter.getCount());
        assertEquals("邀请活动", ((OfficialNewsBean) view.adapter.getItem(0)).title);

        presenter.onItemClicked(0);
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image instanceof NoticeImageDialog);
        image.dismiss();
        presenter.onItemClicked(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeTextDialog);

        // All of it is loaded: loading more asks nothing and ends the spinner.
        int before = view.refreshed;
        presenter.loadMore();
        assertEquals(before + 1, view.refreshed);
        presenter.destroy();
    }
}
