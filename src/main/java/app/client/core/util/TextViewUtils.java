/*
 * Sets a tab title's text size and weight; a null view is skipped, and any style other than 1
 * gives normal weight.
 */
package app.client.core.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Tab title styling: size from a dimen, bold when style is 1.
 */
public class TextViewUtils {
    public static void setTextStyle(Context context, TextView textView, int dimenRes, int style) {
        if (textView == null) return;
        // getDimension already returns pixels, so the unit is PX to avoid scaling a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenRes));
        textView.setTypeface(Typeface.defaultFromStyle(style == 1 ? Typeface.BOLD : Typeface.NORMAL));
    }
}
