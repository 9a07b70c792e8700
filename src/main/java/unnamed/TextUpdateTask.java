package unnamed;

import android.widget.TextView;

import kotlin.jvm.internal.Ref;

/**
 * Task that clears the shared counter and then shows the message in the given color on the target
 * view.
 */
public final class TextUpdateTask implements Runnable
{
    public final Ref.IntRef iCounter;
    public final TextView iTextView;
    public final String iMessage;
    public final int iColor;
    
    public TextUpdateTask(final Ref.IntRef iCounter, final TextView iTextView, final String iMessage, final int iColor) {
        this.iCounter = iCounter;
        this.iTextView = iTextView;
        this.iMessage = iMessage;
        this.iColor = iColor;
    }
    
    @Override
    public final void run() {
        this.iCounter.element = 0;
        this.iTextView.setText(this.iMessage);
        this.iTextView.setTextColor(this.iColor);
    }
}
