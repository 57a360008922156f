/*
 * Applies a text size from a dimension resource and a Typeface style to a TextView in one call.
 */
package app.core.common.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文字样式：字号取自尺寸资源，style 为 Typeface 的样式（NORMAL、BOLD ...）
 */
public final class TextStyleUtils {
    private TextStyleUtils() {
    }

    public static void setTextStyle(Context context, TextView textView, int dimenRes, int style) {
        // getDimension returns pixels already scaled for the screen, so the size is set in PX; the
        // default SP unit would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenRes));
        textView.setTypeface(Typeface.defaultFromStyle(style));
    }
}
