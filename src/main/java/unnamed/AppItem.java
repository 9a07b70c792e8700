package unnamed;

/** Pinned row (split mode). */
public final class AppItem extends RowItem {
    public final TextActionItem item;

    public AppItem(TextActionItem item) {
        this.item = item;
    }
}
