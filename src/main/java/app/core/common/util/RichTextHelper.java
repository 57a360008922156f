/*
 * Builds one styled CharSequence from RichText pieces, appending their text in list order and
 * colouring each piece's own range when it names a colour resource; one shared instance serves all
 * callers.
 */
package app.core.common.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.seldanex.kangeqiu.bean.RichText;

import java.util.List;

/**
 * Joins text pieces into one CharSequence, each piece in its own colour (RichText str + textColorId).
 */
public final class RichTextHelper {
    public static final RichTextHelper instance = new RichTextHelper();

    private RichTextHelper() {
    }

    public CharSequence build(List<RichText> pieces, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null list gives an empty builder, never null.
        if (pieces == null) {
            return builder;
        }
        for (RichText piece : pieces) {
            // A piece without text adds nothing and gets no span.
            if (piece.getStr() == null) {
                continue;
            }
            // start marks where this piece begins, so the span covers only its text; e.g. after
            // "ab" is added, a next piece "cd" is coloured over 2..4.
            int start = builder.length();
            builder.append(piece.getStr());
            // A colour id of 0 means no span, so the piece keeps the TextView's own colour.
            if (piece.getTextColorId() != 0) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, piece.getTextColorId())),
                        start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
