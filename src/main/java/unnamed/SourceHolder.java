package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Holds one FragmentManager, fixed at construction.
 */
public final class SourceHolder {
    public final FragmentManager source;

    public SourceHolder(FragmentManager source) {
        this.source = source;
    }
}
