/*
 * Single-method contract that maps a platform MenuItem to the wrapper item that stands for it.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Menu wrapper that hands out the wrapper of a menu item.
 */
public interface MenuWrapperBase {
    MenuItem getItemWrapper(MenuItem menuItem);
}
