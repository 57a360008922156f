/*
 * Drives the account screens through Robolectric against a fresh StubServer for each test,
 * pointing HttpClient at its base URL first and stopping the server afterwards. Each test types
 * into EditTexts and clicks the screen's buttons. It then pumps the paused main looper with
 * idleUntil until a reply has landed, shown by the activity finishing, a toast, a started activity
 * or a row in the server's store. Assertions read what the app saved through SPHelper, the result
 * code or next intent, and the server's tables, always inside a block synchronized on the store.
 * Several tests log in with passwordLogin first, because later screens read the member's settings
 * that the login saved.
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.server.StubServer;
import com.seldanex.kangeqiu11.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.core.util.LoginChecker;

/** Account screens against the stand-in server: login, SMS codes, password reset, phone binding. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest {
    /**
     * The tests log this number in with password abc123 and expect memberID 10001 and the masked
     * form 138****8000 back.
     */
    private static final String PHONE = "13800138000";
    private StubServer server;
    /**
     * The same application context is used for SPHelper reads and for HttpClient's base URL, so
     * the tests see exactly what the screens stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // The port argument 0 is paired with reading baseUrl() afterwards, so no address is
        // hard-coded.
        server = StubServer.start(0);
        HttpClient.setBaseUrl(context, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls at most 100 times. Each round sleeps 30 ms of real time so the server can answer, then
     * advances the paused main looper by 50 ms so posted callbacks run. The worst case is about 3
     * s real and 5 s of looper time. It returns quietly on timeout, so the assertion that follows
     * is what reports a failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Gives the code of the first smsCodes row for this mobile, or null when none has been issued;
     * the null is what lets idleUntil wait on it.
     */
    private String issuedCode(String mobile) {
        synchronized (server.store) {
            JsonObject row = server.store.first("smsCodes", c -> c.get("mobile").getAsString().equals(mobile));
            return row == null ? null : row.get("code").getAsString();
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Intent next(Activity activity) {
        // peek leaves the intent queued, so idleUntil can poll next() and the test can then read
        // the same intent again.
        return Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    /** Password login on the login screen; answers the screen. */
    private LoginActivity passwordLogin(String phone, String password) throws InterruptedException {
        // Clears toasts so the wait below cannot stop early on a toast from an earlier step, since
        // some tests log in more than once.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The loginMethod click comes before filling the password field, which the SMS-code tests
        // leave empty.
        login.findViewById(R.id.loginMethod).performClick();
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
        // Stops on either outcome: a successful login finishes the screen, while a refused one
        // shows a toast and leaves it open.
        idleUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void passwordLoginStoresTheMembersSettings() throws Exception {
        LoginActivity login = passwordLogin(PHONE, "abc123");

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        // Only non-emptiness is checked, because the token's value comes from the server.
        assertFalse(SPHelper.getString(context, "token").isEmpty());
        assertEquals("10001", SPHelper.getString(context, "memberID"));
        assertEquals("球迷小王", SPHelper.getString(context, "name"));
        assertEquals("138****8000", SPHelper.getString(context, "hideMobile"));
        assertEquals(1, SPHelper.getInt(context, "isSetPassword", 0));
        assertTrue(LoginChecker.isLoggedIn(context));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = passwordLogin(PHONE, "wrong123");

        assertFalse(login.isFinishing());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginChecker.isLogin(context));
    }

    @Test
    public void smsLoginWithTheIssuedCodeRegistersANewMember() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, "13900001111");
        login.findViewById(R.id.getVerifyCode).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // This toast confirms the code request reached the server before the code is read from its
        // store below.
        assertEquals(context.getString(R.string.verify_send_success), ShadowToast.getTextOfLatestToast());

        type(login, R.id.verifyCode, issuedCode("13900001111"));
        login.findViewById(R.id.login).performClick();
        // A new member's login is followed by a start of FirstEditProfileActivity, so the wait is
        // on the next started activity rather than on finishing.
        idleUntil(() -> next(login) != null);

        assertEquals(FirstEditProfileActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("13900001111", SPHelper.getString(context, "mobile"));
        assertEquals(0, SPHelper.getLong(context, "schemeExpired"));
        assertTrue(LoginChecker.isLogin(context));
    }

    @Test
    public void badPhoneNumberIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // "12345" is refused on the client. `idleUntil(() -> false)` runs all 100 rounds, so any
        // request that was sent would have time to reach the store before the count is checked.
        type(login, R.id.phone, "12345");
        login.findViewById(R.id.getVerifyCode).performClick();
        idleUntil(() -> false);

        assertEquals(context.getString(R.string.input_correct_mobile), ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            assertEquals(0, server.store.table("smsCodes").size());
        }
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        // Extra type 1 is the value under which the next screen is expected to be
        // ForgetPasswordActivity.
        Intent forgot = new Intent(context, VerifyCompletePhoneActivity.class).putExtra("type", 1);
        VerifyCompletePhoneActivity verify = Robolectric.buildActivity(VerifyCompletePhoneActivity.class, forgot).setup().get();
        type(verify, R.id.phone, PHONE);
        verify.findViewById(R.id.next).performClick();
        idleUntil(() -> next(verify) != null);
        Intent reset = next(verify);
        assertEquals(ForgetPasswordActivity.class.getName(), reset.getComponent().getClassName());

        // No phone is typed here, so the number reaches this screen only through the intent the
        // previous screen started.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, reset).setup().get();
        forget.findViewById(R.id.getVerifyCode).performClick();
        // The wait is on the store rather than on a toast, because the code itself is needed next.
        idleUntil(() -> issuedCode(PHONE) != null);
        type(forget, R.id.verifyCode, issuedCode(PHONE));
        type(forget, R.id.password, "new456");
        forget.findViewById(R.id.save).performClick();
        idleUntil(forget::isFinishing);
        assertEquals(context.getString(R.string.modify_password_success), ShadowToast.getTextOfLatestToast());

        // After the reset the old password must be refused and the new one accepted, and memberID
        // shows it is still the same member.
        assertFalse(passwordLogin(PHONE, "abc123").isFinishing());
        assertTrue(passwordLogin(PHONE, "new456").isFinishing());
        assertEquals("10001", SPHelper.getString(context, "memberID"));
    }

    @Test
    public void bindANewPhone() throws Exception {
        passwordLogin(PHONE, "abc123");
        VerifyBindPhoneActivity verify = Robolectric.buildActivity(VerifyBindPhoneActivity.class).setup().get();
        // The binding screen shows the masked number that the login saved.
        assertEquals("138****8000", ((TextView) verify.findViewById(R.id.phone)).getText().toString());
        verify.findViewById(R.id.getVerifyCode).performClick();
        idleUntil(() -> issuedCode(PHONE) != null);
        type(verify, R.id.verifyCode, issuedCode(PHONE));
        verify.findViewById(R.id.next).performClick();
        idleUntil(() -> next(verify) != null);
        Intent bind = next(verify);
        assertEquals(BindNewPhoneActivity.class.getName(), bind.getComponent().getClassName());

        BindNewPhoneActivity bindNew = Robolectric.buildActivity(BindNewPhoneActivity.class, bind).setup().get();
        type(bindNew, R.id.phone, "13700002222");
        bindNew.findViewById(R.id.getVerifyCode).performClick();
        idleUntil(() -> issuedCode("13700002222") != null);
        type(bindNew, R.id.verifyCode, issuedCode("13700002222"));
        bindNew.findViewById(R.id.next).performClick();
        idleUntil(bindNew::isFinishing);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(bindNew).getResultCode());
        assertEquals("137****2222", SPHelper.getString(context, "hideMobile"));
        synchronized (server.store) {
            // Checks on the server side that member 10001's stored mobile was changed, not only
            // the app's local copy.
            assertEquals("13700002222", server.store.first("members", m -> m.get("memberID").getAsString().equals("10001")).get("mobile").getAsString());
        }
    }

    @Test
    public void nicknameEditPassesTheModerationCheckOrIsRefused() throws Exception {
        passwordLogin(PHONE, "abc123");
        // Points the moderation check at the same server, so its replies decide which nickname is
        // refused.
        SPHelper.saveString(context, "ModerationUrl", server.baseUrl());
        // One intent builds both screens, so the two attempts differ only in the typed nickname.
        Intent intent = new Intent(context, EditProfileActivity.class).putExtra("modifyContent", 2);

        EditProfileActivity refused = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        type(refused, R.id.input, "赌博达人");
        refused.findViewById(R.id.save).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.nickname_not_available), ShadowToast.getTextOfLatestToast());

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        type(edit, R.id.input, "老王");
        edit.findViewById(R.id.save).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("老王", SPHelper.getString(context, "name"));
    }

    @Test
    public void changeThePasswordWithTheOldOne() throws Exception {
        passwordLogin(PHONE, "abc123");
        // The first save uses a wrong old password and must bring the server's error toast. The
        // retry on the same screen changes only oldPassword; freshPassword keeps its earlier text.
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.oldPassword, "nope123");
        type(modify, R.id.freshPassword, "next789");
        modify.findViewById(R.id.save).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.oldPassword, "abc123");
        modify.findViewById(R.id.save).performClick();
        idleUntil(modify::isFinishing);
        // The changed password must now log in.
        assertTrue(passwordLogin(PHONE, "next789").isFinishing());
    }

    @Test
    public void countryCodeListReturnsTheChosenCode() throws Exception {
        CountryCodeActivity codes = Robolectric.buildActivity(CountryCodeActivity.class).setup().get();
        // The list arrives asynchronously; the checks below expect it sorted with index A first
        // and Z last.
        idleUntil(() -> codes.adapter.getItemCount() > 0);
        assertEquals("A", codes.adapter.getItems().get(0).getIndex());
        assertEquals("Z", codes.adapter.getItems().get(codes.adapter.getItemCount() - 1).getIndex());
        // The RecyclerView has no child views until it is measured and laid out; laying it out at
        // 480x2000 creates child 0 so it can be clicked.
        codes.mRecyclerView.measure(0, 0);
        codes.mRecyclerView.layout(0, 0, 480, 2000);
        codes.mRecyclerView.getChildAt(0).performClick();
        assertTrue(codes.isFinishing());
        // Clicking the first row finishes the screen with that row's code, "61", in the result
        // intent.
        assertEquals("61", Shadows.shadowOf(codes).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void firstLoginSavesTheNickname() throws Exception {
        passwordLogin(PHONE, "abc123");
        FirstEditProfileActivity first = Robolectric.buildActivity(FirstEditProfileActivity.class).setup().get();
        type(first, R.id.nickname, "新球迷");
        first.findViewById(R.id.done).performClick();
        idleUntil(first::isFinishing);
        assertEquals("新球迷", SPHelper.getString(context, "name"));
        synchronized (server.store) {
            assertEquals("新球迷", server.store.first("members", m -> m.get("memberID").getAsString().equals("10001")).get("nickname").getAsString());
        }
    }

    @Test
    public void quickLoginForTheRememberedMember() throws Exception {
        passwordLogin(PHONE, "abc123");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logging out clears the login, but the next login screen is still expected to offer quick
        // login for the same member under its saved nickname.
        setting.findViewById(R.id.tv_setting_logout).performClick();
        assertFalse(LoginChecker.isLogin(context));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.quickLoginLayout).getVisibility());
        assertEquals("球迷小王", ((TextView) login.findViewById(R.id.nickname)).getText().toString());
        login.findViewById(R.id.quickLogin).performClick();
        idleUntil(login::isFinishing);
        assertTrue(LoginChecker.isLogin(context));
    }
}
