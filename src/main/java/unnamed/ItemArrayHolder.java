package unnamed;

import androidx.core.content.res.FontResourcesParserCompat;

/**
 * FamilyResourceEntry holding the given item array as passed in.
 */
public final class ItemArrayHolder implements FontResourcesParserCompat.FamilyResourceEntry
{
    public final FontResourcesParserCompat.FontFileResourceEntry[] items;
    
    public ItemArrayHolder(final FontResourcesParserCompat.FontFileResourceEntry[] items) {
        this.items = items;
    }
}
