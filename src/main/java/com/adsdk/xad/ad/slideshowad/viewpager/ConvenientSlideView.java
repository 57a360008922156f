/*
 * A RelativeLayout that wraps an AutoScrollViewPager and a row of dot indicators for an ad
 * slideshow. initView inflates the layout and sets up the pager with a negative page margin, three
 * offscreen pages and a zoom-out transformer. When a page is selected, its virtual position
 * becomes a real ad index, which updates the dots and is reported to the listener. setAdapter must
 * come before setPageIndicator and startAutoScroll, because both return early without an adapter.
 * setPageIndicator builds one dot per ad present at that moment. startAutoScroll only auto-scrolls
 * when the adapter says it is scrollable; otherwise it shows the first page and reports index 0.
 */
package com.adsdk.xad.ad.slideshowad.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.adsdk.xad.R;
import com.adsdk.xad.common.utils.DensityUtil;

import java.util.ArrayList;

public class ConvenientSlideView extends RelativeLayout {

    private AutoScrollViewPager viewPager;
    private ViewGroup indicatorContainer;
    /**
     * One dot per real ad, kept in the same order as the ads.
     */
    private ArrayList<ImageView> indicators = new ArrayList<>();

    private int indicatorMargin;

    /**
     * Two drawables: index 0 for unselected dots, index 1 for the selected dot.
     */
    private int[] indicatorResources;

    /**
     * Number of pages kept alive on each side of the current one.
     */
    private int pageLimit;

    private OnPageChangedListener listener;

    public ConvenientSlideView(Context context) {
        this(context, null);
    }

    public ConvenientSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Left and right margin of each dot, 3dp turned into pixels.
        indicatorMargin = DensityUtil.dip2px(context,3f);
        pageLimit = 3;
        initView(context);
    }

    public void exit() {
        viewPager.exit();
    }

    public AutoScrollPagerAdapter getAdapter() {
        return (AutoScrollPagerAdapter) viewPager.getAdapter();
    }

    public int getCurrentItem() {
        // -1 stands in for no pager.
        return viewPager != null ? viewPager.getCurrentItem() : -1;
    }

    private void initView(final Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.xad_layout_slide_pager, this, true);

        viewPager = view.findViewById(R.id.xad_slide_view_pager);
        // The negative 30dp margin makes neighbouring pages overlap the current one; the zoom
        // transformer shrinks them.
        viewPager.setPageMargin(-DensityUtil.dip2px(getContext(), 30));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                int realCount = ((AutoScrollPagerAdapter) viewPager.getAdapter()).getRealCount();
                // An empty adapter returns early, which also avoids a modulo by zero below.
                if (realCount < 1) {
                    return;
                }
                // With 4 ads, virtual position 40006 selects dot 2.
                int realPosition = position % realCount;
                // The loop runs over the existing dots, so it stays within bounds if the ad count
                // changed after the dots were built.
                for (int i = 0, size = indicators.size(); i < size; i++) {
                    indicators.get(i).setImageResource(realPosition == i ? indicatorResources[1] : indicatorResources[0]);
                }

                if (listener != null) {
                    listener.onPageChanged(realPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        viewPager.setOffscreenPageLimit(pageLimit);
        // Passing true draws pages in reverse order.
        viewPager.setPageTransformer(true, new ZoomOutPagerTransformer(0.7f));
        viewPager.setOverScrollMode(ViewPagerCompat.OVER_SCROLL_NEVER);

        indicatorContainer = view.findViewById(R.id.ll_page_point);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches this layout receives are forwarded to the pager, so swipes that start outside
        // the pager can still turn pages.
        return viewPager.onTouchEvent(ev);
    }

    public void setAdapter(AutoScrollPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setListener(OnPageChangedListener listener) {
        this.listener = listener;
    }

    public void setPageIndicator(int[] indicatorResources) {
        indicatorContainer.removeAllViews();
        indicators.clear();
        // The array is copied, so later changes to the caller's array leave the dot drawables
        // unchanged.
        this.indicatorResources = indicatorResources.clone();
        AutoScrollPagerAdapter adapter = (AutoScrollPagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            return;
        }

        for (int i = 0, count = adapter.getRealCount(); i < count; i++) {

            ImageView point = new ImageView(getContext());
            point.setScaleType(ImageView.ScaleType.FIT_XY);
            // indicators is empty only on the first pass, so the first dot starts out selected.
            point.setImageResource(indicators.isEmpty() ? indicatorResources[1] : indicatorResources[0]);

            // Each dot is a 5dp square.
            int pointSize = DensityUtil.dip2px(getContext(),5f);

            indicators.add(point);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
            params.leftMargin = params.rightMargin = indicatorMargin;
            indicatorContainer.addView(point, params);
        }
    }

    public void setScrollPeriod(long timeMills) {
        viewPager.setScrollPeriod(timeMills);
    }

    public void startAutoScroll() {
        AutoScrollPagerAdapter adapter = (AutoScrollPagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            return;
        }

        if (adapter.isScrollable()) {
            viewPager.startAutoScroll();
        } else {
            // With two ads or fewer there is no auto-scroll, and position 0 is reported directly
            // because onPageSelected may not fire if the pager is already at 0.
            viewPager.setCurrentItem(0);

            if (listener != null) {
                listener.onPageChanged(0);
            }
        }
    }

    public void stopAutoScroll() {
        if (viewPager == null) {
            return;
        }

        viewPager.stopScroll();
    }

    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }
}
