/*
 * Adapts a view that implements the platform CollapsibleActionView to AppCompat's interface by
 * hosting it in a FrameLayout and forwarding both callbacks to it.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionWrapper extends FrameLayout implements androidx.appcompat.view.CollapsibleActionView {
    public final CollapsibleActionView actionView;

    public CollapsibleActionWrapper(View view) {
        super(view.getContext());
        // Throws ClassCastException if the view lacks the platform interface.
        this.actionView = (CollapsibleActionView) view;
        addView(view);
    }

    @Override
    public void onActionViewExpanded() {
        actionView.onActionViewExpanded();
    }

    @Override
    public void onActionViewCollapsed() {
        actionView.onActionViewCollapsed();
    }

}
