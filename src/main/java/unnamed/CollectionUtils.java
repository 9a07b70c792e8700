package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

/** Collection sizing and map building. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The collection's size, else 10: a capacity hint. */
    public static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    /** A hash capacity that holds n entries without growing. */
    public static int capacityFor(int n) {
        return n < 3 ? n + 1 : (int) (n / 0.75f + 1.0f);
    }

    /** An insertion-ordered map of the pairs. */
    public static LinkedHashMap mapOf(DetailRow[] pairs) {
        LinkedHashMap map = new LinkedHashMap(capacityFor(pairs.length));
        for (DetailRow pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
