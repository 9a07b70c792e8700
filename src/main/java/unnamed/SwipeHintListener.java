/*
 * Resets the swipe hint once its animation stops, whether it ends or is cancelled. It clears the
 * hinted row and offset on RuleListActivity, returns the view to rest, redraws the list and
 * records in preferences that the hint was shown.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeHintListener extends AnimatorListenerAdapter {
  public final RuleListActivity host;
  public final View view;
  public final SharedPreferences preferences;

  public SwipeHintListener(RuleListActivity host, View view, SharedPreferences preferences) {
    super();
    this.host = host;
    this.view = view;
    this.preferences = preferences;
  }

  public final void finishSwipeHint() {
    RuleListActivity ruleListActivity = this.host;
    ruleListActivity.hintedRow = null;
    ruleListActivity.hintOffset = 0.0F;
    this.view.setTranslationX(0.0F);
    this.view.setAlpha(1.0F);
    View recyclerView = ruleListActivity.recyclerView;
    if (recyclerView == null) {
      // If recyclerView was never set this throws, so the preference below is not written and the
      // hint would show again.
      Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      throw null;
    }
    recyclerView.invalidate();
    // Both cancel and end reach here, so a cancelled hint also counts as shown.
    this.preferences.edit().putBoolean("has_shown_swipe_hint", true).apply();
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    // A null animator throws NullPointerException here before any state is reset.
    animator.getClass();
    finishSwipeHint();
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    animator.getClass();
    finishSwipeHint();
  }
}
