package unnamed;

import android.view.MenuItem;

/**
 * Callbacks for a popup menu: preparing it with its presenter, and item selection.
 */
public interface MenuCallback {
    void onMenuItemSelected(MenuModel menu, MenuItem menuItem);

    void onPrepareMenu(MenuModel menu, PopupMenuPresenter menuPresenter);
}
