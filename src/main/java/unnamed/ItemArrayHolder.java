package unnamed;

/**
 * EntryGroup holding the given item array as passed in.
 */
public final class ItemArrayHolder implements EntryGroup
{
    public final ItemEntry[] items;
    
    public ItemArrayHolder(final ItemEntry[] items) {
        this.items = items;
    }
}
