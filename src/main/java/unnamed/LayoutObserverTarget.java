package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Menu popup for wide screens; its menu is given by addMenu.
 */
public class LayoutObserverTarget extends ObserverHolder2 {
    public LayoutObserverTarget(Context context, View anchor, int popupStyle, boolean overflowOnly) {
        super(context, anchor, popupStyle, overflowOnly, 0);
    }
}
