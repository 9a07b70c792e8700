/*
 * Draws before the list's children on each RecyclerView draw pass, so the pill sits under the
 * rows.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/** Paints the hide pill behind the row that the swipe hint moves. */
public final class HidePillDecoration extends RecyclerView.ItemDecoration {
    public final RuleListActivity host;

    public HidePillDecoration(RuleListActivity host) {
        this.host = host;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // No pill is drawn while no row is hinted. The false argument leaves the pill unarmed, and
        // 1.0 keeps its normal size.
        if (this.host.hintedRow != null) {
            this.host.drawSwipeAction(c, this.host.hintedRow, this.host.hintOffset, false, 1.0F);
        }
    }
}
