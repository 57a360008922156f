package com.seldanex.kangeqiu.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * A finger's drag on a refresh layout, laid out tall enough (1080x6000) to show all of a short
 * list, so it sits at both ends: dy > 0 pulls down, dy < 0 pulls up.
 */
public final class Pull {
    private Pull() {
    }

    public static void drag(View layout, int dy) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 6000);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {960, 960 + dy / 2f, 960 + dy, 960 + dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], 540, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
