package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A suspended step: resumeWith hands it a result, getContext gives the CoroutineContext it runs in.
 */
public interface ValueHolder {

    CoroutineContext getContext();

    void resumeWith(Object result);
}
