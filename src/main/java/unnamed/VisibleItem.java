/*
 * Lets one RuleItem appear as a RowItem by holding it in a final field.
 */
package unnamed;

/** Row of the plain visible list. */
public final class VisibleItem extends RowItem {
    public final RuleItem item;

    public VisibleItem(RuleItem item) {
        this.item = item;
    }
}
