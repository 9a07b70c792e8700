/*
 * Base item decoration whose hooks do nothing by default. getItemOffsets zeroes the offset rect
 * and both draw methods are empty, so a subclass overrides only the hooks it needs.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration {
    public void getItemOffsets(Rect rect, View view) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        rect.set(0, 0, 0, 0);
    }

    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    }

    public void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
    }
}
