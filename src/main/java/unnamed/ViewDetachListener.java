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
        // Attaching does nothing for any kind.
        switch (this.kind) {
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
        int i = this.kind;
        MenuPopup holder = this.target;
        switch (i) {
            case 0:
                CascadingMenuPopup layoutTarget = (CascadingMenuPopup) holder;
                ViewTreeObserver observer = layoutTarget.observer;
                if (observer != null) {
                    // Removing from a ViewTreeObserver that is no longer alive throws
                    // IllegalStateException, so the view's current observer is fetched and stored
                    // first.
                    if (!observer.isAlive()) {
                        layoutTarget.observer = v.getViewTreeObserver();
                    }
                    ViewTreeObserver observer2 = layoutTarget.observer;
                    observer2.removeGlobalOnLayoutListener(layoutTarget.listener);
                }
                // The listener removes itself, so this cleanup runs at most once per registration.
                v.removeOnAttachStateChangeListener(this);
                return;
            default:
                StandardMenuPopup layoutHolder = (StandardMenuPopup) holder;
                ViewTreeObserver observer3 = layoutHolder.observer;
                if (observer3 != null) {
                    if (!observer3.isAlive()) {
                        layoutHolder.observer = v.getViewTreeObserver();
                    }
                    ViewTreeObserver observer4 = layoutHolder.observer;
                    observer4.removeGlobalOnLayoutListener(layoutHolder.listener);
                }
                v.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
