/*
 * Read-only window over a backing AbstractList. The constructor checks [fromIndex, toIndex)
 * against the source size and keeps fromIndex as offset. get shifts each index by offset, and
 * subList creates a new slice on the same source instead of nesting slices.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class ListSlice extends AbstractList implements RandomAccess {
    public final AbstractList source;
    public final int offset;
    public final int size;

    public ListSlice(AbstractList source, int fromIndex, int toIndex) {
        int sourceSize;
        this.source = source;
        this.offset = fromIndex;
        sourceSize = source.getSize();
        // For example, with source size 5, from 2 to 5 gives size 3, from 0 to 6 throws
        // IndexOutOfBoundsException, and from 4 to 2 throws IllegalArgumentException.
        if (fromIndex < 0 || toIndex > sourceSize) throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + sourceSize);
        if (fromIndex > toIndex) throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        int size = this.size;
        // The index is checked against the slice's own size, not the source's, so index 3 on a
        // size-3 slice fails even when the source has more elements.
        if (index >= 0 && index < size) {
            int offset = this.offset;
            return this.source.get(index + offset);
        }
        SystemBarInsetsListener.throwIndexOutOfBounds("index: ", index, ", size: ", size);
        return null;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex > this.size) throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + this.size);
        if (fromIndex > toIndex) throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        int offset = this.offset;
        // Offsets compose. Slicing [1, 3) of a slice at offset 2 gives a slice over source indices
        // [3, 5), always one level deep.
        return new ListSlice(this.source, offset + fromIndex, offset + toIndex);
    }
}
