package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Reads and sets the checked state of a given MenuBuilder.
 */
public interface CheckableItem {
    boolean isChecked(MenuBuilder item);

    void setChecked(MenuBuilder item, boolean checked);
}
