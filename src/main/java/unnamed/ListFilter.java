/*
 * Static helper that lets Java code filter a list in place with a Kotlin Function1 predicate.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Removes list elements that a predicate accepts. */
public final class ListFilter {
    private ListFilter() {
    }

    /** Removes every element for which the predicate returns true; true when any was removed. */
    public static boolean removeMatching(List list, Function1 predicate) {
        // Only a Boolean.TRUE result removes an element; false, null or any other value keeps it.
        // removeIf throws UnsupportedOperationException on an unmodifiable list.
        return list.removeIf(element -> Boolean.TRUE.equals(predicate.invoke(element)));
    }
}
