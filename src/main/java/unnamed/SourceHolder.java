package unnamed;

/**
 * Holds one RegistryHolder, fixed at construction.
 */
public final class SourceHolder {
    public final RegistryHolder source;

    public SourceHolder(RegistryHolder source) {
        this.source = source;
    }
}
