// Stand-in for the RongIM kit's emoji panel (not served by Maven): the members the app calls.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** One tab of the emoji panel: a grid of the emoji and a delete key. */
public class EmojiTab {
    private static final int COLUMNS = 7;
    private IEmojiItemClickListener listener;

    public void setOnItemClickListener(IEmojiItemClickListener listener) {
        this.listener = listener;
    }

    public View obtainTabPager(Context context) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        for (int i = 0; i < AndroidEmoji.getEmojiCount(); i++) {
            final String emoji = AndroidEmoji.getEmoji(i);
            grid.addView(cell(context, emoji, v -> {
                if (listener != null) listener.onEmojiClick(emoji);
            }));
        }
        grid.addView(cell(context, "\u232B", v -> {
            if (listener != null) listener.onDeleteClick();
        }));
        ScrollView pager = new ScrollView(context);
        pager.addView(grid);
        return pager;
    }

    private static TextView cell(Context context, String text, View.OnClickListener click) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setTextSize(24);
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setOnClickListener(click);
        return cell;
    }
}
