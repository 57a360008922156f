package com.hpplay.sdk.source.api;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Lebo cast SDK (not served): a plain device. A search finds one device, a
 * connection to it succeeds, and it accepts what it is told to play.
 */
public final class CastDevice {
    /** Search results: the devices found, empty when none. */
    public interface BrowseListener {
        void onBrowse(List<LelinkServiceInfo> devices);
    }

    public static final LelinkServiceInfo LIVING_ROOM = new LelinkServiceInfo("Living room TV", "127.0.0.1");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static IConnectListener connectListener;
    private static LelinkServiceInfo connected;
    private static String playing;
    private static boolean browsing;

    private CastDevice() {
    }

    public static void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public static void browse(BrowseListener listener) {
        browsing = true;
        MAIN.post(() -> {
            if (browsing && listener != null) listener.onBrowse(new ArrayList<>(Collections.singletonList(LIVING_ROOM)));
        });
    }

    public static void stopBrowse() {
        browsing = false;
    }

    public static void connect(LelinkServiceInfo info) {
        connected = info;
        MAIN.post(() -> {
            if (connectListener != null) connectListener.onConnect(info, 1);
        });
    }

    public static void disconnect() {
        LelinkServiceInfo was = connected;
        connected = null;
        playing = null;
        if (was != null && connectListener != null) connectListener.onDisconnect(was, 0, 0);
    }

    /** Plays on the connected device; false when none is connected. */
    public static boolean play(String url) {
        if (connected == null || url == null) return false;
        playing = url;
        return true;
    }

    public static void stop() {
        playing = null;
    }

    public static LelinkServiceInfo getConnected() {
        return connected;
    }

    public static String getPlaying() {
        return playing;
    }
}
