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

    public ValueUpdateListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                Object animatedValue = valueAnimator.getAnimatedValue();
                float floatValue = ((Float) animatedValue).floatValue();
                HyperSwitch hyperSwitch = (HyperSwitch) this.target;
                // Invalidate so the thumb and track are drawn at the new progress.
                hyperSwitch.progress = floatValue;
                hyperSwitch.invalidate();
                return;
            default:
                ((TextView) this.target).setAlpha((Float) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
