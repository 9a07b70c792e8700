package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Exposes a value read as a CoroutineContext and written as any Object.
 */
public interface ValueHolder {

    CoroutineContext getValue();

    void setValue(Object value);
}
