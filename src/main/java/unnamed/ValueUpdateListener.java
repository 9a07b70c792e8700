package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import io.github.caldefen.hyperselect.HyperSwitch;

/**
 * kind selects the action and how target is cast: 0 moves a HyperSwitch's progress, any other value
 * sets a TextView's alpha (the intro status pulse). kind and target type must match.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ValueUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                float progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                HyperSwitch hyperSwitch = (HyperSwitch) this.target;
                // Invalidate so the thumb and track are drawn at the new progress.
                hyperSwitch.progress = progress;
                hyperSwitch.invalidate();
                return;
            default:
                ((TextView) this.target).setAlpha((Float) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
