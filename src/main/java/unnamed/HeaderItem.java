/*
 * Header row in a list of RowItem entries, carrying a title, a count and an optional hint, with
 * value equality and hashing over all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderItem extends RowItem
{
    public final int count;
    public final String title;
    /**
     * May be null, and equals and hashCode handle null explicitly, whereas title is dereferenced
     * directly and must be non-null.
     */
    public final String hint;
    
    public HeaderItem(final int count, final String title, final String hint) {
        super();
        this.title = title;
        this.count = count;
        this.hint = hint;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof HeaderItem)) {
                return false;
            }
            final HeaderItem headerItem = (HeaderItem)o;
            if (!this.title.equals(headerItem.title) || this.count != headerItem.count || !Intrinsics.areEqual(this.hint, headerItem.hint)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Combines the fields in title, count, hint order with multiplier 31; with title hash h,
        // count 2 and a null hint the result is (h * 31 + 2) * 31.
        final int titleHash = this.title.hashCode() * 31;
        final Integer boxedCount = this.count;
        final int partialHash = (boxedCount.hashCode() + titleHash) * 31;
        final String hint = this.hint;
        int hintHash = 0;
        if (hint != null) {
            hintHash = hint.hashCode();
        }
        return partialHash + hintHash;
    }
    
    @Override
    public final String toString() {
        return "Header(title=" + this.title + ", count=" + this.count + ", hint=" + this.hint + ")";
    }
}
