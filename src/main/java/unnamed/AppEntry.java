/*
 * A loaded handler group: the display strings and icon of one app, plus a collected set of
 * components.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.LinkedHashSet;

/** Loader record: the handlers of one app that share a label. */
public final class AppEntry {
    public final String label;
    public final String packageName;
    public final String componentName;
    public final Drawable icon;
    public final String appName;
    /**
     * Insertion-ordered and free of duplicates, so the components keep the order in which they
     * were added.
     */
    public final LinkedHashSet components = new LinkedHashSet();
    /**
     * Starts false; it is the only mutable field.
     */
    public boolean ruleMatch;

    public AppEntry(String label, String packageName, String componentName, Drawable icon, String appName) {
        this.label = label;
        this.packageName = packageName;
        this.componentName = componentName;
        this.icon = icon;
        this.appName = appName;
    }
}
