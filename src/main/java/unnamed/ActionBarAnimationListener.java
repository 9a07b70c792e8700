/*
 * Ends the action bar's show and hide animations by writing to the shared ActionBarAnimationState.
 * For a hide, the order matters: the container is hidden first, any deferred action-mode destroy
 * runs next, and insets are requested last.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.WeakHashMap;

/**
 * kind 0 finishes a hide animation. Any other kind only clears the running animation and lays out
 * the container again.
 */
public final class ActionBarAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    /**
     * Only 0 gets its own branch; every other value takes the default branch.
     */
    public final int kind;
    public final ActionBarAnimationState presenter;

    public ActionBarAnimationListener(ActionBarAnimationState presenter, int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onAnimationEnd(View v) {
        switch (this.kind) {
            case 0:
                ActionBarAnimationState animationState = this.presenter;
                // Translation is reset only when content animations are on and a content view
                // exists.
                if (animationState.contentAnimations) {
                    View contentView = animationState.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0f);
                        animationState.containerView.setTranslationY(0.0f);
                    }
                }
                // The container ends hidden and no longer transitioning.
                animationState.containerView.setVisibility(View.GONE);
                animationState.containerView.setTransitioning(false);
                // Both branches clear this at animation end, so a non-null value always means an
                // animation is still running.
                animationState.currentAnimation = null;
                ActionMode.Callback callback = animationState.deferredCallback;
                // A deferred action-mode destroy runs now. Its mode and callback are then cleared
                // so it cannot run twice.
                if (callback != null) {
                    callback.onDestroyActionMode(animationState.deferredMode);
                    animationState.deferredMode = null;
                    animationState.deferredCallback = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = animationState.overlayLayout;
                // Insets are requested again after hiding, only if an overlay layout is present.
                if (actionBarOverlayLayout != null) {
                    ViewCompat.requestApplyInsets(actionBarOverlayLayout);
                }
                break;
            default:
                ActionBarAnimationState presenter = this.presenter;
                presenter.currentAnimation = null;
                // After any animation other than a hide, only a new layout is requested;
                // visibility and translation stay as they are.
                presenter.containerView.requestLayout();
                break;
        }
    }
}
