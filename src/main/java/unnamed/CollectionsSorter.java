package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Stable in-place sort. */
public final class CollectionsSorter {
    private CollectionsSorter() {
    }

    public static void sort(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
