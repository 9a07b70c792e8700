/*
 * Process-wide map whose keys are held weakly, with each method call synchronized.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakCaches {
    public static final Map weakCache = Collections.synchronizedMap(new WeakHashMap());
}
