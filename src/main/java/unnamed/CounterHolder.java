package unnamed;

/** A mutable int shared between a screen and its callbacks. */
public final class CounterHolder {
    public int count;
}
