package unnamed;

/**
 * Exposes a value read as a ValueContext and written as any Object.
 */
public interface ValueHolder {

    ValueContext getValue();

    void setValue(Object value);
}
