/*
 * Mutable holder for the scrollbar geometry and visibility of one RecyclerView; only setState
 * acts, storing the state and invalidating the view so it redraws with it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrollbar state of a list (RecyclerView's fast scroller), which ScrollListenerAdapter mode 0
 * keeps in step with the scroll offsets.
 */
public final class ScrollbarController {
    public RecyclerView recyclerView;
    public int minRange;
    public int trackWidth;
    public int trackHeight;
    public int state;
    public boolean verticalVisible;
    public boolean horizontalVisible;
    public int verticalThumbOffset;
    public int verticalThumbLength;
    public int horizontalThumbOffset;
    public int horizontalThumbLength;

    /**
     * recyclerView must be assigned before this call; it starts null and invalidate would throw.
     */
    public final void setState(int state) {
        this.state = state;
        this.recyclerView.invalidate();
    }
}
