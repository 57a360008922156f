/*
 * A ViewPager that moves forward one page every scrollPeriod milliseconds, driven by a Runnable
 * that reposts itself on a Handler. startAutoScroll jumps to a starting page far from zero and
 * posts the first tick. Each tick turns the page only while the window has focus, but it reposts
 * itself every time. stopScroll, resumeScroll and exit cancel or repost that same Runnable and
 * keep the stopped, scrolling and touchPaused flags in step. A touch-down pauses a running scroll,
 * and the matching up or cancel resumes it only when the pause came from that touch.
 */
package com.adsdk.xad.ad.slideshowad.viewpager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

public class AutoScrollViewPager extends ViewPagerCompat {

    private long scrollPeriod = 5000;
    private int scrollPosition = 0;
    private boolean stopped = false;
    private Handler handler = new Handler();
    private boolean windowFocused = true;
    private boolean scrolling = false;
    private boolean touchPaused = false;

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The tick keeps reposting while focus is lost, so paging picks up again on refocus
            // without a restart.
            if (windowFocused) {
                scrollToNext();
            }
            handler.postDelayed(this, scrollPeriod);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = MotionEventCompat.getActionMasked(motionEvent);
        if (action == MotionEvent.ACTION_DOWN) {
            // The pause happens only if auto-scroll is running, so touchPaused records that the
            // finger, not stopScroll, caused the pause.
            if (scrolling) {
                stopScroll();
                touchPaused = true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (touchPaused) {
                touchPaused = false;
                // resumeScroll works here because stopScroll set stopped; the next page comes a
                // full period after the finger lifts.
                resumeScroll();
            }
        }

        // Parent containers are kept from intercepting the gesture, so they cannot take over
        // horizontal swipes.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(motionEvent);
    }

    public void exit() {
        // Unlike stopScroll, stopped is left unchanged, so a later resumeScroll restarts only if
        // stopScroll had also been called.
        handler.removeCallbacks(scrollRunnable);
        scrolling = false;
        touchPaused = false;
    }

    public void scrollToNext() {
        int position = getCurrentItem();
        setCurrentItem(position + 1, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // An IllegalArgumentException from the superclass interception is caught, and the
            // event is treated as not intercepted.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
            return false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        windowFocused = hasWindowFocus;
    }

    public void resumeScroll() {
        // This only restarts after stopScroll; called while running, or after exit alone, it does
        // nothing.
        if (stopped) {
            handler.removeCallbacks(scrollRunnable);
            handler.postDelayed(scrollRunnable, scrollPeriod);
            stopped = false;
            scrolling = true;
        }
    }

    public void setScrollPeriod(long timeMillis) {
        // Periods of 500 ms or less are ignored, and the previous value (5000 by default) stays.
        if (timeMillis > 500) {
            scrollPeriod = timeMillis;
        }
    }

    public void startAutoScroll() {
        startAutoScroll(0);
    }

    public void startAutoScroll(int startIndex) {
        // The real ad count is multiplied by 10000: with 4 ads and startIndex 0 the result is
        // 40000, which maps to ad 0 and leaves 40000 pages of room behind it.
        scrollPosition = startIndex + (getAdapter() instanceof AutoScrollPagerAdapter
                ? ((AutoScrollPagerAdapter) getAdapter()).getRealCount() : getAdapter().getCount()) * 10000;
        setCurrentItem(scrollPosition);
        // Removing any pending tick first keeps repeated calls from running several tick chains at
        // once.
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, scrollPeriod);
        stopped = false;
        scrolling = true;
    }

    public void stopScroll() {
        handler.removeCallbacks(scrollRunnable);
        stopped = true;
        scrolling = false;
        touchPaused = false;
    }
}
