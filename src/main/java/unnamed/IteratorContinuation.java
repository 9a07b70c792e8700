/*
 * Contract for a continuation: a coroutine context to run in, and a resumeWith that accepts any
 * result object.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Exposes its context read as CoroutineContext and takes results as any Object.
 */
public interface IteratorContinuation {

    CoroutineContext getContext();

    void resumeWith(Object result);
}
