/*
 * Checks the member detail call end to end against a local stub server. Setup starts the server,
 * points the HTTP client at its base URL and stores two members that carry only an id and a
 * nickname. Each test then fetches one member and checks its privilege flags and dates, or the
 * refusal when no member is given. Any expiry date a test reads is not written by this setup, so
 * it comes from what the server already holds.
 */
package app.client.main.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.MemberDetail;
import com.seldanex.kangeqiu.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The privileges Mine shows come from the stored dates: a past date or a new member has none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MemberPrivilegeTest {
    private StubServer server;
    private NewsApi api;

    @Before
    public void setUp() throws Exception {
        // Started with 0, so the address is not fixed; it is always read back through baseUrl().
        server = StubServer.start(0);
        // Must run before the api service is taken, so its requests go to the stub server and not
        // a real host.
        HttpClient.setBaseUrl(App.getInstance(), server.baseUrl());
        api = App.getInstance().getAppComponent().apiService();
        // The store is locked while written, as every other access to it in these tests is.
        synchronized (server.store) {
            for (String id : new String[]{"1001", "2002"}) {
                JsonObject member = new JsonObject();
                member.addProperty("memberID", id);
                member.addProperty("nickname", "会员" + id);
                server.store.insert("members", member);
            }
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MemberDetail detail(String memberId) {
        // Blocks the test thread until the first result arrives. A server refusal, turned into an
        // ApiException by handleResult, reaches the caller wrapped in a RuntimeException, which
        // the last test unwraps.
        return api.getMemberDetail(memberId).compose(HttpClient.handleResult()).blockingFirst();
    }

    @Test
    public void aValidDateGivesThePrivilegeAndAPastOneDoesNot() {
        MemberDetail detail = detail("1001");
        assertEquals("会员1001", detail.getNickname());
        // 1 marks a privilege that is held, paired with a date; the scheme privilege of the same
        // member is 0.
        assertEquals(1, detail.getScreen_expired());
        assertEquals("2099-12-31", detail.getScreen_expired_date());
        assertEquals(0, detail.getScheme_expired());
    }

    @Test
    public void aNewMemberHasNoPrivilege() {
        MemberDetail detail = detail("2002");
        assertEquals(0, detail.getScreen_expired());
        assertEquals(0, detail.getScheme_expired());
        // A member with no stored dates gets null dates, not empty strings.
        assertNull(detail.getScreen_expired_date());
        assertNull(detail.getScheme_expired_date());
    }

    @Test
    public void withoutAMemberTheServerRefuses() {
        try {
            // An empty id stands for no logged-in member.
            detail("");
            // fail() throws an AssertionError, which is not a RuntimeException, so the catch below
            // cannot swallow it.
            fail();
        } catch (RuntimeException e) {
            // 401 is the code the server's refusal carries through ApiException.
            assertEquals(401, ((ApiException) e.getCause()).getCode());
        }
    }
}
