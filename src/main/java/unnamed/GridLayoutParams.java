/*
 * Layout parameters for a RecyclerView child that carry a public spanIndex and spanSize on top of
 * RecyclerView.LayoutParams. Each constructor passes its arguments straight to the matching
 * superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class GridLayoutParams extends RecyclerView.LayoutParams
{
    public int spanIndex;
    public int spanSize;
    
    public GridLayoutParams(final int width, final int height) {
        super(width, height);
        // -1 marks that no span is set yet. Only this constructor sets it; the others leave
        // the int default of 0.
        this.spanIndex = -1;
        this.spanSize = 0;
    }
    
    public GridLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    public GridLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
    
    public GridLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
