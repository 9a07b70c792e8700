/*
 * Holds the Throwable from a failed guarded call.
 */
package unnamed;

/** The failed outcome of a guarded call (kotlin.Result.Failure's shape). */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
