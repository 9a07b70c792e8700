/*
 * Drives ItemTouchHelper for the rule list. getMovementFlags allows dragging for visible and
 * pinned rows, and left swipe for those rows and flowing rows. onMove moves a row within its
 * section in both the host's visibleItems and the adapter's items, and sets moved. onSwiped hides
 * the item, and onChildDraw paints the swipe pill. clearView runs when any gesture ends, and it
 * saves and refreshes only if a drag changed the order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe left hides a visible row; plain rows, and pinned rows among themselves, are reordered by
 * dragging, and the order is saved on drop.
 */
public final class RowTouchCallback extends ItemTouchHelper.Callback {
    public final RuleListActivity host;
    /**
     * Set by each successful onMove and cleared in clearView, so a drag made of several steps
     * saves only once.
     */
    public boolean moved;

    public RowTouchCallback(RuleListActivity host) {
        this.host = host;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // NO_POSITION means the holder is not bound to a row, for example while it is being
        // removed. Returning 0 then blocks both drag and swipe.
        int position = viewHolder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return 0;
        }
        RowItem row = this.host.adapter().getItem(position);
        int drag = row instanceof VisibleItem || row instanceof PinnedItem ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        // Swipe is allowed on every draggable row and on flowing rows. Header, hidden and search
        // rows get no movement at all.
        int swipe = drag != 0 || row instanceof FlowingItem ? ItemTouchHelper.LEFT : 0;
        return makeMovementFlags(drag, swipe);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        RuleAdapter adapter = this.host.adapter();
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        RowItem fromRow = adapter.getItem(from);
        // A row moves only within its own section.
        if (fromRow.getClass() != adapter.getItem(to).getClass()) {
            return false;
        }
        // Indexes in visibleItems differ from adapter positions, because headers and other
        // sections share the adapter list, so each item is found with indexOf.
        int fromIndex = this.host.visibleItems.indexOf(RuleAdapter.itemOf(fromRow));
        int toIndex = this.host.visibleItems.indexOf(RuleAdapter.itemOf(adapter.getItem(to)));
        // Remove then insert moves one element. Example: moving index 1 to 3 in [a,b,c,d] gives
        // [a,c,d,b].
        this.host.visibleItems.add(toIndex, this.host.visibleItems.remove(fromIndex));
        // The adapter list gets the same move, so it stays in step with visibleItems before
        // notifyItemMoved animates the change.
        adapter.items.add(to, adapter.items.remove(from));
        adapter.notifyItemMoved(from, to);
        this.moved = true;
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only left swipes are enabled, so the direction needs no check.
        this.host.hideApp(RuleAdapter.itemOf(this.host.adapter().getItem(viewHolder.getBindingAdapterPosition())));
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
            int actionState, boolean isCurrentlyActive) {
        // super translates the row by dX and dY. The pill is drawn after that, on the same canvas.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Past the swipe threshold the pill turns to the armed colour and grows a little.
            boolean armed = -dX >= viewHolder.itemView.getWidth() * getSwipeThreshold(viewHolder);
            this.host.drawSwipeAction(c, viewHolder.itemView, dX, armed, armed ? 1.1F : 1.0F);
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView also runs after swipes and plain touches, so the flag limits saving to drags
        // that actually moved a row.
        if (this.moved) {
            this.moved = false;
            // Records that a drag has been done, then saves the new order and rebuilds the list
            // from it.
            this.host.getSharedPreferences("hyper_select_prefs", Context.MODE_PRIVATE).edit().putBoolean("drag_hint_done", true).apply();
            this.host.saveRules();
            this.host.refreshList();
        }
    }
}
