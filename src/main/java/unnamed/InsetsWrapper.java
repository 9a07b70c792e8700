/*
 * Wraps window insets behind an InsetsImpl delegate that does the real work. The WindowInsets
 * constructor picks InsetsImpl30 and the no-argument one a plain InsetsImpl, while equals and
 * hashCode both defer to that delegate. toInsetsWrapper wraps platform insets and, for an attached
 * view, also hands the delegate the root insets and the root view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class InsetsWrapper {
    public static final InsetsWrapper CONSUMED = InsetsImpl30.CONSUMED;
    public final InsetsImpl impl;

    public InsetsWrapper() {
        this.impl = new InsetsImpl(this);
    }

    public static InsetsWrapper toInsetsWrapper(View view, WindowInsets windowInsets) {
        // requireNonNull throws NullPointerException on null insets before any wrapping happens.
        InsetsWrapper insetsWrapper = new InsetsWrapper(Objects.requireNonNull(windowInsets));
        // Root data is only copied for an attached view; a null or detached view gives insets with
        // no root information.
        if (view != null && view.isAttachedToWindow()) {
            InsetsWrapper rootInsets = ViewCompatHelper.getRootInsets(view);
            InsetsImpl impl = insetsWrapper.impl;
            impl.setRootWindowInsets(rootInsets);
            impl.copyRootViewBounds(view.getRootView());
        }
        return insetsWrapper;
    }

    /**
     * Returns null whenever impl is not a InsetsImpl20.
     */
    public final WindowInsets toWindowInsets() {
        InsetsImpl impl = this.impl;
        if (impl instanceof InsetsImpl20) {
            return ((InsetsImpl20) impl).mPlatformInsets;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsWrapper)) {
            return false;
        }
        return Objects.equals(this.impl, ((InsetsWrapper) obj).impl);
    }

    @Override
    public final int hashCode() {
        InsetsImpl impl = this.impl;
        if (impl == null) {
            return 0;
        }
        return impl.hashCode();
    }

    public InsetsWrapper(WindowInsets windowInsets) {
        this.impl = new InsetsImpl30(this, windowInsets);
    }
}
