// Stand-in for the download library's listener (not served): the callbacks DownloadTask makes,
// on the main thread.
package com.download.lib.core;

import java.io.File;

public interface DownloadListener {
    void onStart(DownloadTask task);

    /** progress: 0..100 */
    void onProgress(DownloadTask task, int progress);

    void onFinish(DownloadTask task, File file);

    void onError(DownloadTask task, Throwable error);
}
