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
public final class MenuDialogController implements android.content.DialogInterface.OnKeyListener, android.content.DialogInterface.OnClickListener, android.content.DialogInterface.OnDismissListener, CheckableItem {
    public ListMenuPresenter adapter;
    public MenuBuilder menu;
    public AlertDialog dialog;

    @Override
    public final void setChecked(MenuBuilder listItem1, boolean bl) {
        // Dismisses the dialog when bl is true or when the item is this controller's own menu. A
        // null dialog is skipped.
        if (bl || listItem1 == this.menu) {
            AlertDialog popupDialog = this.dialog;
            if (popupDialog != null) {
                popupDialog.dismiss();
            }
        }
    }

    @Override
    public final boolean isChecked(MenuBuilder listItem1) {
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MenuBuilder menu = this.menu;
        ListMenuPresenter presenter = this.adapter;
        menu.performItemAction((MenuItem) presenter.getAdapter().getItem(i), null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, however the dialog was closed, and closes the menu through the
        // presenter.
        this.adapter.onCloseMenu(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        MenuBuilder menu = this.menu;
        // 82 is KEYCODE_MENU and 4 is KEYCODE_BACK. A first, non-repeated down press starts
        // tracking; a matching up press that was not canceled closes both the menu and the dialog.
        // Tracking means only a press that began while this dialog had focus closes it.
        if (i == 82 || i == 4) {
            View view2;
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (!(window == null || (view2 = window.getDecorView()) == null)) {
                    KeyEvent.DispatcherState dispatcherState = view2.getKeyDispatcherState();
                    if (dispatcherState != null) {
                        dispatcherState.startTracking(keyEvent, this);
                        return true;
                    }
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                Window window = this.dialog.getWindow();
                if (!(window == null || (view2 = window.getDecorView()) == null)) {
                    KeyEvent.DispatcherState dispatcherState = view2.getKeyDispatcherState();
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
        if (menu.performShortcut(i, keyEvent, 0)) {
            return true;
        }
        return false;
    }
}
