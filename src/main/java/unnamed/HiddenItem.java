/*
 * Wraps one RuleItem so the rule adapter can tell this row kind by its class.
 */
package unnamed;

/** Row of the hidden tab. */
public final class HiddenItem extends RowItem {
    public final RuleItem item;

    public HiddenItem(RuleItem item) {
        this.item = item;
    }
}
