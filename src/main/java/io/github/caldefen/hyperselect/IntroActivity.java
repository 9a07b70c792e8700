/*
 * Runs the first-launch guide: a ViewPager2 of pages, a pill that slides under the page dots, and
 * one action button whose label depends on the page and on whether the module is active. onCreate
 * wires the adapter, a page-change callback and a click router, each given this activity, then
 * sets the pill and button for page 0. setState moves setup among CHECKING, ACTIVE and INACTIVE
 * and refreshes the status page and the button. checkStatus restarts a poll on the main-thread
 * handler, which reaching ACTIVE removes. Each demo animator is created at most once, and
 * onDestroy cancels the animators and the poll.
 */
package io.github.caldefen.hyperselect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import unnamed.AppUtils;
import unnamed.ActivityBase;
import unnamed.ClickRouter;
import unnamed.ExpandAnimationListener;
import unnamed.IntroPagerAdapter;
import unnamed.PageChangeCallback;
import unnamed.PollRunnable;
import unnamed.SetupState;
import unnamed.SystemBarInsetsListener;
import unnamed.ValueUpdateListener;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class IntroActivity extends ActivityBase {
	@Nullable
	public ViewPager2 viewPager;

	@Nullable
	public View dotActivePill;

	@Nullable
	public Button btnAction;

	/**
	 * Status views are looked up under this page; while it is null, updateStatusViews and the pop
	 * in setState change nothing.
	 */
	@Nullable
	public View currentPage;

	@Nullable
	public ValueAnimator statusAnimator;

	@Nullable
	public ValueAnimator welcomeDemoAnimator;

	public final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * checkStatus resets this to 0 each time before it posts the poll again.
	 */
	public int retryCount;

	/**
	 * Starts as CHECKING and is replaced in onCreate by ACTIVE when the module already reports
	 * active. That assignment bypasses setState, so no pop animation runs for it.
	 */
	public SetupState state;

	/**
	 * One instance is reused so that handler.removeCallbacks can find and drop every queued post
	 * of it.
	 */
	public final PollRunnable pollRunnable;

	@Nullable
	public ValueAnimator enableDemoAnimator;

	public IntroActivity() {
		this.state = SetupState.CHECKING;
		this.pollRunnable = new PollRunnable(5, this);
	}

	/** 页面创建时初始化 ViewPager、底部状态和操作按钮。 */
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_intro);
		// 初始状态：若已激活则跳过检测
		this.state = AppUtils.isModuleActive(this) ? SetupState.ACTIVE : SetupState.CHECKING;

		// 1. 使用统一 Insets 管理
		View rootView = this.findViewById(R.id.root_container);
		SystemBarInsetsListener insetsHandler = new SystemBarInsetsListener(8);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsHandler);

		// 2. 初始化视图
		View found = this.findViewById(R.id.viewPager);
		// getClass() forces a NullPointerException here if the layout lacks the view, rather than
		// at first use.
		found.getClass();
		this.viewPager = (ViewPager2) found;
		found = this.findViewById(R.id.dotActivePill);
		found.getClass();
		this.dotActivePill = found;
		found = this.findViewById(R.id.btnAction);
		found.getClass();
		this.btnAction = (Button) found;

		// 3. 适配器绑定
		ViewPager2 pager = this.viewPager;
		if (pager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewPager");
			throw null;
		}

		pager.setAdapter(new IntroPagerAdapter(this));

		// 4. 监听页面切换
		pager = this.viewPager;
		if (pager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewPager");
			throw null;
		}

		PageChangeCallback pageChangeCallback = new PageChangeCallback(this);
		pager.registerOnPageChangeCallback(pageChangeCallback);

		// 5. 绑定按钮点击 — 单一事件，内部分发
		Button btn = this.btnAction;
		if (btn == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btnAction");
			throw null;
		}

		btn.setOnClickListener(new ClickRouter(0, this));

		// 6. 初始状态同步 — 页码 0 时 pill 在第一个圆点下方
		this.updatePillPosition(0, 0.0F);
		// For page 0 the pill is one dot wide at translation 0, and the button reads Next.
		this.updateActionButton(0);
	}

	/**
	 * 根据当前激活状态更新状态页的图标与文案。
	 * <p>
	 * 检测中时图标透明度循环渐变。
	 */
	public final void updateStatusViews() {
		View page = this.currentPage;
		if (page != null) {
			TextView tvStepCircle = page.findViewById(R.id.tv_step_circle);
			TextView tvStatusTitle = page.findViewById(R.id.tvStatusTitle);
			TextView tvStatusSub = page.findViewById(R.id.tv_status_sub);
			switch (this.state) {
				case CHECKING: {
					tvStepCircle.setText("…");
					tvStepCircle.setBackgroundResource(R.drawable.shape_step_circle_checking);
					tvStatusTitle.setText(R.string.intro_status_title_checking);
					tvStatusSub.setText(R.string.intro_status_sub_checking);
					ValueAnimator animator = this.statusAnimator;
					// Leaving while a pulse is running keeps repeated calls from stacking
					// animators on the same circle.
					if (animator != null && animator.isRunning()) break;
					animator = ValueAnimator.ofFloat(new float[]{0.55F, 1.0F});
					animator.setDuration(700L);
					// Alpha swings between 0.55 and 1.0, 700 ms each way.
					animator.setRepeatMode(ValueAnimator.REVERSE);
					animator.setRepeatCount(ValueAnimator.INFINITE);
					animator.addUpdateListener(new ValueUpdateListener(tvStepCircle, 1));
					this.statusAnimator = animator;
					animator.start();
					break;
				}
				case ACTIVE: {
					ValueAnimator animator = this.statusAnimator;
					if (animator != null) {
						animator.cancel();
					}
					// Cancelling leaves the alpha wherever the pulse stopped, so it is set back to
					// fully opaque.
					tvStepCircle.setAlpha(1.0F);
					tvStepCircle.setText("\u2713");
					tvStepCircle.setBackgroundResource(R.drawable.shape_step_circle_done);
					tvStatusTitle.setText(R.string.intro_status_title_active);
					tvStatusSub.setText(R.string.intro_status_sub_active);
					break;
				}

				case INACTIVE: {
					ValueAnimator animator = this.statusAnimator;
					if (animator != null) {
						animator.cancel();
					}
					tvStepCircle.setAlpha(1.0F);
					tvStepCircle.setText("!");
					tvStepCircle.setBackgroundResource(R.drawable.shape_step_circle_warning);
					tvStatusTitle.setText(R.string.intro_status_title_inactive);
					tvStatusSub.setText(R.string.intro_status_sub_inactive);
					break;
				}

				default:
					throw new NoWhenBranchMatchedException();
			}
		}
	}

	/** 更新激活状态并刷新界面。 */
	public final void setState(SetupState newState) {
		// A call with the current state does nothing, so the refresh and the pop run only on a
		// real change.
		if (this.state != newState) {
			this.state = newState;
			this.updateStatusViews();
			ViewPager2 pager = this.viewPager;
			if (pager == null) {
				Intrinsics.throwUninitializedPropertyAccessException("viewPager");
				throw null;
			}

			// From page 2 on the button label depends on the state, so it is recomputed for the
			// current page.
			this.updateActionButton(pager.getCurrentItem());
			if (newState == SetupState.ACTIVE) {
				// Reaching ACTIVE ends polling; the circle then grows from 40 % to full size with
				// overshoot over 450 ms.
				this.handler.removeCallbacks(this.pollRunnable);

				// 激活成功：完成图标弹性弹出
				View page = this.currentPage;
				if (page != null) {
					View circle = page.findViewById(R.id.tv_step_circle);
					if (circle != null) {
						circle.setScaleX(0.4F);
						circle.setScaleY(0.4F);
						circle.animate().scaleX(1.0F).scaleY(1.0F).setDuration(450L)
								.setInterpolator(new OvershootInterpolator(2.5F)).start();
					}
				}
			}
		}
	}

	/** 再次检测模块激活状态。 */
	public final void checkStatus() {
		// Dropping any queued poll first means a repeated check leaves only the single post made
		// below.
		this.handler.removeCallbacks(this.pollRunnable);
		if (AppUtils.isModuleActive(this)) {
			this.setState(SetupState.ACTIVE);
		} else {
			this.retryCount = 0;
			// Moving from INACTIVE to CHECKING restarts the pulsing status circle; when the state
			// is already CHECKING, this changes nothing.
			this.setState(SetupState.CHECKING);

			try {
				ContentResolver resolver = this.getContentResolver();
				// Observers of the rules Uri are told to reload. Any exception here is swallowed,
				// and polling still starts.
				resolver.notifyChange(ConfigProvider.CONTENT_URI, null);
			} catch (Exception e) {
				// 通知失败时忽略，继续轮询
			}

			this.handler.post(this.pollRunnable);
		}
	}

	/** 更新底部操作按钮文案。 */
	public final void updateActionButton(int position) {
		Button btn = this.btnAction;
		if (btn == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btnAction");
			throw null;
		}

		String label;
		// Pages 0 and 1 always show intro_btn_next. Later pages show intro_btn_done when ACTIVE
		// and intro_btn_check_status otherwise.
		if (position < 2) {
			label = this.getString(R.string.intro_btn_next);
		} else {
			label = this.state == SetupState.ACTIVE ? this.getString(R.string.intro_btn_done) : this.getString(
					R.string.intro_btn_check_status);
		}
		btn.setText(label);
	}

	/**
	 * 根据页码与滑动偏移计算底部指示 Pill 的宽度与位移。
	 * <p>
	 * 滑动前半程右端向下一个圆点伸长，后半程左端跟进。
	 */
	public final void updatePillPosition(int position, float positionOffset) {
		float density = this.getResources().getDisplayMetrics().density;
		// Dots are 6.5 dp wide and 8 dp apart, so one page step moves the pill by their sum: 13 +
		// 16 = 29 px at density 2.
		float dotSizePx = 6.5F * density;
		int pillStartWidth = (int) dotSizePx;
		float stepLength = density * 8.0F + dotSizePx;
		// The right edge covers a full step during the first half of the swipe and the left edge
		// during the second half; each is held between 0 and 1.
		float rightEdgeProgress = positionOffset * 2.0F;
		float leftEdgeProgress = (positionOffset - 0.5F) * 2.0F;
		if (leftEdgeProgress < 0.0F) {
			leftEdgeProgress = 0.0F;
		}

		float leftEdgePx = (leftEdgeProgress + (float) position) * stepLength;
		if (rightEdgeProgress > 1.0F) {
			rightEdgeProgress = 1.0F;
		}

		// Example at density 2 (dot 13, step 29), with position 1 and fraction 0.25: the pill is
		// placed at 29 and is 14.5+42−29 = 27.5 → 27 px wide. At fraction 1 it shrinks back to 13.
		float targetSizePx = (rightEdgeProgress * stepLength + ((float) position * stepLength + (float) pillStartWidth))
				- leftEdgePx;
		int actualSizePx = (int) targetSizePx;
		// At fraction 0.5 the right edge has reached the next dot while the left has not moved, so
		// the pill spans two dots: 29 + 13 = 42 px at density 2. The floor keeps it at least one
		// dot wide.
		if (actualSizePx < pillStartWidth) {
			actualSizePx = pillStartWidth;
		}

		View pill = this.dotActivePill;
		if (pill == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dotActivePill");
			throw null;
		}

		ViewGroup.LayoutParams lp = pill.getLayoutParams();
		// setLayoutParams requests a new layout, so it is called only when the width changes; the
		// translation below needs no layout pass.
		if (lp.width != actualSizePx) {
			lp.width = actualSizePx;
			pill = this.dotActivePill;
			if (pill == null) {
				Intrinsics.throwUninitializedPropertyAccessException("dotActivePill");
				throw null;
			}

			pill.setLayoutParams(lp);
		}

		pill = this.dotActivePill;
		if (pill == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dotActivePill");
			throw null;
		}

		pill.setTranslationX(leftEdgePx);
	}

	/**
	 * Starts the welcome page's demo: the icon turns and folds away while the menu sample opens,
	 * then folds back, every 3 s. A page bound again keeps its views, so the demo starts once.
	 */
	public final void startWelcomeDemo(View page) {
		if (this.welcomeDemoAnimator != null) return;
		ImageView icon = page.findViewById(R.id.ivDemoIcon);
		FrameLayout menu = page.findViewById(R.id.demoMenu);
		// The animator starts at once, but its update listener is added only after the page is
		// laid out, so until then the demo shows no change.
		ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
		animator.setDuration(3000L);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		this.welcomeDemoAnimator = animator;
		animator.start();
		// The sizes are those of the laid-out page.
		page.post(() -> animator.addUpdateListener(new ExpandAnimationListener(icon, icon.getWidth(),
				((LinearLayout.LayoutParams) icon.getLayoutParams()).getMarginEnd(), menu, menu.getHeight(),
				menu.getWidth())));
	}

	/**
	 * Starts the enable page's demo, every 4 s: the second row is swiped away and the rows below
	 * close up, then the fifth row is lifted and dragged to the top. Each loop starts from resetViews.
	 */
	public final void startEnableDemo(View page) {
		if (this.enableDemoAnimator != null) return;
		TextView first = page.findViewById(R.id.demoRow1);
		TextView second = page.findViewById(R.id.demoRow2);
		TextView third = page.findViewById(R.id.demoRow3);
		TextView fourth = page.findViewById(R.id.demoRow4);
		TextView fifth = page.findViewById(R.id.demoRow5);
		float lifted = AppUtils.dpToPx(page, 8);
		ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
		animator.setDuration(4000L);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationRepeat(Animator animation) {
				// At the end of a loop the rows sit in their final places and row two is hidden,
				// so every transform is cleared before the next pass.
				resetViews(first, second, third, fourth, fifth);
			}
		});
		animator.addUpdateListener(animation -> {
			float fraction = animation.getAnimatedFraction();
			// The step is read from the laid-out rows on each frame, so this demo needs no post.
			// Before layout both tops are 0, and only the swipe moves anything.
			float rowStep = second.getTop() - first.getTop();
			// 0–0.25: the swipe; 0.25–0.4: the close-up; 0.45–0.55: the lift; 0.55–0.85: the drag,
			// the rows above making room; 0.85–0.95: the drop.
			float swipe = AppUtils.clampToUnit(fraction / 0.25F);
			float closeUp = AppUtils.clampToUnit((fraction - 0.25F) / 0.15F) * rowStep;
			float lift = AppUtils.clampToUnit((fraction - 0.45F) / 0.1F)
					- AppUtils.clampToUnit((fraction - 0.85F) / 0.1F);
			float drag = AppUtils.clampToUnit((fraction - 0.55F) / 0.3F) * rowStep;
			second.setTranslationX(second.getWidth() * swipe);
			second.setAlpha(1.0F - swipe);
			first.setTranslationY(drag);
			third.setTranslationY(drag - closeUp);
			fourth.setTranslationY(drag - closeUp);
			// With closeUp and drag both at a full rowStep, fifth sits four steps up in the first
			// row's place. First sits one step down, and third and fourth are back where they
			// began.
			fifth.setTranslationY(-closeUp - 3.0F * drag);
			// lift rises from 0 to 1 for the pick-up and falls back for the drop, raising
			// elevation to 8 dp and scale to 105 % at its peak.
			fifth.setTranslationZ(lifted * lift);
			fifth.setScaleX(1.0F + 0.05F * lift);
			fifth.setScaleY(1.0F + 0.05F * lift);
		});
		this.enableDemoAnimator = animator;
		animator.start();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cancelling every animator and the poll stops callbacks into the views of a destroyed
		// activity.
		ValueAnimator animator = this.welcomeDemoAnimator;
		if (animator != null) {
			animator.cancel();
		}

		animator = this.enableDemoAnimator;
		if (animator != null) {
			animator.cancel();
		}

		animator = this.statusAnimator;
		if (animator != null) {
			animator.cancel();
		}

		this.handler.removeCallbacks(this.pollRunnable);
	}

	/**
	 * Clears every property that the enable demo's update listener sets, returning all five rows
	 * to rest.
	 */
	public static void resetViews(TextView first, TextView second, TextView third, TextView fourth, TextView fifth) {
		first.setTranslationY(0.0F);
		second.setTranslationY(0.0F);
		second.setTranslationX(0.0F);
		second.setAlpha(1.0F);
		third.setTranslationY(0.0F);
		fourth.setTranslationY(0.0F);
		fifth.setTranslationY(0.0F);
		fifth.setTranslationZ(0.0F);
		fifth.setScaleX(1.0F);
		fifth.setScaleY(1.0F);
	}
}
