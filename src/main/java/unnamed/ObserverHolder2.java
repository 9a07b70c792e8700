package unnamed;

import android.view.ViewTreeObserver;

/**
 * Anchor-layout tracking state of a menu popup: the anchor's view tree observer and the global
 * layout listener registered on it.
 */
public abstract class ObserverHolder2 {
    public ViewTreeObserver observer;
    public ViewTreeObserver.OnGlobalLayoutListener listener;
}
