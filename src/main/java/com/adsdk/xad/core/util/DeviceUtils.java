/*
 * Gathers device facts for ad requests from Build fields, system services, settings and network
 * interfaces. Each getter stands alone and reads fresh on every call, except getUuid, which keeps
 * its value in a private preferences file. Identifier getters return "" rather than null when a
 * permission is missing, the service is absent or the system throws. The two enums turn Android's
 * types into the ints the server counts by.
 */
package com.adsdk.xad.core.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device, screen and network facts sent with each ad request. Identifiers the app has no
 * permission for come back empty.
 */
public class DeviceUtils {

    /** Connection type as the ad server counts it. */
    public enum NetworkType {
        UNKNOWN(0), WIFI(1), MOBILE(2), ETHERNET(3);

        private final int type;

        NetworkType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** Mobile operator, from the SIM's MCC+MNC. */
    public enum Carrier {
        /**
         * getCarrier maps the SIM's operator code to these; any code not listed gives UNKNOWN.
         */
        UNKNOWN(0), CHINA_MOBILE(1), CHINA_UNICOM(2), CHINA_TELECOM(3);

        private final int value;

        Carrier(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings may return null; callers get "" instead.
        return id == null ? "" : id;
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNo() {
        return Build.SERIAL;
    }

    /** A random id made on first use and kept in the SDK's preferences. */
    public static String getUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("xad_device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        // The first call writes a new random UUID with apply(), which saves asynchronously; later
        // calls read it back until the app's data is cleared.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        // Without READ_PHONE_STATE the lookup is skipped; the catch also covers systems that
        // refuse the id even with the permission.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The Wi-Fi interface's hardware address, or "" when the system hides it. */
    public static String getMac(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // getByName gives null when no interface is named wlan0, and the address itself may be
            // null; both give "".
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) sb.append(':');
                // Each byte becomes two lowercase hex digits, joined by colons; e.g. bytes 0x0a
                // and 0xff give "0a:ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static String getUserAgent() {
        // The VM's http.agent property, or "" when it is unset.
        return System.getProperty("http.agent", "");
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager, no active network or a network that is not connected all give UNKNOWN.
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.UNKNOWN;
        }
        // Other connection types, such as Bluetooth or VPN, fall to UNKNOWN.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    public static Carrier getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator string is MCC followed by MNC, e.g. "46001" is MCC 460 and MNC 01. With no
        // SIM it may be empty, which falls to default.
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return Carrier.UNKNOWN;
        }
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return Carrier.CHINA_MOBILE;
            case "46001": case "46006": case "46009":
                return Carrier.CHINA_UNICOM;
            case "46003": case "46005": case "46011":
                return Carrier.CHINA_TELECOM;
            default:
                return Carrier.UNKNOWN;
        }
    }

    /** The first IPv4 address that is not the loopback, or "". */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and their addresses are walked in the system's order, and the first
            // non-loopback IPv4 address wins, so with Wi-Fi and mobile both up the result follows
            // that order. IPv6 addresses are skipped. A null interface list throws inside the try
            // and ends in "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug("getIpAddress: " + e);
        }
        return "";
    }
}
