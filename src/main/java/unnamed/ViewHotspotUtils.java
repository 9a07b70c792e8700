/*
 * Forwards the point unchanged to the view's drawableHotspotChanged method.
 */
package unnamed;

import android.view.View;

public abstract class ViewHotspotUtils {
    public static void setHotspot(View view, float x, float y) {
        view.drawableHotspotChanged(x, y);
    }
}
