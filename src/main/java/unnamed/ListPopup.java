/*
 * Contract for a popup that shows a list. Callers can query whether it is showing, dismiss it, and
 * set its adapter, selected index, prompt, background, size and offsets. They can also read back
 * its selected position, title, background and horizontal offset.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup
{
    void setVerticalOffset(final int offset);
    
    int getSelectedItemPosition();
    
    void dismiss();
    
    void setSize(final int width, final int height);
    
    int getHorizontalOffset();
    
    Drawable getBackground();
    
    CharSequence getTitle();
    
    void setPromptText(final CharSequence prompt);
    
    void setBackgroundDrawable(final Drawable background);
    
    void setHorizontalOffsetValue(final int offset);
    
    void setAdapter(final ListAdapter adapter);
    
    void setSelectedIndex(final int index);
    
    boolean isShowing();
}
