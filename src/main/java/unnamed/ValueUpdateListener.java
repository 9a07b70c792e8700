package unnamed;

import android.animation.ValueAnimator;

/**
 * kind selects the action and how target is cast: 0 fades a ScrollbarController, any other value
 * sets RecoverAnimation.fraction. kind and target type must match.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ValueUpdateListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                Object animatedValue = valueAnimator.getAnimatedValue();
                float floatValue = ((Float) animatedValue).floatValue();
                ScrollbarController controller = (ScrollbarController) this.target;
                // The 0..1 animated value is scaled to alpha 0..255, so 0.5 gives 127. Invalidate
                // so the new alpha is drawn.
                controller.thumbDrawable.setAlpha((int) (floatValue * 255.0f));
                controller.trackDrawable.setAlpha((int) (floatValue * 255.0f));
                controller.recyclerView.invalidate();
                return;
            default:
                ((RecoverAnimation) this.target).fraction = valueAnimator.getAnimatedFraction();
                return;
        }
    }
}
