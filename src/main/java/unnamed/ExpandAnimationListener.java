/*
 * Drives a five-phase animation that swaps an icon for a container as the animator's fraction runs
 * from 0 to 1. Below 0.2 both views rest: the icon is at full size and the container at zero
 * width. Up to 0.3 the icon grows and turns 45°. Up to 0.5 the icon shrinks and fades while the
 * container opens with an ease-out. Up to 0.82 the container is held fully open. In the last phase
 * the container closes linearly while the icon scales back in. Each frame rewrites the layout
 * params, so every step in a phase is fixed by the fraction alone.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ExpandAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView icon;
    /**
     * Full layout width given back to the icon at rest and scaled down as it collapses.
     */
    public final int iconWidth;
    public final int marginEnd;
    public final FrameLayout container;
    /**
     * Bottom edge of every clip rectangle set on the container.
     */
    public final int clipHeight;
    /**
     * Container layout width during the fully open hold.
     */
    public final int containerWidth;

    public ExpandAnimationListener(ImageView icon, int iconWidth, int marginEnd, FrameLayout container, int clipHeight, int containerWidth) {
        this.icon = icon;
        this.iconWidth = iconWidth;
        this.marginEnd = marginEnd;
        this.container = container;
        this.clipHeight = clipHeight;
        this.containerWidth = containerWidth;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        ImageView icon = this.icon;
        int iconWidth = this.iconWidth;
        int marginEnd = this.marginEnd;
        FrameLayout container = this.container;
        int clipHeight = this.clipHeight;
        // Resting phase: every icon property and the container's size are reset, so a replay from
        // fraction 0 starts from the same state.
        if (fraction <= 0.2f) {
            icon.setScaleX(1.0f);
            icon.setScaleY(1.0f);
            icon.setRotation(0.0f);
            icon.setAlpha(1.0f);
            ViewGroup.LayoutParams iconLayoutParams = icon.getLayoutParams();
            // Both casts need the views to sit in a LinearLayout, or they throw
            // ClassCastException.
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconLayoutParams;
            iconParams.width = iconWidth;
            iconParams.setMarginEnd(marginEnd);
            icon.setLayoutParams(iconParams);
            ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) containerLayoutParams;
            containerParams.width = 0;
            container.setLayoutParams(containerParams);
            // A zero-width clip hides the container's content even if a layout pass briefly gives
            // it width.
            container.setClipBounds(new Rect(0, 0, 0, clipHeight));
            return;
        }
        // turnProgress runs 0→1 over 0.2–0.3. For example, fraction 0.25 gives 0.5, so scale is
        // 1.09 and rotation 22.5°. The icon's layout width is not touched here and keeps the value
        // set in the resting phase.
        if (fraction <= 0.3f) {
            float turnProgress = (fraction - 0.2f) / 0.1f;
            float step1Scale = 0.18f * turnProgress + 1.0f;
            icon.setScaleX(step1Scale);
            icon.setScaleY(step1Scale);
            icon.setRotation(turnProgress * 45.0f);
            icon.setAlpha(1.0f);
            ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) containerLayoutParams;
            containerParams.width = 0;
            container.setLayoutParams(containerParams);
            container.setClipBounds(new Rect(0, 0, 0, clipHeight));
            return;
        }
        int containerWidth = this.containerWidth;
        if (fraction <= 0.5f) {
            // progress runs 1→0 over 0.3–0.5, and 1 - progress³ is an ease-out from 0 to 1. For
            // example, fraction 0.4 gives progress 0.5, collapseProgress 0.875 and remaining
            // 0.125. The icon then has scale 0.1475, rotation 163.125° and width 12.5% of
            // iconWidth, while the container is 87.5% of containerWidth.
            float progress = 1.0f - ((fraction - 0.3f) / 0.2f);
            float collapseProgress = 1.0f - ((progress * progress) * progress);
            float remaining = 1.0f - collapseProgress;
            float step2Scale = 1.18f * remaining;
            icon.setScaleX(step2Scale < 0.0f ? 0.0f : step2Scale);
            icon.setScaleY(step2Scale < 0.0f ? 0.0f : step2Scale);
            icon.setRotation(135.0f * collapseProgress + 45.0f);
            // The raw alpha drops below 0 once collapseProgress passes about 0.833, so it is
            // passed through AppUtils.clampToUnit.
            icon.setAlpha(AppUtils.clampToUnit(1.0f - 1.2f * collapseProgress));
            ViewGroup.LayoutParams iconLayoutParams = icon.getLayoutParams();
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconLayoutParams;
            // The (int) cast truncates. With iconWidth 48 and remaining 0.125 the width is 6.
            iconParams.width = (int) (iconWidth * remaining);
            iconParams.setMarginEnd((int) (marginEnd * remaining));
            icon.setLayoutParams(iconParams);
            int clipWidth = (int) (containerWidth * collapseProgress);
            ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) containerLayoutParams;
            containerParams.width = clipWidth;
            container.setLayoutParams(containerParams);
            // The clip width matches the layout width, so only the opened part is drawn.
            container.setClipBounds(new Rect(0, 0, clipWidth, clipHeight));
            return;
        }
        // Hold phase: the icon takes no space and is invisible, and the container is at full width
        // with its clip removed. Icon scale and rotation are not reset and keep their last values
        // from the previous phase.
        if (fraction <= 0.82f) {
            ViewGroup.LayoutParams iconLayoutParams = icon.getLayoutParams();
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconLayoutParams;
            iconParams.width = 0;
            iconParams.setMarginEnd(0);
            icon.setLayoutParams(iconParams);
            icon.setAlpha(0.0f);
            ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) containerLayoutParams;
            containerParams.width = containerWidth;
            container.setLayoutParams(containerParams);
            container.setClipBounds(null);
            return;
        }
        // Final phase mirrors the reveal: returnProgress goes 0→1 over 0.82–1. For example, fraction
        // 0.91 gives 0.5: the container is at half width, the icon is at half size and alpha, and
        // rotation is 270°.
        float returnProgress = (fraction - 0.82f) / 0.18f;
        // Shrinks linearly from containerWidth at 0.82 to 0 at 1.0.
        int clipWidth = (int) ((1.0f - returnProgress) * containerWidth);
        ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) containerLayoutParams;
        containerParams.width = clipWidth;
        container.setLayoutParams(containerParams);
        container.setClipBounds(new Rect(0, 0, clipWidth, clipHeight));
        ViewGroup.LayoutParams iconLayoutParams = icon.getLayoutParams();
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconLayoutParams;
        iconParams.width = (int) (iconWidth * returnProgress);
        iconParams.setMarginEnd((int) (marginEnd * returnProgress));
        icon.setLayoutParams(iconParams);
        icon.setScaleX(returnProgress);
        icon.setScaleY(returnProgress);
        icon.setAlpha(returnProgress);
        // Rotation runs from 180° to 360° and ends on a full turn, which looks the same as the 0°
        // resting pose.
        icon.setRotation((returnProgress * 180.0f) + 180.0f);
    }
}
