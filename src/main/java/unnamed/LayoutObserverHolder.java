package unnamed;

/**
 * The standard menu popup's anchor-layout state.
 */
public class LayoutObserverHolder extends ObserverHolder2 {
}
