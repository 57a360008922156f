package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldanex.kangeqiu.bean.ShareActivityExchangeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Graded progress bar of the invite activity: thresholds (values) along a bar, each segment as
 * wide as its interval weight, the bar filled up to the current value; under each threshold its
 * label and the exchange item's image (done or undone), which is clickable with the
 * ShareActivityExchangeBean as its tag.
 */
public class CustomGradeProgressBar extends LinearLayout {
    private static final int MAX = 1000;

    private final ProgressBar bar;
    private final LinearLayout grades;
    private int[] values = new int[0];
    private int[] intervals;
    private int value;
    private int textColor = 0xFF333333;
    private List<ShareActivityExchangeBean> images = new ArrayList<>();
    private View.OnClickListener itemListener;

    public CustomGradeProgressBar(Context context) {
        this(context, null);
    }

    public CustomGradeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(MAX);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grades = new LinearLayout(context);
        grades.setOrientation(HORIZONTAL);
        addView(grades, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextColor(int color) {
        textColor = color;
        build();
    }

    public void setItemActivityClickListener(View.OnClickListener listener) {
        itemListener = listener;
        build();
    }

    /** The thresholds, in rising order. */
    public void setValues(int... values) {
        this.values = values == null ? new int[0] : values;
        build();
    }

    /** The relative widths of the segments; equal widths when not given. */
    public void setIntervals(int... intervals) {
        this.intervals = intervals;
        build();
    }

    /** The exchange items, one a threshold. */
    public void setImages(List<ShareActivityExchangeBean> list) {
        images = list == null ? new ArrayList<>() : list;
        build();
    }

    public void setValue(int value) {
        this.value = value;
        build();
    }

    public int getValue() {
        return value;
    }

    /** The filled part of the bar, out of 1000. */
    public int getProgress() {
        return bar.getProgress();
    }

    private int weight(int i) {
        return intervals != null && i < intervals.length && intervals[i] > 0 ? intervals[i] : 1;
    }

    private void build() {
        grades.removeAllViews();
        int total = 0;
        for (int i = 0; i < values.length; i++) {
            total += weight(i);
        }
        // Whole segments passed, plus the passed share of the segment the value is in.
        float filled = 0;
        int from = 0;
        for (int i = 0; i < values.length; i++) {
            int to = values[i];
            if (value >= to) {
                filled += weight(i);
            } else {
                if (value > from && to > from) {
                    filled += weight(i) * (value - from) / (float) (to - from);
                }
                break;
            }
            from = to;
        }
        bar.setProgress(total == 0 ? 0 : Math.round(filled * MAX / total));

        for (int i = 0; i < values.length; i++) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.END | Gravity.CENTER_HORIZONTAL);
            TextView label = new TextView(getContext());
            label.setText(String.valueOf(values[i]));
            label.setTextColor(textColor);
            label.setGravity(Gravity.END);
            cell.addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (i < images.size()) {
                ShareActivityExchangeBean bean = images.get(i);
                ImageView image = new ImageView(getContext());
                image.setTag(bean);
                image.setOnClickListener(itemListener);
                Glide.with(getContext()).load(value >= bean.num ? bean.done_img : bean.undone_img).into(image);
                cell.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            grades.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight(i)));
        }
    }
}
