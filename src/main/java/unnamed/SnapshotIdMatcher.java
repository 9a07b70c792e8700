package unnamed;

import kotlin.jvm.functions.Function1;

/** Predicate; kind 5 matches the snapshot whose id is value. */
public final class SnapshotIdMatcher implements Function1 {
    public final int kind;
    public final String value;

    public SnapshotIdMatcher(int kind, String value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TileBackup) obj).id.equals(value);
    }
}
