/*
 * Wraps a freshly built, empty platform WindowInsets in an InsetsWrapper.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * Builds window insets with nothing set.
 */
public final class InsetsBuilder {
    public InsetsWrapper build() {
        return new InsetsWrapper(new WindowInsets.Builder().build());
    }
}
