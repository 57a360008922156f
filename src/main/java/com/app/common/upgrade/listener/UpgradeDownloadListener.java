/*
 * Relays a download task's lifecycle to the upgrade dialog: start resets its progress to 0, each
 * progress value is shown as reported, and finish or error dismisses it. On finish the downloaded
 * file is handed to the system package installer; on error a short toast shows the failure
 * message.
 */
package com.app.common.upgrade.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.download.lib.core.DownloadListener;
import com.download.lib.core.DownloadTask;
import com.seldanex.kangeqiu.widget.AppUpgradeDialog;

import java.io.File;

/**
 * 升级包下载：进度显示在升级框里，完成后打开安装
 */
public class UpgradeDownloadListener implements DownloadListener {
    private final Activity activity;
    private final AppUpgradeDialog dialog;

    public UpgradeDownloadListener(Activity activity, AppUpgradeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onStart(DownloadTask task) {
        dialog.setProgress(0);
    }

    @Override
    public void onProgress(DownloadTask task, int progress) {
        dialog.setProgress(progress);
    }

    @Override
    public void onFinish(DownloadTask task, File file) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Android 7+ refuses a file:// URI handed to another app: the installer gets a content URI.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".xad.fileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK lets it start as its
        // own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    @Override
    public void onError(DownloadTask task, Throwable error) {
        dialog.dismiss();
        Toast.makeText(activity, "下载失败：" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
