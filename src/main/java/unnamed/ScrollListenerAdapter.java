/*
 * Scroll listener whose work depends on mode. With mode 0, each scroll recomputes a
 * ScrollbarController's thumb visibility, position and length per axis, and moves its state
 * between 0 and 1. With mode 1, a drag that starts during search switches a RuleListActivity to
 * its visible snapshot. Every other mode and callback pair does nothing, and owner is cast to the
 * type the mode expects on each event.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListenerAdapter extends RecyclerView.OnScrollListener {
    public final int mode;
    public final Object owner;

    public ScrollListenerAdapter(
            int mode,
            Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        switch (mode) {
            case 0: {
                ScrollbarController host = (ScrollbarController) owner;
                int offsetX = rv.computeHorizontalScrollOffset();
                int offsetY = rv.computeVerticalScrollOffset();
                int min = host.minRange;
                int verticalRange =
                        host.recyclerView.computeVerticalScrollRange();
                int verticalExtent = host.trackHeight;
                // An axis shows only if its content range exceeds the track size and the track is
                // at least minRange. For example, range 3000, track 1000 and minRange 48 give 2000
                // > 0 and 1000 >= 48, so the axis is visible.
                host.verticalVisible =
                        verticalRange -
                                verticalExtent >
                                0 &&
                                verticalExtent >=
                                        min;
                int horizontalRange =
                        host.recyclerView.computeHorizontalScrollRange();
                int horizontalExtent = host.trackWidth;
                host.horizontalVisible =
                        horizontalRange -
                                horizontalExtent >
                                0 &&
                                horizontalExtent >=
                                        min;
                // With both axes hidden, the state drops to 0, and setState is called only when
                // the state is not already 0.
                if (!host.verticalVisible &&
                        !host.horizontalVisible) {
                    if (host.state != 0) {
                        host.setState(0);
                    }
                } else {
                    if (host.verticalVisible) {
                        float extentF = verticalExtent;
                        // The thumb offset scales the scroll position plus half the track into
                        // track units. With offsetY 500, track 1000 and range 3000, this gives
                        // (500 + 500) * 1000 / 3000 = 333, truncated to int.
                        host.verticalThumbOffset =
                                (int) (((offsetY +
                                        extentF /
                                                2F) *
                                        extentF) /
                                        verticalRange);
                        // The thumb length is track squared over range, in integer division,
                        // capped at the track size: 1000 * 1000 / 3000 = 333.
                        host.verticalThumbLength =
                                Math.min(
                                        verticalExtent,
                                        (verticalExtent *
                                                verticalExtent) /
                                                verticalRange);
                    }
                    if (host.horizontalVisible) {
                        float extentF = horizontalExtent;
                        // Uses the same formulas as the vertical axis, with the horizontal offset,
                        // range and track width.
                        host.horizontalThumbOffset =
                                (int) (((offsetX +
                                        extentF /
                                                2F) *
                                        extentF) /
                                        horizontalRange);
                        host.horizontalThumbLength =
                                Math.min(
                                        horizontalExtent,
                                        (horizontalExtent *
                                                horizontalExtent) /
                                                horizontalRange);
                    }
                    // Only states 0 and 1 are moved to 1; any other state is left unchanged here.
                    if (host.state == 0 ||
                            host.state == 1) {
                        host.setState(1);
                    }
                }
                return;
            }

            default: {
                return;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int state) {
        switch (mode) {
            case 1: {
                RuleListActivity host = (RuleListActivity) owner;
                // In search mode, dragging the list switches the
                // activity to its visible snapshot.
                if (host.searchMode && state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // This listener only sets the flag and never clears it; idle or settling
                    // states change nothing.
                    host.useVisibleSnapshot = true;
                }
                return;
            }

            default: {
                return;
            }
        }
    }
}
