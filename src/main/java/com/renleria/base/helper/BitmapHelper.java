/*
 * Converts images for sharing or upload: a drawable resource becomes a THUMB_SIZE square PNG byte
 * array, and an image file becomes a single-line Base64 string.
 */
package com.renleria.base.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapHelper {
    /** 分享缩略图边长（像素） */
    public static final int THUMB_SIZE = 120;

    /** 把图片资源缩成分享缩略图并压缩为 PNG 字节 */
    public static byte[] getBytesByBitmap(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // decodeResource gives null for resources it cannot decode as a bitmap, such as XML
        // drawables; those are drawn onto a blank THUMB_SIZE square ARGB canvas instead, which
        // stays fully transparent if no drawable is found either.
        if (bitmap == null) {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            bitmap = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
            if (drawable != null) {
                drawable.setBounds(0, 0, THUMB_SIZE, THUMB_SIZE);
                drawable.draw(new Canvas(bitmap));
            }
        }
        // Scaling to a fixed square ignores aspect ratio: a 240 by 120 image has its width halved
        // while its height stays 120.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** 读取图片文件并转为 Base64 字符串，读不到时为 null */
    public static String filePathToBase64(String path) {
        if (path == null) return null;
        File file = new File(path);
        // A missing file has length 0, then opening it throws FileNotFoundException, an
        // IOException, so the result is null.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // read returns -1 at the end of the stream; otherwise the loop stops once data is
                // full.
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        // NO_WRAP leaves out line breaks, giving one continuous string.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
