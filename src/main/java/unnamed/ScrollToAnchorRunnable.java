/*
 * Brings one list row back to a remembered vertical screen position: run looks up the row at the
 * position held in target, measures its on-screen Y and scrolls the list by the gap.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Ref;

/** Before the next draw, scrolls so the target row sits at its saved on-screen Y. */
public final class ScrollToAnchorRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final LinearLayoutManager manager;
    public final Ref.IntRef target;
    public final int offset;
    public final RuleListActivity host;

    public ScrollToAnchorRunnable(RecyclerView recyclerView, LinearLayoutManager manager, Ref.IntRef target, int offset, RuleListActivity host) {
        this.recyclerView = recyclerView;
        this.manager = manager;
        this.target = target;
        this.offset = offset;
        this.host = host;
    }

    @Override
    public final void run() {
        // target is read when run executes, so a position stored into it after construction is
        // used; a row not currently laid out gives null and nothing scrolls.
        View row = this.manager.findViewByPosition(this.target.element);
        if (row == null) {
            return;
        }
        int[] location = new int[2];
        row.getLocationOnScreen(location);
        // A row at screen Y 900 with offset 600 scrolls by 300, moving content up so the row lands
        // at 600; a negative gap scrolls down.
        this.recyclerView.scrollBy(0, location[1] - this.offset);
    }
}
