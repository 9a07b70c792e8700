/*
 * Presenter callback for a ToolbarActionBar's action menu that forwards sub-menu opens and menu
 * closes to the shared window callback, guarding the close path against reentry.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Reports the toolbar's action menu to the window callback: a sub-menu opening, and the menu
 * closing (once, dismissing any open popups first).
 */
public final class ToolbarMenuPresenterCallback implements MenuPresenter.Callback {
    public final ToolbarActionBar actionBar;
    /**
     * True only while onCloseMenu is running, so a nested onCloseMenu triggered by dismissing
     * popups returns early.
     */
    public boolean closingActionMenu;

    public ToolbarMenuPresenterCallback(ToolbarActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        this.actionBar.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, subMenu);
        // Returning true tells the presenter the sub-menu open was handled.
        return true;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (this.closingActionMenu) {
            return;
        }
        this.closingActionMenu = true;
        // Popups are dismissed before onPanelClosed, so the callback sees them already gone.
        this.actionBar.toolbarWrapper.dismissPopupMenus();
        this.actionBar.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        this.closingActionMenu = false;
    }
}
