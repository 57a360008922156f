/*
 * Adds nothing to ViewPager: both constructors pass straight through, and the attrs one is the one
 * layout inflation uses.
 */
package com.adsdk.xad.ad.slideshowad.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The SDK's base pager for the slideshow ad.
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
