/*
 * Set interface over the keys of an ArrayMap, answering membership, size and bulk queries by
 * delegating to the map's key lookups and index access. Equality and hash follow the java.util.Set
 * contract, so the view compares equal to any other Set holding the same keys.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Set;

/**
 * Live key view of an ArrayMap. Removals and clear write through to the map, while add and
 * addAll are unsupported.
 */
public final class MapKeySet implements java.util.Set {
    public final ArrayMap map;

    public MapKeySet(ArrayMap map) {
        this.map = map;
    }

    public boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public void clear() {
        this.map.clear();
    }

    public boolean contains(Object object) {
        return this.map.containsKey(object);
    }

    public boolean containsAll(java.util.Collection collection) {
        return this.map.containsAll(collection);
    }

    /**
     * Equal when sizes match and the map contains every element of the other set. A
     * NullPointerException or ClassCastException raised during the check makes the result false
     * instead of propagating.
     */
    public boolean equals(Object object) {
        ArrayMap map = this.map;
        boolean result = true;
        if (this != object) {
            if (object instanceof Set) {
                Set set = (Set) object;
                try {
                    if (map.size() == set.size() && map.containsAll(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException unused) {
                }
            }
            return false;
        }
        return result;
    }

    /**
     * Sums the key hashes, with a null key counting 0, which matches the Set hashCode contract.
     * Example: keys "a" and null give "a".hashCode().
     */
    public int hashCode() {
        SimpleArrayMap map = this.map;
        int size = map.size();
        int hash = 0;

        for(int i = size - 1; i >= 0; --i) {
            Object elem = map.keyAt(i);
            hash += elem == null ? 0 : elem.hashCode();
        }

        return hash;
    }

    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    /**
     * Iterates the map's own keySet view, not this object.
     */
    public Iterator iterator() {
        return this.map.keySet().iterator();
    }

    public boolean remove(Object object) {
        SimpleArrayMap map = this.map;
        // indexOfKey returns a negative value when the key is absent, so nothing is removed and
        // the result is false.
        int index = map.indexOfKey(object);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }

        return false;
    }

    public boolean removeAll(java.util.Collection collection) {
        return this.map.removeAll(collection);
    }

    public boolean retainAll(java.util.Collection collection) {
        boolean changed = false;
        SimpleArrayMap map = this.map;

        // Walks from the last index down so that removeAt does not shift keys that are still to be
        // checked. Example: with keys [a, b, c] and collection {a}, index 2 removes c, index 1
        // removes b, and index 0 keeps a.
        for(int i = map.size() - 1; i >= 0; --i) {
            if (!collection.contains(map.keyAt(i))) {
                map.removeAt(i);
                changed = true;
            }
        }

        return changed;
    }

    public int size() {
        return this.map.size();
    }

    public Object[] toArray() {
        SimpleArrayMap map = this.map;
        int size = map.size();
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = map.keyAt(i);
        }
        return array;
    }

    public Object[] toArray(Object[] array) {
        SimpleArrayMap map = this.map;
        int size = map.size();

        // An array that is too small is replaced by a new one of the same component type and exact
        // size.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }

        for (int i = 0; i < size; i++) {
            array[i] = map.keyAt(i);
        }
        // A larger array gets null just after the last key. Example: two keys in a length-4 array
        // give [k0, k1, null, old value].
        if (array.length > size) {
            array[size] = null;
        }

        return array;
    }
}
