/*
 * Subclasses implement onHandleIntent. On Android O and later, onCreate first creates a
 * minimum-importance notification channel and then calls startForeground, which the system
 * requires soon after startForegroundService.
 */
package com.adsdk.xad.download.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

/**
 * An IntentService that, started with startForegroundService on Android O and later, goes to the
 * foreground with a quiet notification while it works.
 */
public abstract class IntentServiceCompat extends IntentService {
    private static final String CHANNEL_ID = "xad_download";

    public IntentServiceCompat(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            // Creating a channel that already exists with the same id changes nothing, so doing it
            // on every create is fine.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Download", NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done).build();
            // startForeground needs a non-zero notification id.
            startForeground(0x7ad, notification);
        }
    }

    @Override
    public abstract void onHandleIntent(Intent intent);
}
