/*
 * Handles a snapshot's popup menu by item id. Rename opens a dialog prefilled with the current
 * name and, on OK, rewrites the stored list; copy puts the spec on the clipboard, labelled with
 * the snapshot name; delete hands off to DeleteSnapshotListener.confirm with an action that
 * reloads the page. Ids other than 1 to 3 return false, leaving the click unhandled.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import io.github.caldefen.hyperselect.R;
import io.github.caldefen.hyperselect.TileBackupActivity;

import java.util.ArrayList;

/** A snapshot's menu: 1 rename, 2 copy its tile spec, 3 delete (after confirming). */
public final class TileBackupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TileBackupActivity activity;
    public final TileBackup backup;
    public final int kind;

    public TileBackupMenuListener(TileBackupActivity activity, TileBackup backup, int kind) {
        this.activity = activity;
        this.backup = backup;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1:
                EditText input = new EditText(activity);
                input.setText(backup.name);
                // The OK handler reads the field when tapped and trims it, so a name of spaces
                // alone becomes empty and rename ignores it.
                new AlertDialog.Builder(activity).setTitle(R.string.snapshot_rename).setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> rename(input.getText().toString().trim()))
                        .setNegativeButton(android.R.string.cancel, null).show();
                return true;
            case 2:
                ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
                clipboard.setPrimaryClip(ClipData.newPlainText(backup.name, backup.tiles));
                Toast.makeText(activity, R.string.toast_tiles_copied, Toast.LENGTH_SHORT).show();
                return true;
            case 3:
                // Kind 0 makes TileBackupAction reload the page rather than save.
                DeleteSnapshotListener.confirm(activity, backup, new TileBackupAction(activity, 0));
                return true;
            default:
                return false;
        }
    }

    private void rename(String name) {
        if (name.isEmpty()) {
            return;
        }
        // Reads the stored list afresh instead of using backup, and replaces every entry with a
        // matching id, keeping its id, timestamp and tiles; with no match the list is saved
        // unchanged.
        ArrayList<TileBackup> snapshots = TileLayoutStore.loadSnapshots(activity);
        for (int i = 0; i < snapshots.size(); i++) {
            TileBackup snapshot = snapshots.get(i);
            if (snapshot.id.equals(backup.id)) {
                snapshots.set(i, new TileBackup(snapshot.id, name, snapshot.timestamp, snapshot.tiles));
            }
        }
        TileLayoutStore.saveSnapshots(activity, snapshots);
        activity.loadTiles();
    }
}
