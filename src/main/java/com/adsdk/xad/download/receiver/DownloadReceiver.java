package com.adsdk.xad.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adsdk.xad.download.service.DownloadService;

/**
 * Hears that a package was installed and lets DownloadService report the install of an app an ad
 * offered.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && data != null) {
            DownloadService.startAction(context, "ACTION_PACKAGE_ADDED", data.getSchemeSpecificPart());
        }
    }
}
