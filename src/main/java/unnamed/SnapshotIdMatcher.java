/*
 * invoke casts its argument to TileBackup, throwing ClassCastException for anything else, and
 * returns a boxed Boolean that is true only when that backup's id equals snapshotId; a null
 * snapshotId never matches.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Predicate; kind 5 matches the snapshot whose id is snapshotId. */
public final class SnapshotIdMatcher implements Function1 {
    public final int kind;
    public final String snapshotId;

    public SnapshotIdMatcher(int kind, String snapshotId) {
        this.kind = kind;
        this.snapshotId = snapshotId;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TileBackup) obj).id.equals(snapshotId);
    }
}
