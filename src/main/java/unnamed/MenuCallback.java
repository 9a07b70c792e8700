package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Callbacks for a popup menu: preparing it with an item, and item selection.
 */
public interface MenuCallback {
    void onMenuItemSelected(MenuBuilder menu, MenuItem menuItem);

    void onPrepareMenu(MenuBuilder menu, MenuItem menuItem);
}
