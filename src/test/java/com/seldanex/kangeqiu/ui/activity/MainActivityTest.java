/*
 * Exercises MainActivity in paused looper mode against a fresh StubServer, after saving the
 * initialize config as the app does before opening it. Most tests set agreeUserProtocol first so
 * the consent dialog stays away; the consent test leaves it unset. Tests switch tabs, send jump
 * extras, add notices and releases to the server's tables, answer dialogs and fire network
 * callbacks, then idle the looper until the expected fragment, dialog or started activity appears.
 * tearDown also clears FileProvider's cache and NewsInstance's type, which would otherwise carry
 * over into the next test.
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu.ui.fragment.GameDataFragment;
import com.seldanex.kangeqiu.ui.fragment.HomeFragment;
import com.seldanex.kangeqiu.ui.fragment.MineFragment;
import com.seldanex.kangeqiu.ui.fragment.ShareFragment;
import com.seldanex.kangeqiu.ui.fragment.news.NewsFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.seldanex.kangeqiu.widget.AppUpgradeDialog;
import com.seldanex.kangeqiu.widget.NoticeTextDialog;
import com.seldanex.kangeqiu.widget.UserProtocolDialog;
import com.seldanex.kangeqiu11.R;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.core.util.NewsInstance;
import app.core.common.util.AppDataManager;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.net.request.InitializeReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The main screen's shell: tabs, the jump extras, the consent gate and a forced upgrade. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest {
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        HttpClient.setBaseUrl(context, server.baseUrl());
        // what the splash stores before it opens the main screen: the init call's config
        AppDataManager.getInstance().saveConfig(context, App.getInstance().getAppComponent().apiService()
                .initialize(new InitializeReq("test-device")).blockingFirst().data);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Clears FileProvider's cached roots after every test as well, so the next test's storage
        // paths are read fresh.
        forgetFileProviderRoots();
        NewsInstance.getInstance().setType(null); // the news tag to open is process-wide
    }

    /** FileProvider keeps the storage roots of the test that first used it; each test has its own. */
    private static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, reached by reflection and cleared in place.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Runs at most 100 rounds of a 50 ms sleep plus a 50 ms idle of the main looper, about 5 s in
     * all, and returns silently on timeout.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the work that creation posted to the main looper, so the first fragment is attached
        // before the test looks at it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container_main);
    }

    @Test
    public void splashIntentOpensShellAndEachTabShowsItsFragment() {
        SPHelper.saveBoolean(context, "agreeUserProtocol", true);
        MainActivity activity = open(new Intent(context, MainActivity.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bnv_main).getVisibility());
        assertTrue(shown(activity) instanceof HomeFragment);

        // The list ends on the home item, so the loop also checks that switching back to the first
        // tab works. Each selection must show its fragment class and keep that item selected.
        int[] items = {R.id.navigation_main_news, R.id.navigation_main_data, R.id.navigation_main_share,
                R.id.navigation_main_mine, R.id.navigation_main_home};
        Class<?>[] fragments = {NewsFragment.class, GameDataFragment.class, ShareFragment.class,
                MineFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            activity.mNavigationView.setSelectedItemId(items[i]);
            ShadowLooper.idleMainLooper();
            assertEquals(fragments[i], shown(activity).getClass());
            assertEquals(items[i], activity.mNavigationView.getSelectedItemId());
        }
    }

    @Test
    public void positionExtraOpensThatTab() {
        SPHelper.saveBoolean(context, "agreeUserProtocol", true);
        // With isJump set to 1, position 3 must open the news tab and select its navigation item.
        MainActivity activity = open(new Intent(context, MainActivity.class)
                .putExtra("isJump", 1).putExtra("position", 3));
        assertTrue(shown(activity) instanceof NewsFragment);
        assertEquals(R.id.navigation_main_news, activity.mNavigationView.getSelectedItemId());
    }

    @Test
    public void startUpNoticeWithANewsTagOpensTheNewsTabOnThatTag() throws Exception {
        SPHelper.saveBoolean(context, "agreeUserProtocol", true);
        JsonObject notice = new JsonObject();
        notice.addProperty("type", 1);
        notice.addProperty("title", "NBA 专栏");
        notice.addProperty("content", "看 NBA 资讯");
        notice.addProperty("arrival_type", 5);
        notice.addProperty("arrival_value", "14");
        // The notice is added after setUp's initialize call, so the config is fetched and saved
        // again to include it.
        server.store.table("notices").add(notice);
        AppDataManager.getInstance().saveConfig(context, App.getInstance().getAppComponent().apiService()
                .initialize(new InitializeReq("test-device")).blockingFirst().data);

        MainActivity activity = open(new Intent(context, MainActivity.class));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NoticeTextDialog);
        ((NoticeTextDialog) ShadowDialog.getLatestDialog()).holder.btnDetail.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof NewsFragment);
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_news_pager);
        // The news tabs are built asynchronously, so the test waits for all six before checking
        // which one is current.
        idleUntil(() -> tabs.getTabCount() == 6);
        assertEquals(5, tabs.getCurrentTab()); // NBA, the seed's tag 14
    }

    @Test
    public void consentShowsUntilAgreedAndDisagreeFinishes() {
        // agreeUserProtocol is not set here, so the consent dialog shows at once.
        MainActivity activity = open(new Intent(context, MainActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserProtocolDialog && dialog.isShowing());
        ((UserProtocolDialog) dialog).disagree.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SPHelper.getBoolean(context, "agreeUserProtocol", false));

        open(new Intent(context, MainActivity.class));
        UserProtocolDialog again = (UserProtocolDialog) ShadowDialog.getLatestDialog();
        // The second open must show a new dialog instance, because disagreeing stored no consent.
        assertTrue(again != dialog && again.isShowing());
        again.agree.performClick();
        assertTrue(SPHelper.getBoolean(context, "agreeUserProtocol", false));
        assertFalse(again.isShowing());
    }

    @Test
    public void forcedUpgradeCannotBeCancelled() throws Exception {
        SPHelper.saveBoolean(context, "agreeUserProtocol", true);
        JsonObject release = new JsonObject();
        release.addProperty("code", 9999999);
        release.addProperty("version", "9.9.9");
        release.addProperty("title", "9.9.9");
        release.addProperty("description", "必须升级");
        release.addProperty("force", "1");
        // With force "1", the test expects a dialog that has no cancel button, cannot be cancelled
        // and stays open after back is pressed.
        release.addProperty("url", "/files/app_release.apk");
        server.store.table("releases").add(release);

        open(new Intent(context, MainActivity.class));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpgradeDialog);
        AppUpgradeDialog dialog = (AppUpgradeDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.holder.cancel.getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // the downloaded package goes to the installer as a content URI, as Android 7+ requires
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cleared again right before the download, so FileProvider reads its roots for this test's
        // files.
        forgetFileProviderRoots();
        dialog.holder.sure.performClick();
        idleUntil(() -> shadowOf((Application) context).peekNextStartedActivity() != null);
        Intent install = shadowOf((Application) context).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void homeNetworkTipsShowOfflineAndHideWhenTheNetworkComesBack() throws Exception {
        SPHelper.saveBoolean(context, "agreeUserProtocol", true);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // The active network is reported as disconnected WiFi, so the home screen starts offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        HttpClient.setBaseUrl(context, "http://127.0.0.1:1"); // offline: the Home list fails
        HomeFragment home = (HomeFragment) shown(open(new Intent(context, MainActivity.class)));
        idleUntil(() -> home.mNetworkTips.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.mNetworkTips.getVisibility());

        // Calls onAvailable on every callback the app registered to mimic the network returning;
        // the home tips must then be hidden.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, home.mNetworkTips.getVisibility());
    }
}
