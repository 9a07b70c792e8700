package unnamed;

import android.content.Context;
import android.view.View;

public final class ActionMenuPopup extends PopupHelper {
    public final a1 owner;

    // 0: popup for a sub-menu, 1: overflow popup
    public final int mode;

    /**
     * Clears the owner's reference to this popup before the base dismiss. Overflow mode also
     * collapses the menu first.
     */
    @Override
    public final void dismiss() {
        int mode = this.mode;
        a1 owner = this.owner;
        switch (mode) {
            case 0:
                owner.t = null;
                super.dismiss();
                return;
            default:
                {
                    ListItem listItem = owner.c;
                    if (listItem != null)
                        listItem.collapse(true);
                    owner.s = null;
                    super.dismiss();
                    return;
                }
        }
    }

    public ActionMenuPopup(a1 owner, Context context, zm subMenu, View anchorView) {
        super(context, subMenu, anchorView, false, 2130903072, 0);
        this.mode = 0;
        this.owner = owner;
        // Unless flag 0x20 is set, a sub-menu anchors to owner.i, or to owner.h when that is null.
        if ((subMenu.A.x & 0x20) != 32) {
            View view = owner.i;
            if (view == null)
                view = (View)owner.h;
            this.anchor = view;
        }
        // A popup built already gets the new callback too; otherwise it is applied when the popup
        // is built.
        ProviderCompat callback = (ProviderCompat)(this.adapter = owner.w);
        bh popup = this.popup;
        if (popup != null)
            popup.e(callback);
    }

    public ActionMenuPopup(a1 owner, Context context, ListItem listItem, View anchorView) {
        super(context, listItem, anchorView, true, 2130903072, 0);
        this.mode = 1;

        this.owner = owner;
        // Overflow popups align to the end side (8388613 is Gravity.END).
        this.gravity = 8388613;
        ProviderCompat callback = (ProviderCompat)(this.adapter = owner.w);
        bh popup = this.popup;
        if (popup != null)
            popup.e(callback);
    }
}
