/*
 * Registered on a RecyclerView as an item-touch listener, so onInterceptTouchEvent sees each touch
 * first; returning false leaves scrolling and clicks to the list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A touch on the list stops a running swipe hint; it never takes the touch. */
public final class SwipeHintTouchListener implements RecyclerView.OnItemTouchListener {
    public final int kind;
    public final RuleListActivity host;

    public SwipeHintTouchListener(int kind, RuleListActivity host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // hintAnimator is read once into a local, so the null check and the calls see the same
        // object; only ACTION_DOWN cancels, so later moves in a gesture are ignored.
        ValueAnimator animator = this.host.hintAnimator;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && animator != null && animator.isRunning()) {
            animator.cancel();
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
