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
public final class ActionModeHideListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final ActionBarPresenter presenter;

    public ActionModeHideListener(ActionBarPresenter presenter, int kind) {
        super();
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onAnimationEnd(View v) {
        switch (this.kind) {
            case 0:
                ActionBarPresenter actionBarPresenter = this.presenter;
                // Translation is reset only when content animations are on and a content view
                // exists.
                if (actionBarPresenter.contentAnimations) {
                    View contentView = actionBarPresenter.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0f);
                        actionBarPresenter.containerView.setTranslationY(0.0f);
                    }
                }
                // The container ends hidden and no longer transitioning.
                actionBarPresenter.containerView.setVisibility(View.GONE);
                actionBarPresenter.containerView.setTransitioning(false);
                actionBarPresenter.currentAnimation = null;
                ActionMode.Callback callback = actionBarPresenter.deferredCallback;
                // A deferred action-mode destroy runs now. Its mode and callback are then cleared
                // so it cannot run twice.
                if (callback != null) {
                    callback.onDestroyActionMode(actionBarPresenter.deferredMode);
                    actionBarPresenter.deferredMode = null;
                    actionBarPresenter.deferredCallback = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = actionBarPresenter.overlayLayout;
                // Insets are requested again after hiding, only if an overlay layout is present.
                if (actionBarOverlayLayout != null) {
                    ViewCompat.requestApplyInsets(actionBarOverlayLayout);
                }
                break;
            default:
                ActionBarPresenter presenter = this.presenter;
                presenter.currentAnimation = null;
                presenter.containerView.requestLayout();
                break;
        }
    }
}
