/*
 * Two device actions that return quietly on bad input: opening a link in an app that handles it,
 * and writing a bitmap as a JPEG into the public Pictures directory, then asking the media scanner
 * to index it.
 */
package com.renleria.base.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 设备相关工具：打开网页、保存图片到相册目录
 */
public class DeviceHelper {

    /** 用系统浏览器打开链接；空链接或没有可用浏览器时不做任何事 */
    public static void startToWebView(Context context, String url) {
        if (context == null || url == null || url.trim().isEmpty()) return;
        // The link is trimmed before parsing, so surrounding spaces do not end up in the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no browser on this device
        }
    }

    public static boolean savePicToSDcard(Context context, Bitmap bitmap) {
        // Names the file after the current time in milliseconds, so successive saves get distinct
        // names unless they fall in the same millisecond.
        return savePicToSDcard(context, bitmap, System.currentTimeMillis() + ".jpg");
    }

    /** 把图片存为 Pictures 目录下的 JPEG 文件并通知媒体库，成功时为 true */
    public static boolean savePicToSDcard(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) return false;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // If the directory is missing and cannot be created, the save ends with false before any
        // file is opened.
        if (!dir.exists() && !dir.mkdirs()) return false;
        File file = new File(dir, fileName);
        // An existing file with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return false;
        } catch (IOException e) {
            return false;
        }
        // The broadcast lets gallery apps see the new file without waiting for a full rescan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
