/*
 * Deletes one tile-layout snapshot after the user confirms it in a dialog. confirm builds the
 * dialog, and clicking its delete button loads the stored snapshots, removes those matching the
 * item's id, saves the rest, shows a toast and runs the caller's callback.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.github.caldefen.hyperselect.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Dialog button handler that removes stored snapshots matching this item's id, then saves, toasts
 * and refreshes.
 */
public final class DeleteSnapshotListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final TileBackup item;
    public final Function0 callback;

    public DeleteSnapshotListener(Activity activity, TileBackup tileBackup, Function0 refreshCallback) {
        this.activity = activity;
        this.item = tileBackup;
        this.callback = refreshCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String backupId = this.item.id;
        Activity context = this.activity;
        ArrayList snapshots = TileLayoutStore.loadSnapshots(context);
        // Removes every stored entry the matcher accepts for this id, not just the first.
        ListFilter.removeMatching(snapshots, new SnapshotIdMatcher(5, backupId));
        // Saved before the callback runs, so the refresh reads the list without the removed
        // entries.
        TileLayoutStore.saveSnapshots(context, snapshots);
        Toast.makeText(context, R.string.toast_snapshot_deleted, Toast.LENGTH_SHORT).show();
        // The callback runs last, after the save and the toast.
        this.callback.invoke();
    }

    /** Asks before deleting the snapshot; this listener is the dialog's delete button. */
    public static void confirm(Activity activity, TileBackup tileBackup, Function0 refreshCallback) {
        // The cancel button has no listener, so it only closes the dialog and nothing is deleted.
        new AlertDialog.Builder(activity).setTitle(R.string.snapshot_delete)
                .setMessage(activity.getString(R.string.dialog_delete_snapshot, tileBackup.name))
                .setPositiveButton(R.string.snapshot_delete, new DeleteSnapshotListener(activity, tileBackup, refreshCallback))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
