package unnamed;

/** Row of the plain visible list. */
public final class VisibleItem extends RowItem {
    public final TextActionItem item;

    public VisibleItem(TextActionItem item) {
        this.item = item;
    }
}
