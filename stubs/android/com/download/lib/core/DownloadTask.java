// Stand-in for the download library's task (not served): built with Builder (url, directory,
// file name), it downloads with OkHttp on a background thread and reports to its listener on the
// main thread.
package com.download.lib.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DownloadListener listener;

    DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public File getFile() {
        return file;
    }

    public void start() {
        post(() -> listener.onStart(this));
        new Thread(this::run, "DownloadTask").start();
    }

    private void run() {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long total = body.contentLength();
            long done = 0;
            int last = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != last) {
                        last = progress;
                        post(() -> listener.onProgress(this, progress));
                    }
                }
            }
            post(() -> listener.onProgress(this, 100));
            post(() -> listener.onFinish(this, file));
        } catch (IOException e) {
            post(() -> listener.onError(this, e));
        }
    }

    private void post(Runnable r) {
        if (listener != null) {
            main.post(r);
        }
    }

    public static class Builder {
        private String url;
        private String directory;
        private String fileName;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadTask build(Context context) {
            return new DownloadTask(url, new File(directory, fileName));
        }
    }
}
