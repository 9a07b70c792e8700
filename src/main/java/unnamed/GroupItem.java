package unnamed;

/** Row of the plain visible list. */
public final class GroupItem extends RowItem {
    public final TextActionItem item;

    public GroupItem(TextActionItem item) {
        this.item = item;
    }
}
