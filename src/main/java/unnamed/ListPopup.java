package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

/**
 * Common operations for a list-showing popup, so callers can place, fill and query it without
 * knowing the concrete popup type.
 */
public interface ListPopup
{
    void setVerticalOffset(final int p0);
    
    int getSelectedItemPosition();
    
    void dismiss();
    
    void setSize(final int p0, final int p1);
    
    int getHorizontalOffset();
    
    Drawable getBackground();
    
    CharSequence getTitle();
    
    void setPromptText(final CharSequence p0);
    
    void setBackgroundDrawable(final Drawable p0);
    
    void setHorizontalOffsetValue(final int p0);
    
    void setAdapter(final ListAdapter p0);
    
    void setSelectedIndex(final int p0);
    
    boolean isShowing();
}
