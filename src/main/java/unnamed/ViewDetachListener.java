/*
 * Waits for the view to leave its window, then removes the popup's global layout listener from its
 * ViewTreeObserver and unregisters itself from the view. Attach events do nothing for any kind.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Detach hook that unregisters a global layout listener. kind 0 treats target as a
 * CascadingMenuPopup; any other value treats it as a StandardMenuPopup, and a mismatch throws
 * ClassCastException.
 */
public final class ViewDetachListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final MenuPopup target;

    public ViewDetachListener(MenuPopup target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void handleAttach(View view) {
    }

    private final void handleDetach(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
        // The switch has no cases, so every kind ignores attach.
        switch (this.kind) {
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
        MenuPopup holder = this.target;
        switch (this.kind) {
            case 0:
                CascadingMenuPopup cascadingPopup = (CascadingMenuPopup) holder;
                ViewTreeObserver cascadingObserver = cascadingPopup.observer;
                // A null observer means no layout listener is registered, so only self-removal
                // happens.
                if (cascadingObserver != null) {
                    // A dead ViewTreeObserver cannot be used, so the view's current one is fetched
                    // first and saved back on the popup before the listener is removed.
                    if (!cascadingObserver.isAlive()) {
                        cascadingPopup.observer = v.getViewTreeObserver();
                    }
                    cascadingPopup.observer.removeGlobalOnLayoutListener(cascadingPopup.globalLayoutListener);
                }
                // Unregistering here makes the listener act once per registration, even if the
                // view is attached and detached again.
                v.removeOnAttachStateChangeListener(this);
                return;
            default:
                StandardMenuPopup standardPopup = (StandardMenuPopup) holder;
                ViewTreeObserver standardObserver = standardPopup.observer;
                // Follows the same null and dead-observer handling as the cascading case.
                if (standardObserver != null) {
                    if (!standardObserver.isAlive()) {
                        standardPopup.observer = v.getViewTreeObserver();
                    }
                    standardPopup.observer.removeGlobalOnLayoutListener(standardPopup.globalLayoutListener);
                }
                // The listener is removed even when no observer was set.
                v.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
