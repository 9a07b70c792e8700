/*
 * Immutable pair; the key and offset are stored exactly as passed, with no range check on the
 * offset.
 */
package unnamed;

/** A row's key and its on-screen Y, for restoring the scroll position. */
public final class VisibleAnchor {
    public final String key;
    public final int offset;

    public VisibleAnchor(String key, int offset) {
        this.key = key;
        this.offset = offset;
    }
}
