package unnamed;

/** Search result row; checked means the item is pinned. */
public final class SearchItem extends RowItem {
    public final TextActionItem item;
    public final boolean checked;

    public SearchItem(TextActionItem item, boolean checked) {
        this.item = item;
        this.checked = checked;
    }
}
