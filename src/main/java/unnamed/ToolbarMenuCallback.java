package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuCallback implements MenuPrepareCallback, MenuItemSelectCallback {
    public final Toolbar toolbar;

    public ToolbarMenuCallback(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onPrepareMenu(MenuModel menu) {
        Toolbar toolbar = this.toolbar;
        OverflowMenu overflowMenu = toolbar.a.t;
        if (overflowMenu == null || !overflowMenu.showOverflowMenu()) {
            toolbar.G.o();
        }
        // The optional listener is told after the overflow step, with the same menu.
        MenuPrepareListener menuPrepareListener = toolbar.O;
        if (menuPrepareListener != null) {
            menuPrepareListener.onMenuPrepared(menu);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // Never consumes a selection.
        return false;
    }
}
