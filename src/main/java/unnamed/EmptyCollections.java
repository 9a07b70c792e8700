package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Shared immutable empty collections. */
public final class EmptyCollections {
    public static final List EMPTY_LIST = Collections.emptyList();
    public static final Set EMPTY_SET = Collections.emptySet();

    private EmptyCollections() {
    }
}
