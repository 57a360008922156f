package com.lzy.okserver.download;

import java.io.File;

/**
 * Stand-in for OkServer's download listener (not served): callbacks of a {@link DownloadTask},
 * delivered on the main thread. Override what you need.
 */
public abstract class DownloadListener {
    public void onStart(DownloadTask task) {
    }

    public void onProgress(DownloadTask task) {
    }

    public void onFinish(DownloadTask task, File file) {
    }

    public void onError(DownloadTask task, Throwable error) {
    }

    public void onRemove(DownloadTask task) {
    }
}
