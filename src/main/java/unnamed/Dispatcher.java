package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * LifecycleObserver that receives each event together with its source.
 */
public interface Dispatcher extends LifecycleObserver {
    void dispatch(LifecycleOwner source, Lifecycle.Event lifecycleEvent);
}
