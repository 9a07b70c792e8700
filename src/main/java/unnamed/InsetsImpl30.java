/*
 * Declares its own CONSUMED that wraps the platform's consumed insets. This static field hides
 * InsetsImpl.CONSUMED rather than replacing it, so InsetsImpl.inset still returns the base one.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * Insets implementation for API 30 and up; CONSUMED wraps the platform's consumed insets.
 */
public class InsetsImpl30 extends InsetsImpl20 {
    public static final InsetsWrapper CONSUMED = new InsetsWrapper(WindowInsets.CONSUMED);

    public InsetsImpl30(InsetsWrapper host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
