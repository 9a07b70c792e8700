package unnamed;

import java.io.Closeable;

/** Closes a resource after use, keeping the first failure (Kotlin's use {}). */
public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            if (cause == null) {
                throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
            }
            cause.addSuppressed(t);
        }
    }
}
