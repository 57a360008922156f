package com.adsdk.xad.common.util;

import android.content.Context;
import android.os.Handler;

import com.adsdk.xad.model.AdInfo;

/**
 * Fetches an ad's video into the cache a while after it was shown, for the next start.
 */
public class AdCacheHelper {

    public static void cacheAd(final Handler handler, Context context, final AdInfo adInfo, long delayMillis) {
        if (handler == null || adInfo == null || adInfo.getVideoInfo() == null) {
            return;
        }
        final Context app = context.getApplicationContext();
        handler.postDelayed(() -> VideoCacheManager.getInstance().getCachedVideoPath(app, adInfo.getVideoInfo(), handler), delayMillis);
    }
}
