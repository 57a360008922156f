/*
 * Base for ad classes: holds a context and ad id and decides whether an ad view is hidden on
 * screen. isViewCovered wraps getCoveredType and turns any nonzero code or a null view into true,
 * and a thrown exception into false. getCoveredType first measures how much of the view is on
 * screen. It then walks up the parent chain, testing later siblings at each level with
 * isSignificantOverlap, which relies on intersectionArea. Codes: 0 visible, 1 too little shown, 2
 * hidden ancestor, 3 overlapped by a sibling.
 */
package com.adsdk.xad.ad;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.adsdk.xad.core.util.Logger;

public abstract class BaseAd {
    /**
     * Simple name of the runtime subclass, used as the log tag.
     */
    public final String tag = getClass().getSimpleName();
    public Context context;
    public String adId;

    public BaseAd(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    /**
     * Overlap width is min of rights minus max of lefts; e.g. (0,0,100,100) and (50,80,150,200)
     * give 50 by 20, so 1000. Touching or separate rects give zero or less and return 0; the long
     * cast keeps large areas from overflowing.
     */
    private long intersectionArea(Rect rect1, Rect rect2) {
        // 宽
        int width = Math.min(rect1.right, rect2.right) - Math.max(rect1.left, rect2.left);
        // 高
        int height = Math.min(rect1.bottom, rect2.bottom) - Math.max(rect1.top, rect2.top);
        if (width <= 0 || height <= 0) {
            return 0;
        }

        return (long) width * height;
    }

    /**
     * visiblePercent is the hidden fraction tolerated, clamped to 0..0.2; passing 0.5 becomes 0.2,
     * so at least 80% of the measured area must be on screen.
     */
    public int getCoveredType(View view, float visiblePercent) {
        if (visiblePercent < 0) {
            visiblePercent = 0;
        } else if (visiblePercent > 0.2f) {
            visiblePercent = 0.2f;
        }
        // 先判断view的显示比例
        Rect rect = new Rect();
        boolean partVisible = view.getGlobalVisibleRect(rect);
        // Visible rect area against measured area: a 1000x500 view showing 1000x450 gives 0.9 and
        // passes at 0.2, while showing 1000x300 gives 0.6 and returns 1. A zero measured area
        // makes the float division yield NaN or infinity instead of throwing, and NaN fails the
        // comparison.
        long areaVisible = (long) (rect.right - rect.left) * (rect.bottom - rect.top);
        long areaTotal = (long) view.getMeasuredHeight() * view.getMeasuredWidth();
        float displayPercent = areaVisible / (areaTotal * 1.0f);
        boolean totalVisible = displayPercent >= 1.0f - visiblePercent;
        boolean visible = partVisible && totalVisible;
        Logger.debug(tag, "isViewCovered partVisible = " + partVisible + ", totalVisible = " + totalVisible + ", displayPercent = " + displayPercent);
        if (!visible) {
            return 1;
        }

        ViewGroup parentView;
        // 从当前view开始，逐级向上遍历父view
        while (view != null && view.getParent() instanceof ViewGroup) {
            // 询问父view，寻找到与当前view相交的View
            parentView = (ViewGroup) view.getParent();
            if (parentView == null) {
                return 0;
            }
            // 父view不可见时
            if (parentView.getVisibility() != View.VISIBLE) {
                Logger.debug(tag, "parent of view is not visible");
                return 2;
            }

            // Starts just past the current view's index, so only children after it, drawn above it
            // in default order, are tested; if the view is not found the index equals the child
            // count and the loop is skipped.
            for (int i = indexOfChild(view, parentView) + 1; i < parentView.getChildCount(); i++) {
                View brother = parentView.getChildAt(i);
                if (brother == null) {
                    continue;
                }
                // A sibling that is not VISIBLE or has zero alpha cannot hide the ad.
                if (brother.getVisibility() != View.VISIBLE || brother.getAlpha() == 0) {
                    continue;
                }
                Rect rectBrother = new Rect();
                brother.getGlobalVisibleRect(rectBrother);
                // At every level the sibling is compared with the original view's visible rect,
                // not with the current ancestor's bounds.
                if (isSignificantOverlap(rect, rectBrother)) {
                    Logger.error(tag, "isViewCovered intersects " + brother);
                    return 3;
                }
            }
            // 切到父view，向上遍历
            view = parentView;
        }
        // Reached when the walk leaves the ViewGroup chain with no hidden ancestor or overlapping
        // sibling found.
        return 0;
    }

    /**
     * Identity search over the children; returns getChildCount() when the child is absent.
     */
    public int indexOfChild(View child, ViewGroup parent) {
        int index = 0;
        for (; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == child) {
                break;
            }
        }
        return index;
    }

    /**
     * True when the intersection exceeds one fifth of rect1's area, using integer division: for a
     * 100x100 rect1 the cutoff is 2000, so an overlap of 2000 is not significant and 2001 is.
     */
    public boolean isSignificantOverlap(Rect rect1, Rect rect2) {
        long areaIntersection = intersectionArea(rect1, rect2);
        long areaRect1 = (long) rect1.width() * rect1.height();

        if (areaIntersection > 0 && areaIntersection > (areaRect1 / 5)) {
            return true;
        }
        return false;
    }

    /**
     * A null view counts as covered, while an exception from the check is logged and the view
     * counts as not covered.
     */
    public boolean isViewCovered(View view, float visiblePercent) {
        if (view == null) {
            return true;
        }
        try {
            int coveredType = getCoveredType(view, visiblePercent);
            Logger.debug(tag, "coveredType = " + coveredType);
            if (coveredType != 0) {
                return true;
            }
        } catch (Exception e) {
            Logger.debug(tag, "getViewCoveredType Exception = " + e);
        }
        return false;
    }
}
