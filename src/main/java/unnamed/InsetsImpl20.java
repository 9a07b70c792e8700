/*
 * Keeps the platform WindowInsets beside the host wrapper. No getter is overridden here, so
 * queries still return the base class's empty values.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * Insets implementation backed by the platform insets it wraps.
 */
public class InsetsImpl20 extends InsetsImpl {
    public final WindowInsets mPlatformInsets;

    public InsetsImpl20(InsetsWrapper host, WindowInsets platformInsets) {
        super(host);
        this.mPlatformInsets = platformInsets;
    }
}
