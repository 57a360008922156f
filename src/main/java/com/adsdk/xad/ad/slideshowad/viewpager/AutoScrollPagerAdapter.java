/*
 * Supplies the image pages for an ad carousel that loops without end. addList replaces the ad
 * list. getCount reports the real size for two ads or fewer and Integer.MAX_VALUE above that, so
 * the pager can keep moving forward. instantiateItem and getAdItem map any pager position back to
 * an ad with position % size. Each page is a full-size ImageView that loads the ad's image URL and
 * passes clicks to the registered listener along with the ad it shows. isScrollable uses the same
 * threshold, so the caller can decide whether to start auto-scrolling.
 */
package com.adsdk.xad.ad.slideshowad.viewpager;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.adsdk.xad.common.util.ImageLoader;
import com.adsdk.xad.model.AdInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollPagerAdapter extends PagerAdapter {
    /**
     * Lists this size or smaller are shown as plain, non-looping pages; larger lists get the
     * virtual endless count.
     */
    public static final int MAX_SIZE_START_SCROLL = 2;

    private List<AdInfo> items;
    private Context context;
    private OnPagerItemClickedListener itemClickedListener;

    public AutoScrollPagerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void addList(List<AdInfo> list) {
        // The list is replaced, not appended to.
        items.clear();
        items.addAll(list);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public AdInfo getAdItem(int position) {
        // An empty list returns null here instead of reaching a modulo by zero.
        if (items.size() == 0) {
            return null;
        }

        // Position is a virtual pager index, so with 3 ads position 7 returns the ad at index 1.
        return items.get(position % items.size());
    }

    @Override
    public int getCount() {
        if (items.size() <= MAX_SIZE_START_SCROLL) {
            return items.size();
        } else {
            // This near-endless range lets startAutoScroll place the first page far from 0, so the
            // user can swipe both ways.
            return Integer.MAX_VALUE;
        }
    }

    public int getRealCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final int size = items.size();

        if ( size == 0) {
            return null;
        } else {
            // Each call builds a new view, and destroyItem removes it from the container when the
            // pager drops that page.
            ImageView childView = new ImageView(context);
            childView.setScaleType(ImageView.ScaleType.FIT_XY);

            // For example, with 3 ads position 30001 shows the ad at index 2.
            final AdInfo adInfo = items.get(position % size);

            ImageLoader.loadImage(context, adInfo.getMaterial().getImageUrl(), childView);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The click goes to the Sensors Data analytics helper before the listener is
                    // told.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (itemClickedListener != null) {
                        itemClickedListener.onItemClicked(adInfo);
                    }
                }
            });

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(childView, params);

            return childView;
        }
    }

    public boolean isScrollable() {
        return items.size() > MAX_SIZE_START_SCROLL;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the view itself as the page key, so matching is a plain equality
        // check.
        return view.equals(obj);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    public void setOnPagerItemClickedListener(OnPagerItemClickedListener clickedListener) {
        itemClickedListener = clickedListener;
    }

    public interface OnPagerItemClickedListener {
        void onItemClicked(AdInfo ad);
    }
}
