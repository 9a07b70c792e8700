/*
 * MenuPopup reports its own dismissal through onCloseMenu and always passes true as the second
 * argument.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Callbacks of a menu presenter: a sub-menu opening and a menu closing.
 */
public interface MenuPresenterCallback {
    boolean onOpenSubMenu(MenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}
