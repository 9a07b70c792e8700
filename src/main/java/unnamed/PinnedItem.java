/*
 * Wraps one RuleItem. RuleAdapter gives this row an unpin button and a drag handle.
 */
package unnamed;

/** Pinned row (split mode). */
public final class PinnedItem extends RowItem {
    public final RuleItem item;

    public PinnedItem(RuleItem item) {
        this.item = item;
    }
}
