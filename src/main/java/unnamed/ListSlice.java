package unnamed;

import java.util.List;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;

/**
 * View of source positions offset to offset+size; reads go to source each time.
 */
public final class ListSlice extends AbstractList implements RandomAccess {
    public final AbstractList source;
    public final int offset;
    public final int size;

    public ListSlice(AbstractList source, int i, int i2) {
        int sourceSize;
        this.source = source;
        this.offset = i;
        sourceSize = source.getSize();
        if (i < 0 || i2 > sourceSize) throw new IndexOutOfBoundsException("fromIndex: " + i + ", toIndex: " + i2 + ", size: " + sourceSize);
        if (i > i2) throw new IllegalArgumentException("fromIndex: " + i + " > toIndex: " + i2);
        // Example: ListSlice(src, 2, 5) has size 3, and get(0) reads src.get(2).
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        int i2 = this.size;
        if (i >= 0 && i < i2) {
            int i3 = this.offset;
            return this.source.get(i + i3);
        }
        SystemBarInsetsListener.throwIndexOutOfBounds("index: ", i, ", size: ", i2);
        return null;
    }

    @Override
    public final List subList(int i, int i2) {
        if (i < 0 || i2 > this.size) throw new IndexOutOfBoundsException("fromIndex: " + i + ", toIndex: " + i2 + ", size: " + this.size);
        if (i > i2) throw new IllegalArgumentException("fromIndex: " + i + " > toIndex: " + i2);
        int i3 = this.offset;
        // Offsets are added to this slice's offset, so a slice of a slice still indexes the
        // original source directly.
        return new ListSlice(this.source, i3 + i, i3 + i2);
    }
}
