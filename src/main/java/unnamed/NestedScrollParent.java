/*
 * Extends NestedScrollingParent2 with an onNestedScroll that also takes a consumed array. Through
 * it the parent reports how much of the scroll distance it used.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.core.view.NestedScrollingParent2;

public interface NestedScrollParent extends NestedScrollingParent2 {
    /**
     * consumed is an array supplied by the caller.
     */
    void onNestedScroll(ViewGroup target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);
}
