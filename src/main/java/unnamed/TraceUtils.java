package unnamed;

import android.os.Trace;

/**
 * Helper for {@link android.os.Trace#isEnabled()}.
 */
public abstract class TraceUtils {
    /**
     * Requires API 29 or later, where Trace.isEnabled was added.
     */
    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
