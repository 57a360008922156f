/*
 * Scales each page by its offset from the centre. The centred page is full size and shrinks in a
 * straight line to scale at one page away; pages farther out stay at scale. The constructor keeps
 * only scale values in (0, 1] and otherwise uses 0.7.
 */
package com.adsdk.xad.ad.slideshowad.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPagerTransformer implements ViewPager.PageTransformer {
    private float scale = 0.7f;

    public ZoomOutPagerTransformer(float scale) {
        if (scale <= 1 && scale > 0) {
            this.scale = scale;
        }
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position <= 1) {
            if (position < 0) {
                // Page to the left: with scale 0.7 and position -0.5, the factor is 1 - 0.5 * 0.3
                // = 0.85.
                float scaleFactor = 1 + position * (1 - scale);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else {
                // The same shrink mirrored for pages to the right, so position 1 gives exactly
                // scale.
                float scaleFactor = 1 - position * (1 - scale);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            }
        }
    }
}
