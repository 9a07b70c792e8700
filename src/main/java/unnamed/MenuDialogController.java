package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Connects a PopupDialog to a menu: key, click, dismiss and check callbacks are forwarded to the
 * menu or its presenter.
 */
public final class MenuDialogController implements android.content.DialogInterface.OnKeyListener, android.content.DialogInterface.OnClickListener, android.content.DialogInterface.OnDismissListener, CheckableItem {
    public MenuListPresenter adapter;
    public ListItem menu;
    public PopupDialog dialog;

    @Override
    public final void setChecked(ListItem listItem1, boolean bl) {
        // Dismisses the dialog when bl is true or when the item is this controller's own menu. A
        // null dialog is skipped.
        if (bl || listItem1 == this.menu) {
            PopupDialog popupDialog = this.dialog;
            if (popupDialog != null) {
                popupDialog.dismiss();
            }
        }
    }

    @Override
    public final boolean isChecked(ListItem listItem1) {
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ListItem menu = this.menu;
        MenuListPresenter presenter = this.adapter;
        MenuListAdapter itemAdapter = presenter.itemAdapter;
        // The item adapter is created lazily and cached on the presenter, so later clicks reuse
        // it.
        if (itemAdapter == null) {
            itemAdapter = new MenuListAdapter(presenter);
            presenter.itemAdapter = itemAdapter;
        }
        menu.performItemAction(itemAdapter.getItem(i), null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, however the dialog was closed, and closes the menu through the
        // presenter.
        this.adapter.closeMenu(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        ListItem menu = this.menu;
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
