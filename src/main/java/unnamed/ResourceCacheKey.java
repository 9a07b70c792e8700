/*
 * Holds a ColorStateList with the Configuration and a theme hash. A null theme is stored as hash
 * 0, the same value as a theme whose hashCode is 0.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ResourceCacheKey {
    public final ColorStateList colorStateList;

    public final Configuration configuration;
    public final int themeHash;

    public ResourceCacheKey(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.colorStateList = colorStateList;
        this.configuration = configuration;
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
