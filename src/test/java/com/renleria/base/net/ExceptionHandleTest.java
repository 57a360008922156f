/*
 * Checks how ExceptionHandle.handleException turns each kind of failure into an ApiException with
 * one of the ERROR codes. An HTTP error keeps its status in the message, while Gson parse, socket
 * timeout and unknown-host failures each get their own code. An ApiException passed in is expected
 * back as it is.
 */
package com.renleria.base.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandleTest {

    @Test
    public void httpErrorKeepsStatusInMessage() {
        // A 404 built the way Retrofit builds one for a non-2xx reply; the message is expected to
        // carry the 404.
        HttpException e = new HttpException(Response.error(404,
                ResponseBody.create(MediaType.parse("text/plain"), "missing")));
        ApiException api = ExceptionHandle.handleException(e);
        assertEquals(ExceptionHandle.ERROR.HTTP_ERROR, api.getCode());
        assertEquals("网络错误:404", api.getMessage());
    }

    @Test
    public void eachFailureKindMapsToItsCode() {
        assertEquals(ExceptionHandle.ERROR.PARSE_ERROR,
                ExceptionHandle.handleException(new JsonParseException("bad json")).getCode());
        assertEquals(ExceptionHandle.ERROR.TIMEOUT_ERROR,
                ExceptionHandle.handleException(new SocketTimeoutException("slow")).getCode());
        assertEquals(ExceptionHandle.ERROR.NETWORK_ERROR,
                ExceptionHandle.handleException(new UnknownHostException("nohost")).getCode());
        // An exception that already has a server code, 403 here, should come back unchanged rather
        // than be wrapped again.
        ApiException server = new ApiException(new Exception("denied"), 403);
        assertEquals(server, ExceptionHandle.handleException(server));
    }
}
