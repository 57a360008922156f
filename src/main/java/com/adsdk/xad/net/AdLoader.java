/*
 * Builds one JSON body from the AdPosInfo fields plus appId, userId and freshly generated app,
 * device, network and GPS objects. It posts the body to the server address plus api/xad/ads on a
 * shared OkHttp client and parses the reply on OkHttp's thread. A bad URL, a network error, an
 * envelope code other than 200 or an unparsable body all go through fail(), which logs and posts
 * onFailed to the main looper; success posts onSuccess there.
 */
package com.adsdk.xad.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adsdk.xad.core.AppConfig;
import com.adsdk.xad.core.util.Logger;
import com.adsdk.xad.model.AdInfo;
import com.adsdk.xad.model.AdPosInfo;
import com.adsdk.xad.model.DeviceInfo;
import com.adsdk.xad.model.GpsInfo;
import com.adsdk.xad.model.MAppInfo;
import com.adsdk.xad.model.NetworkInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.renleria.base.net.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the ad server for the ads of one position. The request carries the position, the app,
 * device, network and location info; the reply is the app's envelope {code, message, data: [ad]}.
 * Callbacks come on the main thread.
 */
public class AdLoader {
    /**
     * The SDK's own failure codes; a server envelope code other than 200 is passed to onFailed as
     * it is, so both kinds share one int space.
     */
    public static final int ERROR_NETWORK = 1004;
    public static final int ERROR_DATA = 1005;
    public static final String PATH_ADS = "api/xad/ads";

    /**
     * Also used by VideoCacheManager; connect and read each time out after 10 seconds.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    public interface Callback {
        void onFailed(int errorCode, String msg);

        void onSuccess(ArrayList<AdInfo> infos);
    }

    /** The ad server: the app's own server address (its BaseUrl setting), read on every request. */
    public static String serverUrl(Context context) {
        String base = HttpClient.getBaseUrl(context);
        // Adds a trailing slash so PATH_ADS joins cleanly: a base ending in "/v1" becomes "/v1/"
        // before "api/xad/ads". A null base gives "", and the request then fails as a bad URL.
        return base == null ? "" : base.endsWith("/") ? base : base + "/";
    }

    public static void loadAd(Context context, AdPosInfo adPosInfo, final Callback callback) {
        final Context app = context.getApplicationContext();
        // Starts from the position's own serialised fields; the properties added next sit beside
        // them at the top level and replace any field with the same name.
        JsonObject body = GSON.toJsonTree(adPosInfo).getAsJsonObject();
        body.addProperty("appId", AppConfig.appId);
        body.addProperty("userId", AppConfig.userId);
        MAppInfo appInfo = new MAppInfo();
        appInfo.generateValues(app);
        body.add("app", GSON.toJsonTree(appInfo));
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.generateValues(app);
        body.add("device", GSON.toJsonTree(deviceInfo));
        NetworkInfo networkInfo = new NetworkInfo();
        networkInfo.generateValues(app);
        body.add("network", GSON.toJsonTree(networkInfo));
        GpsInfo gpsInfo = new GpsInfo();
        gpsInfo.generateValues(app);
        body.add("gps", GSON.toJsonTree(gpsInfo));

        Request request;
        try {
            // OkHttp throws IllegalArgumentException for a URL it cannot parse, such as the empty
            // base from serverUrl; that becomes ERROR_NETWORK.
            request = new Request.Builder().url(serverUrl(app) + PATH_ADS)
                    .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString())).build();
        } catch (IllegalArgumentException e) {
            fail(callback, ERROR_NETWORK, "bad ad server url: " + e.getMessage());
            return;
        }
        Logger.debug("loadAd posId = " + adPosInfo.getAdPosId());
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, ERROR_NETWORK, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status, because the envelope code decides
                // success; an HTTP error page fails to parse and becomes ERROR_DATA.
                String text = response.body() == null ? "" : response.body().string();
                final ArrayList<AdInfo> infos;
                try {
                    JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
                    // A missing code or a reply that is not an object throws a RuntimeException (a
                    // NullPointerException or a Gson exception), caught below.
                    int code = envelope.get("code").getAsInt();
                    if (code != 200) {
                        fail(callback, code, envelope.has("message") ? envelope.get("message").getAsString() : "");
                        return;
                    }
                    // A missing data field makes Gson return null, and that null is what onSuccess
                    // receives.
                    infos = GSON.fromJson(envelope.get("data"), new TypeToken<ArrayList<AdInfo>>() {}.getType());
                } catch (RuntimeException e) {
                    fail(callback, ERROR_DATA, "HTTP " + response.code() + ": " + e);
                    return;
                }
                // Posted to the main looper so callers can touch views.
                MAIN.post(() -> callback.onSuccess(infos));
            }
        });
    }

    private static void fail(final Callback callback, final int code, final String msg) {
        Logger.error("loadAd failed: " + code + " " + msg);
        MAIN.post(() -> callback.onFailed(code, msg));
    }
}
