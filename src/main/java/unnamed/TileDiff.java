/*
 * Value object holding two lists, added and removed, and a set, moved. isEmpty is true only when
 * all three are empty. equals compares the three collections by content, and hashCode combines
 * their hashes in the same order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class TileDiff
{
    public final ArrayList added;
    public final ArrayList removed;
    public final Set moved;
    
    public TileDiff(final ArrayList added, final ArrayList removed, final Set moved) {
        super();
        this.added = added;
        this.removed = removed;
        this.moved = moved;
    }
    
    public final boolean isEmpty() {
        return this.added.isEmpty() && this.removed.isEmpty() && this.moved.isEmpty();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof TileDiff)) {
                return false;
            }
            final TileDiff tileDiff = (TileDiff)o;
            if (!this.added.equals(tileDiff.added) || !this.removed.equals(tileDiff.removed) || !this.moved.equals(tileDiff.moved)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // With collection hashes a, r and m for added, removed and moved, the result is (a * 31 +
        // r) * 31 + m.
        return this.moved.hashCode() + (this.removed.hashCode() + this.added.hashCode() * 31) * 31;
    }
    
    @Override
    public final String toString() {
        return "TileDiff(added=" + this.added + ", removed=" + this.removed + ", moved=" + this.moved + ")";
    }
}
