package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Connects a PopupDialog to a menu: key, click, dismiss and check callbacks are forwarded to the
 * menu or its presenter.
 */
public final class MenuDialogController implements android.content.DialogInterface.OnKeyListener, android.content.DialogInterface.OnClickListener, android.content.DialogInterface.OnDismissListener, MenuPresenterCallback {
    public ListMenuPresenter presenter;
    public MenuBuilder menu;
    public AlertDialog dialog;

    @Override
    public final void onCloseMenu(MenuBuilder closedMenu, boolean allMenusAreClosing) {
        // Dismisses the dialog when all menus are closing or the menu is this controller's own. A
        // null dialog is skipped.
        if (allMenusAreClosing || closedMenu == this.menu) {
            AlertDialog popupDialog = this.dialog;
            if (popupDialog != null) {
                popupDialog.dismiss();
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.menu.performItemAction((MenuItem) this.presenter.getAdapter().getItem(which), null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, however the dialog was closed, and closes the menu through the
        // presenter.
        this.presenter.onCloseMenu(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        MenuBuilder menu = this.menu;
        // For the menu and back keys, a first, non-repeated down press starts
        // tracking; a matching up press that was not canceled closes both the menu and the dialog.
        // Tracking means only a press that began while this dialog had focus closes it.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            View decorView;
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (!(window == null || (decorView = window.getDecorView()) == null)) {
                    KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                    if (dispatcherState != null) {
                        dispatcherState.startTracking(keyEvent, this);
                        return true;
                    }
                }
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
                Window window = this.dialog.getWindow();
                if (!(window == null || (decorView = window.getDecorView()) == null)) {
                    KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                    if (dispatcherState != null && dispatcherState.isTracking(keyEvent)) {
                        menu.close(true);
                        dialogInterface.dismiss();
                        return true;
                    }
                }
            }
        }
        // Keys not consumed above are tried as menu shortcuts. Returning false lets the dialog
        // handle them normally.
        if (menu.performShortcut(keyCode, keyEvent, 0)) {
            return true;
        }
        return false;
    }
}
