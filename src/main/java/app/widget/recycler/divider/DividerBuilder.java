package app.widget.recycler.divider;

/**
 * Builds the list decoration that keeps the current section title (rows of one view type) pinned
 * at the top of a RecyclerView: {@code new DividerBuilder(type).build()}.
 */
public class DividerBuilder {
    private final int headerType;

    public DividerBuilder(int headerType) {
        this.headerType = headerType;
    }

    public PinnedHeaderDecoration build() {
        return new PinnedHeaderDecoration(headerType);
    }
}
