package unnamed;

/**
 * Single-method callback that receives a status.
 */
public interface ResultCallback {
    void onResult(Object status);
}
