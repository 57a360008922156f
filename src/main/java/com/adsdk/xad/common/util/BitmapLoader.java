/*
 * A single shared instance keeps decoded bitmaps in an LruCache keyed by URL. loadBitmap answers
 * from the cache when the cache holds a bitmap that is not recycled. Otherwise it builds an OkHttp
 * request and enqueues it on AdLoader's client. A successful response that decodes is cached first
 * and then reported, and anything else is reported as a failure.
 */
package com.adsdk.xad.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.adsdk.xad.net.AdLoader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an ad image as a bitmap: from memory when loaded before, else over the network. The
 * callback comes on a background thread (or the caller's, from memory).
 */
public class BitmapLoader {
    private static final BitmapLoader INSTANCE = new BitmapLoader();
    /**
     * sizeOf counts bytes, so the limit is 8 MiB. For example, a 1000 x 500 ARGB_8888 bitmap
     * weighs 2,000,000 bytes, so four of them fit.
     */
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public interface Callback {
        void onSuccess(Bitmap bitmap, boolean isFromMemoryCache);

        void onFailed(String msg);
    }

    public static BitmapLoader getInstance() {
        return INSTANCE;
    }

    public void loadBitmap(Context context, final String url, final Callback callback) {
        Bitmap cached = memory.get(url);
        // A recycled entry is skipped and stays cached until a successful network load for the
        // same URL overwrites it.
        if (cached != null && !cached.isRecycled()) {
            callback.onSuccess(cached, true);
            return;
        }
        Request request;
        try {
            // OkHttp rejects a malformed or non-HTTP URL here. That is reported through onFailed
            // instead of being thrown.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onFailed("bad url " + url);
            return;
        }
        AdLoader.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body counts as zero bytes. That decodes to null, so it is reported as
                // a failure.
                byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
                // A non-2xx response is not decoded. For example, a 404 reports "HTTP 404, no
                // image at" followed by the URL.
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                if (bitmap == null) {
                    callback.onFailed("HTTP " + response.code() + ", no image at " + url);
                    return;
                }
                memory.put(url, bitmap);
                callback.onSuccess(bitmap, false);
            }
        });
    }
}
