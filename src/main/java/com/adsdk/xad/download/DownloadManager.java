/*
 * Keeps one DownloadTask per download address in an insertion-ordered map. Each task is created
 * with an internal listener that tracks the start and finish events and opens the installer. init
 * must run before getInstance, which throws otherwise. For ads with a package name, the AdInfo is
 * serialised to a file named after that package, so getAdInfo can find it by package and
 * onAppInstalled can delete it along with the task's APK. Methods that touch the task map are
 * synchronized on the instance.
 */
package com.adsdk.xad.download;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.adsdk.xad.core.util.Logger;
import com.adsdk.xad.model.AdInfo;
import com.adsdk.xad.model.DownloadInfo;
import com.adsdk.xad.track.AdTracker;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads the apps ads offer: one task per APK address, reported to the ad's trackers
 * (downloadStart, downloadFinish, installStart), the installer opened when done. The ad of each
 * package is kept on disk so that its install can be reported when the package turns up.
 */
public class DownloadManager {
    private static DownloadManager instance;

    /**
     * The application passed to init, used for tracking calls and the installer intent.
     */
    private final Context context;
    private final File apkDir;
    private final File adDir;
    /**
     * Keyed by download address; LinkedHashMap keeps the order tasks were added, which getAllTasks
     * returns.
     */
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();

    private DownloadManager(Context context) {
        this.context = context;
        File external = context.getExternalFilesDir("xad_download");
        // APKs go to app-specific external storage when it is available, else to internal files;
        // neither location needs a storage permission.
        this.apkDir = external != null ? external : new File(context.getFilesDir(), "xad_download");
        this.adDir = new File(context.getFilesDir(), "xad_download_ads");
    }

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new DownloadManager(application);
        }
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("XAdManager.initSDK first");
        }
        return instance;
    }

    public synchronized List<DownloadTask> getAllTasks() {
        // Returns a copy, so the adapter can remove rows without changing this map.
        return new ArrayList<>(tasks.values());
    }

    /** Starts (or resumes) the download of the ad's app; a finished one opens the installer again. */
    public synchronized DownloadTask download(Context context, final AdInfo adInfo, DownloadListener listener) {
        DownloadInfo info = adInfo.getDownloadInfo();
        // The address comes from the download info, else from the operation's value; e.g. an ad
        // with no download info but an operation value downloads that value.
        String url = info != null ? info.url : adInfo.getOperation() != null ? adInfo.getOperation().getValue() : null;
        if (TextUtils.isEmpty(url)) {
            Logger.error("download url is empty, adId = " + adInfo.getAdId());
            return null;
        }
        DownloadTask task = tasks.get(url);
        if (task == null) {
            // The file is named by the package name, else by the hex of the URL's hash, plus .apk.
            String name = info != null && !TextUtils.isEmpty(info.packageName) ? info.packageName : Integer.toHexString(url.hashCode());
            task = new DownloadTask(url, url, new File(apkDir, name + ".apk"));
            // Registered only when the task is created, so repeated download() calls for one
            // address add no second tracking listener.
            task.register(new DownloadListener() {
                @Override
                public void onStart(DownloadTask t) {
                    AdTracker.getInstance().trackEvent(DownloadManager.this.context, adInfo, adInfo.getAdPosId(), "downloadStart");
                }

                @Override
                public void onFinish(DownloadTask t, java.io.File file) {
                    AdTracker.getInstance().trackEvent(DownloadManager.this.context, adInfo, adInfo.getAdPosId(), "downloadFinish");
                    install(adInfo, file);
                }
            });
            tasks.put(url, task);
            if (info != null && !TextUtils.isEmpty(info.packageName)) {
                saveAdInfo(info.packageName, adInfo);
            }
        }
        // The caller's listener is added on every call, so repeated calls with new listeners add
        // each of them.
        task.register(listener);
        // A finished task is not restarted; the installer opens again on its existing file.
        if (task.status == DownloadTask.FINISH) {
            install(adInfo, task.file);
        } else {
            task.start();
        }
        return task;
    }

    /** Stops the task, deletes its file and forgets it. */
    public synchronized void remove(DownloadTask task) {
        tasks.remove(task.url);
        task.remove();
    }

    /** The ad whose app is this package, or null. */
    public AdInfo getAdInfo(String packageName) {
        File file = new File(adDir, packageName);
        if (!file.exists()) {
            return null;
        }
        // Any read or cast failure, e.g. a record written by an incompatible AdInfo class, is
        // logged and gives null.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (AdInfo) in.readObject();
        } catch (Exception e) {
            Logger.error("read ad of " + packageName + ": " + e);
            return null;
        }
    }

    /** The ad's app is installed: its record, task and APK go. */
    public synchronized void onAppInstalled(AdInfo adInfo) {
        DownloadInfo info = adInfo.getDownloadInfo();
        if (info == null) {
            return;
        }
        // String.valueOf keeps a null package name from throwing; a file named "null" would not
        // exist, so nothing is deleted.
        new File(adDir, String.valueOf(info.packageName)).delete();
        // The map lives in memory, so only tasks created since init are found here.
        DownloadTask task = tasks.remove(info.url);
        if (task != null) {
            task.file.delete();
        }
    }

    private void saveAdInfo(String packageName, AdInfo adInfo) {
        adDir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(adDir, packageName)))) {
            out.writeObject(adInfo);
        } catch (Exception e) {
            Logger.error("save ad of " + packageName + ": " + e);
        }
    }

    private void install(AdInfo adInfo, File apk) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".xad.fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // GRANT_READ_URI_PERMISSION lets the installer read the provider URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            // installStart is tracked only after startActivity succeeds.
            AdTracker.getInstance().trackEvent(context, adInfo, adInfo.getAdPosId(), "installStart");
        } catch (Exception e) {
            Logger.error("no installer: " + e);
        }
    }
}
