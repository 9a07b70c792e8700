/*
 * One listener class serves every card of the main screen, and the index given at construction
 * picks what a click does. Indexes 0 to 4 each start one screen of the app with an explicit Intent
 * built from the MainActivity, then return at once. Every other index opens a two-row popup menu
 * through AppUtils.showPopupMenu. Each row pairs a string label with an AboutMenuAction that
 * carries its own index. The activity serves as both the Intent's context and the caller of
 * startActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import io.github.caldefen.hyperselect.IntroActivity;
import io.github.caldefen.hyperselect.MainActivity;
import io.github.caldefen.hyperselect.OpenWithActionActivity;
import io.github.caldefen.hyperselect.R;
import io.github.caldefen.hyperselect.ShareActionActivity;
import io.github.caldefen.hyperselect.TextActionActivity;
import io.github.caldefen.hyperselect.TileManageActivity;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * index selects the action: 0 text actions, 1 share, 2 open-with, 3 tile management, 4 intro. Any
 * other value shows a popup menu anchored on the clicked view.
 */
public final class MainCardClickListener implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;

    public MainCardClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A local copy of the activity, used as both the Intent's Context and the caller of
        // startActivity.
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            case 0: {
                mainActivity.startActivity(new Intent(mainActivity, TextActionActivity.class));
                return;
            }
            case 1: {
                mainActivity.startActivity(new Intent(mainActivity, ShareActionActivity.class));
                return;
            }
            case 2: {
                mainActivity.startActivity(new Intent(mainActivity, OpenWithActionActivity.class));
                return;
            }
            case 3: {
                mainActivity.startActivity(new Intent(mainActivity, TileManageActivity.class));
                return;
            }
            case 4: {
                mainActivity.startActivity(new Intent(mainActivity, IntroActivity.class));
                return;
            }
            // This branch takes every index outside 0 to 4, negative ones included, so any such
            // index shows the menu instead of doing nothing.
            default: {
                // Rows appear in this order, and each row's AboutMenuAction index equals its position:
                // 0 for pref_title_clear_about_detail, 1 for pref_title_clear_q_q.
                AppUtils.showPopupMenu(mainActivity, view, CollectionsKt.listOf(new Pair[]{new Pair(mainActivity.getString(R.string.pref_title_clear_about_detail), new AboutMenuAction(mainActivity, 0)), new Pair(mainActivity.getString(R.string.pref_title_clear_q_q), new AboutMenuAction(mainActivity, 1))}));
                return;
            }
        }
    }
}
