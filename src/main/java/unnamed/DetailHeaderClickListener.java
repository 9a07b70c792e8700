/*
 * Handles the two header buttons on the snapshot detail page, chosen by the kind given at
 * construction.
 */
package unnamed;

import android.view.View;

import io.github.caldefen.hyperselect.TileBackupDetailActivity;

import kotlin.Unit;

/** Detail-page header buttons: 0 goes back, 1 deletes the shown snapshot (after confirming). */
public final class DetailHeaderClickListener implements View.OnClickListener {
    public final TileBackupDetailActivity activity;
    public final int kind;

    public DetailHeaderClickListener(TileBackupDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 takes the delete path.
        if (kind == 0) {
            activity.finish();
        } else {
            // After the delete, the detail page closes itself, since the snapshot it shows no
            // longer exists.
            DeleteSnapshotListener.confirm(activity, activity.backup, () -> {
                activity.finish();
                return Unit.INSTANCE;
            });
        }
    }
}
