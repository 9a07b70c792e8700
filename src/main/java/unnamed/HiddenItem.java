package unnamed;

/** Row of the hidden tab. */
public final class HiddenItem extends RowItem {
    public final TextActionItem item;

    public HiddenItem(TextActionItem item) {
        this.item = item;
    }
}
