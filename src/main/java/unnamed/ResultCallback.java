package unnamed;

/**
 * Single-method callback that receives a Checks status.
 */
public interface ResultCallback {
    void onResult(Checks status);
}
