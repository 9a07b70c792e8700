package unnamed;

/** A pair of values (kotlin.Pair's shape): a label and its value or action. */
public final class DetailRow<A, B> {
    public final A first;
    public final B second;

    public DetailRow(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DetailRow && Checks.areEqual(first, ((DetailRow<?, ?>) o).first)
                && Checks.areEqual(second, ((DetailRow<?, ?>) o).second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
