/*
 * Runnable that shows a fixed message in a fixed color on a TextView and resets a shared counter
 * to zero. The counter is a Ref.IntRef, so the code that created the task sees the reset.
 */
package unnamed;

import android.widget.TextView;

import kotlin.jvm.internal.Ref;

public final class TextUpdateTask implements Runnable
{
    public final Ref.IntRef counter;
    public final TextView textView;
    public final String message;
    public final int color;
    
    public TextUpdateTask(final Ref.IntRef counter, final TextView textView, final String message, final int color) {
        this.counter = counter;
        this.textView = textView;
        this.message = message;
        this.color = color;
    }
    
    @Override
    public final void run() {
        this.counter.element = 0;
        this.textView.setText(this.message);
        this.textView.setTextColor(this.color);
    }
}
