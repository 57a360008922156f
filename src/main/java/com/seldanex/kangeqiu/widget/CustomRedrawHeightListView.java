/*
 * Makes the ListView measure itself tall enough for all its rows instead of taking the height its
 * parent offers.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures all its rows, so it shows every row inside a scrolling page.
 */
public class CustomRedrawHeightListView extends ListView {

    public CustomRedrawHeightListView(Context context) {
        super(context);
    }

    public CustomRedrawHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRedrawHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the list grow to its full content height. The shift
        // by 2 keeps the value within the size bits of a MeasureSpec, whose top two bits hold the
        // mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
