package unnamed;

import android.content.Context;

/**
 * Presenter that builds and updates a menu view, expands items and handles submenu selection.
 */
public interface MenuViewPresenter
{
    void onMenuModeChange(final ListItem p0, final boolean p1);
    
    boolean isCollapsed();
    
    boolean expandItem(final MenuItemEntry p0);
    
    void setCallback(final CheckableItem p0);
    
    boolean flagItemVisible(final MenuItemEntry p0);
    
    void updateMenuView();
    
    void initForMenu(final Context p0, final ListItem p1);
    
    boolean onSubMenuSelected(final SubMenuEntry p0);
}
