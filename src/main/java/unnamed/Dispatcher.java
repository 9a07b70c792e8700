package unnamed;

/**
 * LifecycleListener that receives each event together with its source.
 */
public interface Dispatcher extends LifecycleListener {
    void dispatch(LifecycleSource source, LifecycleEvent lifecycleEvent);
}
