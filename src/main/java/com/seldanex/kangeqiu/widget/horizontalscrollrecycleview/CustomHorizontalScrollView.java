/*
 * A horizontal scroll view that passes each change of its scroll offset to one optional listener,
 * along with itself and the new and previous x and y, so outside code can react to scrolling
 * whether it comes from the user or from code.
 */
package com.seldanex.kangeqiu.widget.horizontalscrollrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    public OnCustomScrollChangeListener scrollListener;

    public CustomHorizontalScrollView(Context context) {
        this(context, null);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        // Both shorter constructors chain here, with a default style of 0.
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.scrollListener = listener;
    }

    public interface OnCustomScrollChangeListener {
        public void onScrolled(CustomHorizontalScrollView scrollview, int x, int y, int oldx, int oldy);
    }

}
