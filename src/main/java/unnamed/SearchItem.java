/*
 * A row pairing one RuleItem, held by reference, with a flag fixed at construction.
 */
package unnamed;

/** Search result row; checked means the item is pinned. */
public final class SearchItem extends RowItem {
    public final RuleItem item;
    public final boolean checked;

    public SearchItem(RuleItem item, boolean checked) {
        this.item = item;
        this.checked = checked;
    }
}
