/*
 * Iterates an androidx ArrayMap by index, up to the size captured at construction minus one, and
 * answers the Map.Entry methods for the current index. next sets entryValid and remove clears it.
 * While it is false, the entry accessors, equals and hashCode pass a message to
 * SystemBarInsetsListener.throwIllegalState instead of reading the map. remove lowers both index
 * bounds, so iteration continues with the element that moved into the removed slot.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Walks an ArrayMap by index and returns itself as the current entry, so no entry object is
 * created per step. Entry methods work only between next() and remove().
 */
public final class MapEntryIterator implements Iterator, Map.Entry
{
    /**
     * Index of the current entry; -1 before the first call to next.
     */
    public int currentIndex;
    /**
     * Set at construction and lowered only by remove, so entries added to the map during iteration
     * are not visited.
     */
    public int lastIndex;
    public boolean entryValid;
    public final ArrayMap map;
    
    public MapEntryIterator(final ArrayMap map) {
        this.map = map;
        this.lastIndex = this.map.size() - 1;
        this.currentIndex = -1;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this.entryValid) {
            if (o instanceof Map.Entry) {
                final Map.Entry entry = (Map.Entry)o;
                final Object key = entry.getKey();
                // Compares against the live map slot, so a later change to the map at this index
                // changes what this entry equals.
                final Object currentKey = this.map.keyAt(this.currentIndex);
                if (Intrinsics.areEqual(key, currentKey)) {
                    final Object value = entry.getValue();
                    final Object currentValue = this.map.valueAt(this.currentIndex);
                    if (Intrinsics.areEqual(value, currentValue)) {
                        return true;
                    }
                }
            }
            return false;
        }
        SystemBarInsetsListener.throwIllegalState("This container does not support retaining Map.Entry objects");
        return false;
    }
    
    @Override
    public final Object getKey() {
        Object key = null;
        if (this.entryValid) {
            key = this.map.keyAt(this.currentIndex);
        }
        else {
            SystemBarInsetsListener.throwIllegalState("This container does not support retaining Map.Entry objects");
        }
        return key;
    }
    
    @Override
    public final Object getValue() {
        Object value = null;
        if (this.entryValid) {
            value = this.map.valueAt(this.currentIndex);
        }
        else {
            SystemBarInsetsListener.throwIllegalState("This container does not support retaining Map.Entry objects");
        }
        return value;
    }
    
    @Override
    public final boolean hasNext() {
        // For a map of 3 entries lastIndex is 2, and next moves currentIndex from -1 to 0, 1 and
        // 2, after which this returns false.
        return this.currentIndex < this.lastIndex;
    }
    
    @Override
    public final int hashCode() {
        int result = 0;
        if (this.entryValid) {
            final Object currentKey = this.map.keyAt(this.currentIndex);
            final Object currentValue = this.map.valueAt(this.currentIndex);
            int keyHash;
            if (currentKey == null) {
                keyHash = 0;
            }
            else {
                keyHash = currentKey.hashCode();
            }
            int valueHash = 0;
            if (currentValue != null) {
                valueHash = currentValue.hashCode();
            }
            // XOR of the key and value hashes, with null counted as 0, which is the Map.Entry
            // hashCode formula.
            result = (keyHash ^ valueHash);
        }
        else {
            SystemBarInsetsListener.throwIllegalState("This container does not support retaining Map.Entry objects");
        }
        return result;
    }
    
    @Override
    public final void remove() {
        if (!this.entryValid) {
            throw new IllegalStateException();
        }
        // removeAt shifts later entries down one slot; stepping both indices back keeps the next
        // call on the element that followed the removed one.
        this.map.removeAt(this.currentIndex);
        --this.currentIndex;
        --this.lastIndex;
        // A second remove without an intervening next now throws IllegalStateException.
        this.entryValid = false;
    }
    
    @Override
    public final Object setValue(final Object value) {
        Object previous = null;
        if (this.entryValid) {
            // Writes through to the map and returns the value that was replaced.
            previous = this.map.setValueAt(this.currentIndex, value);
        }
        else {
            SystemBarInsetsListener.throwIllegalState("This container does not support retaining Map.Entry objects");
        }
        return previous;
    }
    
    @Override
    public final String toString() {
        // Goes through getKey and getValue, so toString also needs a valid entry.
        return this.getKey() + "=" + this.getValue();
    }
    
    // The iterator itself serves as the entry for the current position.
    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        ++this.currentIndex;
        this.entryValid = true;
        return this;
    }
}
