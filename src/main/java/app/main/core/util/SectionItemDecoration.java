/*
 * Draws section headers in a RecyclerView: getItemOffsets opens a gap above each row that starts a
 * section, and onDraw paints a bar with the section name into that gap. A row starts a section
 * when a registered Rule matches it and the adapter gives it a different section than the row
 * before. The adapter must implement Sections for any header to appear.
 */
package app.main.core.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 分组标题：规则匹配的条目，若其分组与上一条不同，在它上方留出标题栏并画出分组名。分组名由实现
 * {@link Sections} 的适配器给出
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    public interface Rule {
        boolean matches(RecyclerView parent, int childPos);
    }

    /** An adapter whose items fall into named sections. */
    public interface Sections {
        String getSection(int position);
    }

    /**
     * Keyed by type, so adding a rule for a type already present replaces it; with no rules, no
     * header is ever drawn.
     */
    private final Map<Integer, Rule> rules = new LinkedHashMap<>();
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionItemDecoration() {
        background.setColor(0xFFF5F5F5);
        text.setColor(0xFF999999);
    }

    public void addRule(int type, Rule rule) {
        rules.put(type, rule);
    }

    private boolean startsSection(RecyclerView parent, int position) {
        // A detached view reports position -1 (NO_POSITION) and gets no header; an adapter without
        // Sections gets none either.
        if (position < 0 || !(parent.getAdapter() instanceof Sections)) return false;
        boolean matched = false;
        for (Rule rule : rules.values()) {
            if (rule.matches(parent, position)) {
                matched = true;
                break;
            }
        }
        if (!matched) return false;
        Sections sections = (Sections) parent.getAdapter();
        // A matched row 0 always starts a section; indexes A, A, B give headers above rows 0 and
        // 2.
        return position == 0 || !sections.getSection(position).equals(sections.getSection(position - 1));
    }

    private int height(RecyclerView parent) {
        // 28 dp in pixels; at density 2.0 this is 56 px.
        return (int) (28 * parent.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (startsSection(parent, parent.getChildAdapterPosition(view))) {
            outRect.top = height(parent);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int h = height(parent);
        // The text is half the bar height: with h at 56 the size is 28 px, drawn at x = left
        // padding + 28 with its baseline 16.8 px above the row's top.
        text.setTextSize(h * 0.5f);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsSection(parent, position)) continue;
            int bottom = child.getTop();
            // The bar spans the padded width and ends at the row's top, filling the gap that
            // getItemOffsets made.
            c.drawRect(parent.getPaddingLeft(), bottom - h, parent.getWidth() - parent.getPaddingRight(), bottom, background);
            c.drawText(((Sections) parent.getAdapter()).getSection(position), parent.getPaddingLeft() + h * 0.5f, bottom - h * 0.3f, text);
        }
    }
}
