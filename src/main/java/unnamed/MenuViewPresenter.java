/*
 * Contract for an object that presents a MenuBuilder in a view. It is bound with initForMenu,
 * given a callback and asked to refresh through updateMenuView. It is also consulted for item
 * expansion, visibility flags, submenu selection, menu mode changes and whether it is collapsed.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface MenuViewPresenter
{
    void onMenuModeChange(final MenuBuilder menu, final boolean allMenusAreClosing);
    
    boolean isCollapsed();
    
    boolean expandItem(final MenuItemImpl item);
    
    void setCallback(final MenuPresenterCallback callback);
    
    boolean flagItemVisible(final MenuItemImpl item);
    
    void updateMenuView();
    
    void initForMenu(final Context context, final MenuBuilder menu);
    
    boolean onSubMenuSelected(final SubMenuBuilder subMenu);
}
