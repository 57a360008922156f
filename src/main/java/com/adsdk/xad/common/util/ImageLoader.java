/*
 * Loads an image into an ImageView with Glide, from a URL or a file, and can report the result.
 * Both callback forms share one RequestListener that forwards failure and success to Callback and
 * returns the callback's boolean to Glide. Returning true tells Glide the result was handled, so
 * Glide does not apply the image or error to the view itself. A null callback answers false, which
 * leaves Glide's default handling in place.
 */
package com.adsdk.xad.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Puts an ad image (gif included) into an ImageView with Glide.
 */
public class ImageLoader {

    public interface Callback {
        boolean onLoadFailed(String message);

        boolean onLoadSuccess(boolean isFromMemoryCache);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Has no listener, so a failed load is not reported.
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, Callback callback) {
        Glide.with(context).load(url).listener(listener(callback)).into(imageView);
    }

    public static void load(Context context, File file, ImageView imageView, Callback callback) {
        Glide.with(context).load(file).listener(listener(callback)).into(imageView);
    }

    private static RequestListener<Drawable> listener(final Callback callback) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // String.valueOf turns a null exception into the text "null".
                return callback != null && callback.onLoadFailed(String.valueOf(e));
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // isFromMemoryCache is true only for DataSource.MEMORY_CACHE. Disk-cache and
                // network loads give false.
                return callback != null && callback.onLoadSuccess(dataSource == DataSource.MEMORY_CACHE);
            }
        };
    }
}
