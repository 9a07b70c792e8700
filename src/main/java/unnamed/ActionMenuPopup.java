package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class ActionMenuPopup extends PopupHelper {
    public final OverflowMenu owner;

    // 0: popup for a sub-menu, 1: overflow popup
    public final int mode;

    /**
     * Clears the owner's reference to this popup before the base dismiss. Overflow mode also
     * collapses the menu first.
     */
    @Override
    public final void dismiss() {
        int mode = this.mode;
        OverflowMenu owner = this.owner;
        switch (mode) {
            case 0:
                owner.t = null;
                super.dismiss();
                return;
            default:
                {
                    MenuBuilder listItem = owner.c;
                    if (listItem != null)
                        listItem.close(true);
                    owner.s = null;
                    super.dismiss();
                    return;
                }
        }
    }

    public ActionMenuPopup(OverflowMenu owner, Context context, SubMenuBuilder subMenu, View anchorView) {
        super(context, subMenu, anchorView, false, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 0;
        this.owner = owner;
        // If its item is no action button, a sub-menu anchors to owner.i, or to owner.h when null.
        if (!((MenuItemImpl) subMenu.getItem()).isActionButton()) {
            View view = owner.i;
            if (view == null)
                view = (View)owner.h;
            this.anchor = view;
        }
        // A popup built already gets the new callback too; otherwise it is applied when the popup
        // is built.
        CheckableItem callback = (this.adapter = owner.w);
        MenuPopup popup = this.popup;
        if (popup != null)
            popup.setCallback(callback);
    }

    public ActionMenuPopup(OverflowMenu owner, Context context, MenuBuilder listItem, View anchorView) {
        super(context, listItem, anchorView, true, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 1;

        this.owner = owner;
        // Overflow popups align to the end side (8388613 is Gravity.END).
        this.gravity = 8388613;
        CheckableItem callback = (this.adapter = owner.w);
        MenuPopup popup = this.popup;
        if (popup != null)
            popup.setCallback(callback);
    }
}
