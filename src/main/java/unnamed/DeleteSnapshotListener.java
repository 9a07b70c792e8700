package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.github.caldefen.hyperselect.R;

import java.util.ArrayList;
import java.util.Map;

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
    public final void onClick(DialogInterface dialogInterface, int i) {
        Map map = TileLayoutStore.tileLabels;
        String str = this.item.id;
        Activity context = this.activity;
        ArrayList snapshots2 = TileLayoutStore.loadSnapshots(context);
        ListFilter.removeMatching(snapshots2, new SnapshotIdMatcher(5, str));
        // Saved before the callback runs, so the refresh reads the list without the removed
        // entries.
        TileLayoutStore.saveSnapshots(context, snapshots2);
        Toast.makeText(context, R.string.toast_snapshot_deleted, 0).show();
        this.callback.invoke();
    }

    /** Asks before deleting the snapshot; this listener is the dialog's delete button. */
    public static void confirm(Activity activity, TileBackup tileBackup, Function0 refreshCallback) {
        new AlertDialog.Builder(activity).setTitle(R.string.snapshot_delete)
                .setMessage(activity.getString(R.string.dialog_delete_snapshot, tileBackup.name))
                .setPositiveButton(R.string.snapshot_delete, new DeleteSnapshotListener(activity, tileBackup, refreshCallback))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
