package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Presenter that builds and updates a menu view, expands items and handles submenu selection.
 */
public interface MenuViewPresenter
{
    void onMenuModeChange(final MenuBuilder p0, final boolean p1);
    
    boolean isCollapsed();
    
    boolean expandItem(final MenuItemImpl p0);
    
    void setCallback(final CheckableItem p0);
    
    boolean flagItemVisible(final MenuItemImpl p0);
    
    void updateMenuView();
    
    void initForMenu(final Context p0, final MenuBuilder p1);
    
    boolean onSubMenuSelected(final SubMenuBuilder p0);
}
