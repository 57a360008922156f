/*
 * Maps an ad video's address to a file in the app cache. On a miss it downloads the video with the
 * shared OkHttp client on a background call, so a later request finds the file. The loading set,
 * guarded by its own lock, allows one download per address at a time, and done() clears the entry
 * whether the download succeeds, fails or has a bad address. Callers get null until the file
 * exists.
 */
package com.adsdk.xad.common.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.adsdk.xad.core.util.Logger;
import com.adsdk.xad.model.VideoInfo;
import com.adsdk.xad.net.AdLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps ad videos on disk: a video is played only once its file is here; asking for one that is
 * not starts its download for next time.
 */
public class VideoCacheManager {
    private static final VideoCacheManager INSTANCE = new VideoCacheManager();
    /**
     * Addresses with a download in flight. Each is added before its call is made and removed by
     * done().
     */
    private final Set<String> loading = new HashSet<>();

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }

    /** The cached file's path, or null (the download then starts; handler gets its log line). */
    public String getCachedVideoPath(Context context, VideoInfo videoInfo, final Handler handler) {
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.url)) {
            return null;
        }
        // The file name is the hex of the URL's String.hashCode plus .mp4; e.g. a hash of 255
        // gives ff.mp4.
        final File file = new File(new File(context.getCacheDir(), "xad_video"), Integer.toHexString(videoInfo.url.hashCode()) + ".mp4");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        synchronized (loading) {
            // add returns false when the address is already downloading, so a second caller gets
            // null without starting another call.
            if (!loading.add(videoInfo.url)) {
                return null;
            }
        }
        final String url = videoInfo.url;
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            done(url);
            return null;
        }
        AdLoader.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(url);
                Logger.error("video cache failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        // A failed status is thrown so the finally below still clears the loading
                        // entry, and no file is written.
                        throw new IOException("HTTP " + r.code());
                    }
                    // Bytes go to a .part file and are renamed only after the copy ends, so the
                    // exists() check above sees no half-written .mp4.
                    File part = new File(file.getPath() + ".part");
                    file.getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    part.renameTo(file);
                    if (handler != null) {
                        handler.post(() -> Logger.debug("video cached: " + file));
                    }
                } finally {
                    done(url);
                }
            }
        });
        return null;
    }

    private void done(String url) {
        synchronized (loading) {
            loading.remove(url);
        }
    }
}
