package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The action menu's state that its sub-menu and overflow popups read: the menu, the views a
 * sub-menu popup anchors to, the open popups and the callback handed to them.
 */
public class OverflowMenu {
    public MenuBuilder c;
    public Object h;
    public View i;
    public ActionMenuPopup s;
    public ActionMenuPopup t;
    public CheckableItem w;
}
