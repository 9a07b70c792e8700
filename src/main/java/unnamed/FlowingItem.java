/*
 * RowItem that wraps one RuleItem. Equality and hash both come only from that item, so two
 * wrappers of equal items are equal and hash alike.
 */
package unnamed;

public final class FlowingItem extends RowItem {
    public final RuleItem item;

    public FlowingItem(RuleItem item) {
        this.item = item;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FlowingItem) {
                FlowingItem that = (FlowingItem) other;
                if (this.item.equals(that.item)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.item.hashCode();
    }
    public final String toString() {
        return "Flowing(item=" + this.item + ")";
    }
}
