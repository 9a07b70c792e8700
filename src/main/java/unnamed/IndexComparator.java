/*
 * Sorts RuleItems by an int rank read from orderMap, so sorting a list with this comparator lays
 * the items out in the saved order. Every item is ranked separately on each comparison, and
 * nothing is cached between calls.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * Orders items by their place in the saved order: the componentName's index, else the first
 * component found, else the package's; items not in the order come last.
 */
public final class IndexComparator implements Comparator {
    public final Map orderMap;
    public final int kind;

    public IndexComparator(Map orderMap, int kind) {
        this.orderMap = orderMap;
        this.kind = kind;
    }

    /**
     * Example: orderMap {pkg=2} with no component key present ranks the item 2. With no key found
     * at all, the item ranks Integer.MAX_VALUE, and two such items compare equal.
     */
    public final int rank(RuleItem item) {
        Object index = this.orderMap.get(item.componentName);
        Iterator iterator = item.components.iterator();
        // Stops at the first component that has an entry, so the iteration order of components
        // decides between several matches.
        while (index == null && iterator.hasNext()) {
            index = this.orderMap.get(iterator.next());
        }
        if (index == null) {
            index = this.orderMap.get(item.packageName);
        }
        // Map values must be Integers, because the cast would fail on anything else.
        return index == null ? Integer.MAX_VALUE : (Integer) index;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Integer.compare avoids the overflow that subtracting a MAX_VALUE rank would cause.
        return Integer.compare(rank((RuleItem) first), rank((RuleItem) second));
    }
}
