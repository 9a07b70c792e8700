package unnamed;

import android.view.WindowInsets;

/**
 * Spec backed by the platform insets it wraps.
 */
public class StyleSpec20 extends StyleSpec {
    public final WindowInsets mPlatformInsets;

    public StyleSpec20(InsetsWrapper host, WindowInsets platformInsets) {
        super(host);
        this.mPlatformInsets = platformInsets;
    }
}
