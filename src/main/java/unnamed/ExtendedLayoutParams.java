package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ExtendedLayoutParams extends RecyclerView.LayoutParams
{
    public int spanIndex;
    public int spanSize;
    
    public ExtendedLayoutParams(final int width, final int height) {
        super(width, height);
        // -1 marks that no span is set yet. Only this constructor sets it; the others leave
        // the int default of 0.
        this.spanIndex = -1;
        this.spanSize = 0;
    }
    
    public ExtendedLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    public ExtendedLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
    
    public ExtendedLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
