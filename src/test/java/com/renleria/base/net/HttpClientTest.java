/*
 * Checks the HttpClient.handleResult transformer on a Flowable of BaseModel. Code 200 emits only
 * the data, and any other code ends the stream with an ApiException that carries the server's code
 * and message.
 */
package com.renleria.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Builds the server's envelope by hand, so each test picks code, message and data without a
     * network call.
     */
    private static BaseModel<String> model(int code, String message, String data) {
        BaseModel<String> m = new BaseModel<>();
        m.code = code;
        m.message = message;
        m.data = data;
        return m;
    }

    @Test
    public void code200PassesData() {
        TestSubscriber<String> ts = Flowable.just(model(200, "ok", "payload"))
                .compose(HttpClient.handleResult()).test();
        ts.assertValue("payload").assertNoErrors();
    }

    @Test
    public void otherCodeBecomesApiExceptionWithServerCodeAndMessage() {
        // The data is null here, as a failing reply may carry none. The stream must still end in
        // an error and emit no value.
        TestSubscriber<String> ts = Flowable.just(model(401, "token expired", null))
                .compose(HttpClient.handleResult()).test();
        ts.assertNoValues();
        Throwable error = ts.errors().get(0);
        assertTrue(error instanceof ApiException);
        assertEquals(401, ((ApiException) error).getCode());
        assertEquals("token expired", error.getMessage());
    }
}
