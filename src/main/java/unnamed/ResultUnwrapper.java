/*
 * Static helper that checks whether an outcome object is a Failure and, if it is, returns the
 * Throwable stored in its exception field.
 */
package unnamed;

/** Reads the exception out of a guarded call's outcome. */
public final class ResultUnwrapper {
    private ResultUnwrapper() {
    }

    /** The exception of a Failure, or null for any other outcome. */
    public static Throwable getFailure(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
