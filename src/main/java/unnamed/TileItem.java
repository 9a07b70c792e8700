/*
 * Immutable value carrying one tile's display data. The constructor stores each reference as
 * passed, without checks, and toString renders all four fields on one line.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** One quick-settings tile as shown: its spec key, label, icon (or null) and whether the icon is tinted. */
public final class TileItem {
    public final String key;
    public final String label;
    public final Drawable icon;
    public final boolean tinted;

    public TileItem(String key, String label, Drawable icon, boolean tinted) {
        this.key = key;
        this.label = label;
        this.icon = icon;
        this.tinted = tinted;
    }

    @Override
    public String toString() {
        // The icon is printed through the Drawable's own toString, and a null field prints as
        // null.
        return "TileItem(key=" + key + ", label=" + label + ", icon=" + icon + ", tinted=" + tinted + ")";
    }
}
