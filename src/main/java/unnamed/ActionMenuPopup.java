package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class ActionMenuPopup extends PopupHelper {
    public final ActionMenuPresenterState owner;

    // 0: popup for a sub-menu, 1: overflow popup
    public final int mode;

    /**
     * Clears the owner's reference to this popup before the base onDismiss. Overflow mode also
     * collapses the menu first.
     */
    @Override
    public final void onDismiss() {
        ActionMenuPresenterState owner = this.owner;
        switch (this.mode) {
            case 0:
                owner.actionButtonPopup = null;
                super.onDismiss();
                return;
            default:
                {
                    MenuBuilder actionMenu = owner.menu;
                    if (actionMenu != null)
                        actionMenu.close(true);
                    owner.overflowPopup = null;
                    super.onDismiss();
                    return;
                }
        }
    }

    public ActionMenuPopup(ActionMenuPresenterState owner, Context context, SubMenuBuilder subMenu, View anchorView) {
        super(context, subMenu, anchorView, false, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 0;
        this.owner = owner;
        // If its item is no action button, a sub-menu anchors to the overflow button, or to the
        // menu view when there is none.
        if (!((MenuItemImpl) subMenu.getItem()).isActionButton()) {
            View view = owner.overflowButton;
            if (view == null)
                view = (View)owner.menuView;
            this.anchor = view;
        }
        // A popup built already gets the new callback too; otherwise it is applied when the popup
        // is built.
        MenuPresenterCallback callback = (this.presenterCallback = owner.popupPresenterCallback);
        MenuPopup popup = this.popup;
        if (popup != null)
            popup.setCallback(callback);
    }

    public ActionMenuPopup(ActionMenuPresenterState owner, Context context, MenuBuilder menu, View anchorView) {
        super(context, menu, anchorView, true, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 1;

        this.owner = owner;
        // Overflow popups align to the end side.
        this.gravity = Gravity.END;
        MenuPresenterCallback callback = (this.presenterCallback = owner.popupPresenterCallback);
        MenuPopup popup = this.popup;
        if (popup != null)
            popup.setCallback(callback);
    }
}
