package unnamed;

/**
 * Abstract subtype of Element that adds no members of its own.
 */
public abstract class BaseElement extends Element {
}
