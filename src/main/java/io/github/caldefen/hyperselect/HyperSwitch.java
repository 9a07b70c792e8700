/*
 * Draws a pill-shaped toggle whose white thumb slides across a track that blends between two theme
 * colours. A single float, progress, from 0 (off) to 1 (on), drives both the thumb position and
 * the track colour in onDraw. setChecked either sets progress directly or animates it, cancelling
 * any earlier animation first. The view measures itself at a fixed 50 × 30 dp and reports itself
 * to accessibility as a checkable Switch.
 */
package io.github.caldefen.hyperselect;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AppUtils;
import unnamed.ToggleCallback;
import unnamed.ToggleClickListener;
import unnamed.ValueUpdateListener;

/**
 * Material 3 风格的开关控件，带滑动与颜色渐变动画。
 */
public final class HyperSwitch extends View {
	@Nullable
	public ToggleCallback onToggled;

	/**
	 * setChecked updates this before any animation ends, so getChecked and accessibility report
	 * the new state while the thumb is still moving.
	 */
	public boolean checked;

	public float progress;

	/**
	 * Held so that a later setChecked, or detaching from the window, can cancel a slide that is
	 * still running.
	 */
	@Nullable
	public ValueAnimator animator;

	private final int onColor;  // 对应 @color/color_accent
	private final int offColor; // 对应 @color/color_switch_off

	// 绘制工具与缓存，避免在 onDraw 中创建对象
	public final Paint trackPaint;
	public final Paint thumbPaint;
	@NonNull
	public final RectF trackRect;
	@NonNull
	public final ArgbEvaluator colorEvaluator;

	/** 初始化 Material 3 开关，设置绘制资源与点击监听。 */
	public HyperSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Anti-aliasing keeps the round shapes smooth.
		this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.thumbPaint.setColor(Color.WHITE);
		this.trackRect = new RectF();
		this.onColor = context.getColor(R.color.color_accent);
		this.offColor = context.getColor(R.color.color_switch_off);
		this.colorEvaluator = new ArgbEvaluator();
		this.setClickable(true);
		this.setFocusable(true);
		this.setOnClickListener(new ToggleClickListener(this, 0));
	}

	/** 切换选中状态并播放滑动动画。 */
	public final void setChecked(boolean value, boolean animate) {
		this.checked = value;
		float target = value ? 1.0F : 0.0F;
		ValueAnimator running = this.animator;
		if (running != null) {
			running.cancel();
		}

		if (animate && this.isAttachedToWindow()) {
			// Starting from the current progress rather than 0 or 1 lets a reversal mid-slide
			// continue from the thumb's position. For example, unchecking at 0.6 runs from 0.6 to
			// 0, still over the full 200 ms.
			ValueAnimator newAnim = ValueAnimator.ofFloat(this.progress, target);
			newAnim.setDuration(200L);
			newAnim.setInterpolator(new DecelerateInterpolator(1.4F));
			newAnim.addUpdateListener(new ValueUpdateListener(this, 0));
			newAnim.start();
			this.animator = newAnim;
		} else {
			// Without a window there is nothing to animate, so the thumb jumps to its end and a
			// redraw is requested.
			this.progress = target;
			this.invalidate();
		}
	}

	/** 开关当前是否处于选中态。 */
	public final boolean getChecked() {
		return this.checked;
	}

	/** 开关状态变化监听器。 */
	@Nullable
	public final ToggleCallback getOnToggled() {
		return this.onToggled;
	}

	public final void setOnToggled(@Nullable ToggleCallback callback) {
		this.onToggled = callback;
	}

	/** 自定义核心绘制。 */
	@Override
	public final void onDraw(@NonNull Canvas canvas) {
		float width = (float) this.getWidth();
		float height = (float) this.getHeight();
		// 动画插值渐变背景
		int color = (Integer) this.colorEvaluator.evaluate(this.progress, offColor, onColor);
		// ArgbEvaluator blends each channel, so progress 0.5 gives a colour halfway between
		// offColor and onColor.
		trackPaint.setColor(color);
		// 1. 绘制 track（药丸型背景）
		trackRect.set(0.0F, 0.0F, width, height);
		// Half the height rounds the track ends into semicircles and is also the thumb's vertical
		// centre. The thumb radius is 3 dp smaller, e.g. 45 − 9 = 36 px at density 3.
		float radius = height / 2.0F;
		canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
		// 2. 绘制 thumb（白色圆圈滑块）
		float thumbRadius = radius - AppUtils.dpToPx(this, 3);
		// Example at density 3 (150×90 px): progress 0 puts the centre at 45 and progress 1 at
		// 105, which is width minus radius.
		float thumbX = (width - height) * this.progress + radius;
		canvas.drawCircle(thumbX, radius, thumbRadius, this.thumbPaint);
	}

	/** 宣告给无障碍服务。 */
	@Override
	public final void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName("android.widget.Switch");
		info.setCheckable(true);
		info.setChecked(this.checked);
	}

	/** 固定尺寸为 50dp × 30dp。 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so constraints from the parent never change the size.
		this.setMeasuredDimension(AppUtils.dpToPx(this, 50), AppUtils.dpToPx(this, 30));
	}

	/** 禁用时降低透明度。 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The lowered alpha is the only visual cue for the disabled state; the drawing colours
		// stay the same.
		this.setAlpha(enabled ? 1.0F : 0.4F);
	}

	/** 从窗口移除时取消正在进行的动画。 */
	@Override
	public final void onDetachedFromWindow() {
		ValueAnimator running = this.animator;
		if (running != null) {
			// This stops a slide that would otherwise keep updating a view that is no longer
			// shown.
			running.cancel();
		}

		super.onDetachedFromWindow();
	}

	public HyperSwitch(Context context) {
		this(context, null);
	}
}
