package unnamed;

import android.view.WindowInsets;

/**
 * Spec for API 30 and up; CONSUMED wraps the platform's consumed insets.
 */
public class StyleSpec30 extends StyleSpec20 {
    public static final InsetsWrapper CONSUMED = new InsetsWrapper(WindowInsets.CONSUMED);

    public StyleSpec30(InsetsWrapper host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
