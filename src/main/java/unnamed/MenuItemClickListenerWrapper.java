/*
 * Adapts a menu item click to one of two handlers, chosen by mode. Mode 1, set by the two-argument
 * constructor, forwards the item to a listener after passing it through the menu wrapper's
 * getItemWrapper. Mode 0, set by the no-argument constructor, invokes the Method stored in target
 * on the object stored in listener. Both of those fields must be assigned after construction.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickListenerWrapper implements MenuItem.OnMenuItemClickListener
{
    public final int mode;
    public static final Class[] MENU_ITEM_PARAM_TYPES;
    public Object target;
    public Object listener;
    
    public MenuItemClickListenerWrapper(final MenuWrapperBase menuWrapper, final MenuItem.OnMenuItemClickListener clickListener) {
        this.mode = 1;
        this.target = menuWrapper;
        this.listener = clickListener;
    }
    
    public MenuItemClickListenerWrapper() {
        this.mode = 0;
    }
    
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final boolean handled = true;
        switch (this.mode) {
            case 0: {
                // Calls the reflected handler method on the listener object.
                boolean result = false;
                final Object listener = this.listener;
                final Method method = (Method)this.target;
                try {
                    // A boolean-returning handler decides the result itself; for any other return
                    // type the click counts as handled and true is returned.
                    if (method.getReturnType() == Boolean.TYPE) {
                        result = (Boolean)method.invoke(listener, new Object[] { menuItem });
                    }
                    else {
                        method.invoke(listener, new Object[] { menuItem });
                        result = handled;
                    }
                    return result;
                }
                catch (Exception ex) {
                    // Reflection errors, including exceptions thrown inside the handler, are
                    // rethrown as an unchecked exception.
                    throw new RuntimeException(ex);
                }
            }
            default: {
                return ((MenuItem.OnMenuItemClickListener)this.listener).onMenuItemClick(((MenuWrapperBase)this.target).getItemWrapper(menuItem));
            }
        }
    }
    
    static {
        MENU_ITEM_PARAM_TYPES = new Class[] { MenuItem.class };
    }
}
