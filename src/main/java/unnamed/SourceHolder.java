package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Holds one FragmentManager, fixed at construction.
 */
public final class SourceHolder {
    public final FragmentManager fragmentManager;

    public SourceHolder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
