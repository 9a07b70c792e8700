package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Exposes its context read as CoroutineContext and takes results as any Object.
 */
public interface ValueHolder {

    CoroutineContext getContext();

    void resumeWith(Object result);
}
