/*
 * Serves as both a global layout listener and an attach listener. Attaching a view to a window
 * registers this tracker on that view's tree observer. From then on, each layout pass walks the
 * tracked views and sends an accessibility pane event for every view whose visibility changed
 * since the last pass. On API 28 and up the layout callback does nothing.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks whether each view with a pane title is visible. Before API 28 the platform does not
 * announce panes itself, so each layout pass compares the visibility with the last one and reports
 * a pane that appeared or disappeared.
 */
public final class PaneVisibilityTracker implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
    /**
     * Maps each view to the last visibility reported for it. Weak keys let views that are no
     * longer referenced elsewhere drop out without an explicit removal.
     */
    public final WeakHashMap<View, Boolean> visibilityByView = new WeakHashMap<>();

    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            for (Map.Entry<View, Boolean> entry : visibilityByView.entrySet()) {
                View pane = entry.getKey();
                // A view counts as visible only if it and all its ancestors are shown and its
                // window is visible as well.
                boolean visible = pane.isShown() && pane.getWindowVisibility() == View.VISIBLE;
                if (entry.getValue() != visible) {
                    AccessibilityViewHelper.sendAccessibilityChange(pane, visible
                            ? AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED
                            : AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED);
                    // Storing the new state means the next pass reports only a further change.
                    entry.setValue(visible);
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
