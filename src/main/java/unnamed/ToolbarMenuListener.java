/*
 * Both listener roles read the window callback and toolbar wrapper from the shared
 * ToolbarActionBar, so this object holds no state of its own. Those fields must be set before any
 * event arrives, since each event dereferences them.
 */
package unnamed;

import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar action bar menu glue: item clicks go to the window callback as options-panel
 * selections, and a menu mode change reports the action-bar panel as closed or opened.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener, MenuBuilder.Callback {
    public final ToolbarActionBar actionBar;

    public ToolbarMenuListener(ToolbarActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return this.actionBar.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returning false leaves MenuBuilder selections unhandled here; toolbar item clicks arrive
        // through onMenuItemClick instead.
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        Window.Callback callback = this.actionBar.windowCallback;
        if (this.actionBar.toolbarWrapper.isOverflowMenuShowing()) {
            callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
    }
}
