/*
 * A numeric edit text that accepts at most four characters and draws one short line under each
 * character slot.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框：4 位数字，每位下方画一条短线
 */
public class PinEntryEditText extends AppCompatEditText {
    public static final int PIN_LENGTH = 4;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces any filters set from XML, so this length cap is the only filter in
        // effect.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFF999999);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width inside the padding is split into PIN_LENGTH equal slots, and the lines sit on
        // the bottom padding edge.
        float slot = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / PIN_LENGTH;
        float y = getHeight() - getPaddingBottom();
        for (int i = 0; i < PIN_LENGTH; i++) {
            float start = getPaddingLeft() + slot * i + slot / 4;
            canvas.drawLine(start, y, start + slot / 2, y, linePaint);
        }
    }
}
