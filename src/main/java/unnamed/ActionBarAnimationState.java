/*
 * Fields shared between the action bar and its animation listeners; the listener clears
 * currentAnimation and the deferred pair.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * State of a window action bar that its show and hide animation listeners read and clear.
 */
public class ActionBarAnimationState {
    public boolean contentAnimations;
    public View contentView;
    public ActionBarContainer containerView;
    /**
     * Non-null while an animation runs; ActionBarAnimationListener sets it to null when the
     * animation ends.
     */
    public Object currentAnimation;
    /**
     * Set together with deferredMode; both stay set until a hide animation ends and the destroy
     * call runs.
     */
    public ActionMode.Callback deferredCallback;
    public ActionMode deferredMode;
    public ActionBarOverlayLayout overlayLayout;
}
