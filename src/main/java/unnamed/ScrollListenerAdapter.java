package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Mode 1 watches scroll state for the rule list.
 */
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
    public void onScrollStateChanged(RecyclerView rv, int state) {
        switch (mode) {
            case 1: {
                RuleListActivity host = (RuleListActivity) owner;
                // In search mode, RecyclerView scroll state 1 (user dragging) switches the
                // activity to its visible snapshot.
                if (host.searchMode && state == 1) {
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
