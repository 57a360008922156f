/*
 * Converts any Throwable from a network call into an ApiException that carries an ERROR code and a
 * short message, and logs the throwable as Gson JSON through XLog on the way. handleException
 * tests the types in a fixed order and returns at the first match, so the order of the instanceof
 * checks decides which code a throwable gets.
 */
package com.renleria.base.net;

import android.net.ParseException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import com.elvishew.xlog.XLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {
    /**
     * Order matters: Retrofit's HttpException and Gson's JsonParseException both extend
     * RuntimeException, so they must be tested before the RuntimeException branch or they would
     * come back as UNKNOWN.
     */
    public static ApiException handleException(Throwable e) {
        Gson gson = new GsonBuilder().create();
        // Every throwable is serialized with Gson and passed to XLog.e before it is classified, so
        // the branches below pass it a second time.
        XLog.e(gson.toJson(e));
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            //网络错误
            XLog.e(gson.toJson(e));
            // The HTTP status is appended to the message, e.g. a 404 response gives "网络错误:404"
            // with code 1003.
            return new ApiException(e, ERROR.HTTP_ERROR, "网络错误:" + httpException.code());
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //解析错误
            XLog.e(gson.toJson(e));
            return new ApiException(e, ERROR.PARSE_ERROR, "解析错误");

        } else if (e instanceof RuntimeException) {

            //运行失败
            return new ApiException(e, ERROR.UNKNOWN, "运行失败");
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //连接失败
            XLog.e(gson.toJson(e));
            // ConnectException and UnknownHostException are checked IOExceptions, so the
            // RuntimeException test above never catches them first.
            return new ApiException(e, ERROR.NETWORK_ERROR, "连接失败");

        } else if (e instanceof SSLHandshakeException) {
            //证书验证失败
            XLog.e(gson.toJson(e));
            return new ApiException(e, ERROR.SSL_ERROR, "证书验证失败");

        } else if (e instanceof ConnectTimeoutException) {
            XLog.i(gson.toJson(e));
            // Both timeout kinds map to the same code 1005 and message.
            return new ApiException(e, ERROR.TIMEOUT_ERROR, "连接超时");

        } else if (e instanceof SocketTimeoutException) {
            //连接超时
            XLog.e(gson.toJson(e));
            e.printStackTrace();
            return new ApiException(e, ERROR.TIMEOUT_ERROR, "连接超时");

        } else if (e instanceof ApiException) {
            // An ApiException reaching this point is returned unchanged, keeping its own code and
            // message.
            return (ApiException) e;

        } else {
            // Any other checked throwable, e.g. a plain IOException, falls back to UNKNOWN (1000).
            return new ApiException(e, ERROR.UNKNOWN, "未知错误");
        }

    }

    /**
     * 约定异常
     */
    public interface ERROR {
        /**
         * 未知错误
         */
        int UNKNOWN = 1000;

        /**
         * 解析错误
         */
        int PARSE_ERROR = 1001;

        /**
         * 网络错误
         */
        int NETWORK_ERROR = 1002;

        /**
         * 协议出错
         */
        int HTTP_ERROR = 1003;

        /**
         * Set only by the SSLHandshakeException branch.
         */
        int SSL_ERROR = 1004;

        int TIMEOUT_ERROR = 1005;

        int ERROR = 301;

    }
}
