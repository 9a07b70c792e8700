package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class RecyclerViewDataObserver extends AdapterDataObserver {
    public final RecyclerView recyclerView;

    public RecyclerViewDataObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged() {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.j(null);
        recyclerView.h0.f = true;
        recyclerView.X(true);
        // A full change requests layout only when the adapter helper holds no queued updates.
        if (!recyclerView.e.hasPendingUpdates()) {
            recyclerView.requestLayout();
        }
    }

    @Override
    public final void onItemRangeMoved(int i, int i2) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.j(null);
        AdapterHelper adapterHelper = recyclerView.e;
        ArrayList arrayList = (ArrayList) adapterHelper.pendingUpdates;

        // A move to the same position is ignored.
        if (i != i2) {
            arrayList.add(adapterHelper.obtainUpdateOp(8, i, i2));
            adapterHelper.existingUpdateTypes |= 8;
            // Only the first queued op schedules work, and later ones share that pass. It is
            // posted on animation when these flags allow, otherwise it goes through requestLayout.
            if (arrayList.size() == 1) {
                if (RecyclerView.F0 && recyclerView.t && recyclerView.s) {
                    FabLayoutContainer fabLayoutContainer = recyclerView.i;
                    WeakHashMap weakHashMap = AccessibilityViewHelper.viewInfoMap;
                    recyclerView.postOnAnimation(fabLayoutContainer);
                    return;
                }
                recyclerView.A = true;
                recyclerView.requestLayout();
            }
        }
    }
}
