package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkServer's download task (not served): downloads one URL into one file with OkHttp
 * (OkGo's client and retry count) on a background thread, and reports start, progress, finish and
 * errors to its listeners on the main thread.
 */
public class DownloadTask {
    /**
     * OkServer keeps a task's status in its Progress record, which also has a waiting state and is
     * saved to a database; here the status lives only in this object and is lost with it.
     */
    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String tag;
    public final String url;
    public final File file;
    public volatile int status = NONE;
    public volatile long currentSize;
    public volatile long totalSize = -1;

    private final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Call call;

    public DownloadTask(String tag, String url, File file) {
        this.tag = tag;
        this.url = url;
        this.file = file;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** 0..1, or 0 while the size is unknown. */
    public float getFraction() {
        return totalSize > 0 ? Math.min(1f, currentSize / (float) totalSize) : 0f;
    }

    /** Starts or restarts the download (from the beginning); a running or finished task is left alone. */
    public synchronized void start() {
        // Unlike OkServer, which resumes from the bytes already saved with a Range request, this
        // always starts again at zero and overwrites the file, and a finished task is never
        // downloaded again.
        if (status == LOADING || status == FINISH) {
            return;
        }
        status = LOADING;
        currentSize = 0;
        post(l -> l.onStart(this));
        EXECUTOR.execute(this::run);
    }

    public void pause() {
        if (status == LOADING) {
            status = PAUSE;
            Call c = call;
            if (c != null) c.cancel();
        }
    }

    /** Stops the download and deletes its file. */
    public void remove() {
        pause();
        status = NONE;
        file.delete();
        post(l -> l.onRemove(this));
    }

    private void run() {
        Throwable last = null;
        for (int attempt = 0; attempt <= OkGo.getInstance().getRetryCount() && status == LOADING; attempt++) {
            try {
                download();
                if (status == LOADING) {
                    status = FINISH;
                    post(l -> l.onFinish(this, file));
                }
                return;
            } catch (IOException e) {
                last = e;
            }
        }
        if (status == LOADING) {
            status = ERROR;
            final Throwable error = last;
            post(l -> l.onError(this, error));
        }
    }

    private void download() throws IOException {
        call = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build());
        try (Response response = call.execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            totalSize = response.body().contentLength();
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            currentSize = 0;
            long lastReport = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (status != LOADING) return;
                    out.write(buffer, 0, n);
                    currentSize += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport > 200 || currentSize == totalSize) {
                        lastReport = now;
                        post(l -> l.onProgress(this));
                    }
                }
            }
            if (totalSize < 0) totalSize = currentSize;
        }
    }

    private interface Event {
        void send(DownloadListener listener);
    }

    private void post(Event event) {
        MAIN.post(() -> {
            for (DownloadListener l : listeners) {
                event.send(l);
            }
        });
    }
}
