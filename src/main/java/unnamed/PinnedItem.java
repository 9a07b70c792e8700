package unnamed;

/** Pinned row (split mode). */
public final class PinnedItem extends RowItem {
    public final TextActionItem item;

    public PinnedItem(TextActionItem item) {
        this.item = item;
    }
}
