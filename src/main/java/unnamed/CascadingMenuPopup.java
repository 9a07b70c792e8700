/*
 * A MenuPopup subclass that adds nothing except its constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Menu popup for wide screens; its menu is given by addMenu.
 */
public class CascadingMenuPopup extends MenuPopup {
    public CascadingMenuPopup(Context context, View anchor, int popupStyle, boolean overflowOnly) {
        super(context, anchor, popupStyle, overflowOnly, 0);
    }
}
