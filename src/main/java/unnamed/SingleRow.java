package unnamed;

/** Row of the hidden tab. */
public final class SingleRow extends RowItem {
    public final TextActionItem item;

    public SingleRow(TextActionItem item) {
        this.item = item;
    }
}
