/*
 * Key pairing a Resources object with a Theme for hashed lookups. equals requires exactly this
 * class, compares resources with equals, so resources must be non-null, and compares theme with
 * the null-tolerant Objects.equals. hashCode uses Objects.hash over both fields, so it agrees with
 * equals.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey
{
    public final Resources resources;
    public final Resources.Theme theme;
    
    public ResourcesThemeKey(final Resources resources, final Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o != null && ResourcesThemeKey.class == o.getClass()) {
                final ResourcesThemeKey resourcesThemeKey = (ResourcesThemeKey)o;
                if (!this.resources.equals(resourcesThemeKey.resources) || !Objects.equals(this.theme, resourcesThemeKey.theme)) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }
}
