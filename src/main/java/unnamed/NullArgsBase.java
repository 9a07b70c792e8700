package unnamed;

public abstract class NullArgsBase extends LayoutBase implements Callbacks {
    /**
     * Passes null for both LayoutBase constructor arguments.
     */
    protected NullArgsBase() {
        super(null, null);
    }
}
