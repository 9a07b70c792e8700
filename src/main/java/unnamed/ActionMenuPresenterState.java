/*
 * Plain fields shared by the action menu and its popups; no logic runs here.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The action menu's state that its sub-menu and overflow popups read: the menu, the views a
 * sub-menu popup anchors to, the open popups and the callback handed to them.
 */
public class ActionMenuPresenterState {
    public MenuBuilder menu;
    public Object menuView;
    public View overflowButton;
    public ActionMenuPopup overflowPopup;
    public ActionMenuPopup actionButtonPopup;
    public MenuPresenterCallback popupPresenterCallback;
}
