/*
 * Static pass-through to PopupWindow.getMaxAvailableHeight, returning the height the popup can use
 * above or below the anchor view, measured with the given offset and decoration flag.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper
{
    public static int getMaxAvailableHeight(final PopupWindow popupWindow, final View view, final int yOffset, final boolean ignoreBottomDecorations) {
        return popupWindow.getMaxAvailableHeight(view, yOffset, ignoreBottomDecorations);
    }
}
