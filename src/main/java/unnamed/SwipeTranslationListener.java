/*
 * Per-frame update for a swipe animation. The animated translationX value positions the view,
 * fades it, is stored on the host activity, and triggers a redraw of the host's recycler view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves a swiped view from the animator's "translationX" value and mirrors that value into the
 * activity's hintOffset.
 */
public final class SwipeTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final RuleListActivity host;
    public final View view;

    public SwipeTranslationListener(RuleListActivity host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue("translationX");
        float offset = ((Float) animatedValue).floatValue();
        RuleListActivity ruleListActivity = this.host;
        ruleListActivity.hintOffset = offset;
        this.view.setTranslationX(offset);
        View view = this.view;
        // The ratio −offset/width goes through AppUtils.clampToUnit and is scaled by 0.12. For
        // example, offset −200 on a 400px view gives a ratio of 0.5, and alpha 0.94 if that value
        // passes through unchanged. A width under 1 counts as 1, which avoids dividing by zero.
        view.setAlpha(1.0f - (AppUtils.clampToUnit((-offset) / (view.getWidth() < 1 ? 1 : view.getWidth())) * 0.12f));
        View recyclerView = ruleListActivity.recyclerView;
        if (recyclerView != null) {
            // The whole list is redrawn on every frame, not just the moved view.
            recyclerView.invalidate();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }
}
