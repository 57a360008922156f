/*
 * Reports one ad event by looking up that event's list of tracking URLs in the ad's TraceInfo and
 * sending an asynchronous GET to each through the shared AdLoader.client. One instance is shared
 * through getInstance, and it keeps no state between calls. Responses are only closed and failures
 * only logged, so the caller never learns the outcome and nothing is retried.
 */
package com.adsdk.xad.track;

import android.content.Context;

import com.adsdk.xad.core.util.Logger;
import com.adsdk.xad.model.AdInfo;
import com.adsdk.xad.model.TraceInfo;
import com.adsdk.xad.net.AdLoader;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports an ad event (exposure, click, downloadStart/Finish, installStart/Finish) by calling the
 * tracking addresses the ad server gave with the ad ({@link TraceInfo}), each once.
 */
public class AdTracker {
    private static final AdTracker INSTANCE = new AdTracker();

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, AdInfo adInfo, String posId, String event) {
        // A null ad, a null tracker, a null event or an event name other than the six known ones
        // gives no list, so nothing is sent.
        List<String> urls = urls(adInfo == null ? null : adInfo.getTracker(), event);
        Logger.debug("track " + event + " posId = " + posId + ", urls = " + urls);
        if (urls == null) {
            return;
        }
        for (final String url : urls) {
            Request request;
            try {
                // OkHttp's builder throws IllegalArgumentException for a string that is not an
                // http or https URL; only that URL is skipped and the rest are still sent.
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                Logger.error("bad tracking url " + url);
                continue;
            }
            AdLoader.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.error("track failed " + url + ": " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the response releases its connection back to the client; the status
                    // code is not checked.
                    response.close();
                }
            });
        }
    }

    /**
     * Matches the event name exactly and case-sensitively, and returns the stored list as it is,
     * which may itself be null or empty.
     */
    private static List<String> urls(TraceInfo tracker, String event) {
        if (tracker == null || event == null) {
            return null;
        }
        switch (event) {
            case "exposure":
                return tracker.exposuer;
            case "click":
                return tracker.click;
            case "downloadStart":
                return tracker.downloadStart;
            case "downloadFinish":
                return tracker.downloadFinish;
            case "installStart":
                return tracker.installStart;
            case "installFinish":
                return tracker.installFinish;
            default:
                return null;
        }
    }
}
