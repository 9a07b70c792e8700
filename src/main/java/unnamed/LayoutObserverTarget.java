package unnamed;

/**
 * The cascading menu popup's anchor-layout state.
 */
public class LayoutObserverTarget extends ObserverHolder2 {
}
