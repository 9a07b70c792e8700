package unnamed;

/** Search result row; checked means the item is pinned. */
public final class CheckedRow extends RowItem {
    public final TextActionItem item;
    public final boolean checked;

    public CheckedRow(TextActionItem item, boolean checked) {
        this.item = item;
        this.checked = checked;
    }
}
