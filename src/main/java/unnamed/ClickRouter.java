/*
 * Routes a click to one of three actions chosen by kind: stepping the intro pager forward or
 * finishing the intro, calling a backup adapter's save action, or opening the tile backup screen
 * from the tile manager. The router keeps no state beyond its two final fields. Everything it
 * changes lives on the target: the pager's current item, the intro's state and retryCount, and
 * shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import io.github.caldefen.hyperselect.IntroActivity;
import io.github.caldefen.hyperselect.TileBackupActivity;
import io.github.caldefen.hyperselect.TileManageActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects both the action and the cast of target: 0 is IntroActivity, 1 is TileBackupAdapter,
 * any other value is TileManageActivity. A mismatched pair throws ClassCastException.
 */
public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                IntroActivity activity = (IntroActivity) target;
                ViewPager2 pager = activity.viewPager;
                // viewPager must be assigned before any click arrives. An unassigned pager raises
                // an uninitialized-property exception naming "viewPager".
                if (pager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                int currentItem = pager.getCurrentItem();
                // Pages 0 and 1 only step forward one page. Any other index, such as 2, is treated
                // as the final status page, where the button either finishes the intro or checks
                // again.
                if (currentItem == 0) {
                    ViewPager2 pager2 = activity.viewPager;
                    if (pager2 != null) {
                        pager2.setCurrentItem(1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }
                } else if (currentItem != 1) {
                    // When the module is active, the intro_shown flag is written with apply(),
                    // which commits in the background, and then the activity closes.
                    if (activity.state == SetupState.ACTIVE) {
                        activity.getSharedPreferences("hyper_select_prefs", Context.MODE_PRIVATE).edit().putBoolean("intro_shown", true).apply();
                        activity.finish();
                        return;
                    }
                    // Otherwise retryCount is reset to 0 before the state becomes CHECKING and
                    // checkStatus runs, so the new check starts from a zero retry count.
                    activity.retryCount = 0;
                    activity.setState(SetupState.CHECKING);
                    activity.checkStatus();
                    return;
                } else {
                    ViewPager2 pager3 = activity.viewPager;
                    if (pager3 != null) {
                        pager3.setCurrentItem(2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }
                }
            case 1:
                ((TileBackupAdapter) target).saveAction.invoke();
                return;
            default:
                TileManageActivity tileManageActivity = (TileManageActivity) target;
                // The manage activity serves both as the Intent's context and as the launcher of
                // TileBackupActivity.
                tileManageActivity.startActivity(new Intent(tileManageActivity, TileBackupActivity.class));
                return;
        }
    }
}
