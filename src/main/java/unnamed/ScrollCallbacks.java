/*
 * Base for RecyclerView scroll listeners whose two callbacks do nothing until overridden.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollCallbacks {
    public void onScrollStateChanged(
        RecyclerView recyclerView, int newState) {}

    public void onScrolled(RecyclerView recyclerView, int dx,
                           int dy) {}
}
