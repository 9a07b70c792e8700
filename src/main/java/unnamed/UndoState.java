/*
 * Immutable snapshot; the constructor keeps the given list references as they are, so any copying
 * must happen before it is called.
 */
package unnamed;

import java.util.List;

/** Copies of both lists and the pinned count, taken before an edit. */
public final class UndoState {
    public final List visible;
    public final List hidden;
    public final Integer split;

    public UndoState(List visible, List hidden, Integer split) {
        this.visible = visible;
        this.hidden = hidden;
        this.split = split;
    }
}
