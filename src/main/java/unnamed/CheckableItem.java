package unnamed;

/**
 * Reads and sets the checked state of a given ListItem.
 */
public interface CheckableItem {
    boolean isChecked(ListItem item);

    void setChecked(ListItem item, boolean checked);
}
