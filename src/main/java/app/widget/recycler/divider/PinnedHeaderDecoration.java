/*
 * After the rows are drawn, finds the nearest header row at or above the first visible row and
 * draws a copy of it at the top of the list. The copy uses one cached view holder that the adapter
 * rebinds on every draw. When a later header row's top comes within the copy's height, the copy is
 * shifted up by the overlap, so the incoming header pushes it out. disableDrawHeader turns the
 * drawing off while keeping the decoration attached.
 */
package app.widget.recycler.divider;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the last section title (a row of {@code headerType}) above the first visible row on top of
 * the list; the next title pushes it up as it arrives.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {
    private final int headerType;
    private boolean disableDrawHeader;
    /**
     * Created once for headerType and reused. It is never added to the list; it is only measured,
     * laid out and drawn by hand.
     */
    private RecyclerView.ViewHolder header;

    PinnedHeaderDecoration(int headerType) {
        this.headerType = headerType;
    }

    public void disableDrawHeader(boolean disable) {
        this.disableDrawHeader = disable;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (disableDrawHeader || adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        // Nothing is pinned while the first child has no adapter position, or when that position
        // lies past the adapter's end.
        if (first == RecyclerView.NO_POSITION || first >= adapter.getItemCount()) {
            return;
        }
        int position = first;
        // Walks back from the first visible row to the closest header. For example, with headers
        // at 0 and 5 and row 7 first visible, the result is 5. Rows above the first header end at
        // -1, and nothing is drawn.
        while (position >= 0 && adapter.getItemViewType(position) != headerType) {
            position--;
        }
        if (position < 0) {
            return;
        }
        View view = headerView(parent, adapter, position);
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            // Only a later header that overlaps the copy counts. For example, a copy 40 high and a
            // next header with its top at 25 give an offset of -15, so the copy is drawn 15 pixels
            // higher.
            if (p > position && p != RecyclerView.NO_POSITION && adapter.getItemViewType(p) == headerType
                    && child.getTop() < view.getHeight()) {
                offset = child.getTop() - view.getHeight();
                break;
            }
        }
        c.save();
        // Starts at the padding corner, where rows begin.
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        view.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (header == null) {
            header = adapter.createViewHolder(parent, headerType);
        }
        // bound on every draw: the list's data may change under the same position
        adapter.onBindViewHolder(header, position);
        View view = header.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed layout height is used exactly. Otherwise the header is measured to its content's
        // height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // Laid out at the origin, because onDrawOver moves the canvas rather than the view.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
