/*
 * A MenuPopup that stores the menu passed to its constructor; addMenu does nothing, so that menu
 * is never replaced or joined by another.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Menu popup for narrow screens; it shows the one menu given at construction.
 */
public class StandardMenuPopup extends MenuPopup {
    public StandardMenuPopup(Context context, MenuBuilder menu, View anchor, int popupStyle, boolean overflowOnly) {
        super(context, anchor, popupStyle, overflowOnly, 1);
        this.menu = menu;
    }

    @Override
    public void addMenu(MenuBuilder menu) {
    }
}
