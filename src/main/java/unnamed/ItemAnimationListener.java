package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemAnimationListener extends AnimatorListenerAdapter {
    public final DefaultItemAnimator owner;
    public final RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animator;

    public ItemAnimationListener(
            DefaultItemAnimator owner,
            RecyclerView.ViewHolder holder,
            int deltaX,
            View view,
            int deltaY,
            ViewPropertyAnimator animator) {

        this.owner = owner;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        owner.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Clears the listener so later animations on this view's animator do not call back into
        // this one.
        this.animator.setListener(null);
        DefaultItemAnimator host = owner;
        host.dispatchMoveFinished(holder);
        // endAnimation drops the holder from the running moves before it calls
        // dispatchFinishedWhenDone, so that call no longer counts it.
        host.endAnimation(holder);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        View v = view;
        // On cancel, only axes with a nonzero move delta get their translation put back to zero.
        if (deltaX != 0) {
            v.setTranslationX(0F);
        }
        if (deltaY != 0) {
            v.setTranslationY(0F);
        }
    }
}
