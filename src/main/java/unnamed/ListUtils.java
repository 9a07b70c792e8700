package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** List helpers with Kotlin's collection semantics. */
public final class ListUtils {
    private ListUtils() {
    }

    /** An insertion-ordered set of the elements. */
    public static LinkedHashSet toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    /** The first n elements, or all when there are fewer. */
    public static List take(Iterable items, int n) {
        ArrayList list = new ArrayList();
        Iterator it = items.iterator();
        while (list.size() < n && it.hasNext()) {
            list.add(it.next());
        }
        return list;
    }

    /** A new list of a's elements followed by b's. */
    public static ArrayList plus(Collection a, Iterable b) {
        ArrayList list = new ArrayList(a);
        for (Object item : b) {
            list.add(item);
        }
        return list;
    }

    public static List listOf(Object... items) {
        return Arrays.asList(items);
    }

    /**
     * The elements, each passed through transform when one is given, joined by the separator. The
     * mask names the defaulted arguments and changes nothing here.
     */
    public static String joinToString(Iterable items, CharSequence separator, Function1 transform, int mask) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(transform != null ? transform.invoke(item) : item);
        }
        return sb.toString();
    }
}
