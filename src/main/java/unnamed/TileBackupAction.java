/*
 * Runs a backup-page action chosen by kind and, through the static save, adds a snapshot to the
 * stored list. save reads the list from TileLayoutStore, checks it, inserts, writes it back, then
 * asks the activity to reload so the page shows the new list.
 */
package unnamed;

import android.widget.Toast;

import io.github.caldefen.hyperselect.R;
import io.github.caldefen.hyperselect.TileBackupActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/** Backup-page action: kind 2 saves the current layout as a snapshot; any other kind reloads the page. */
public final class TileBackupAction implements Function0 {
    public final TileBackupActivity activity;
    public final int kind;

    public TileBackupAction(TileBackupActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 2) {
            // Passing null makes save build a dated name; the tiles come from the adapter's
            // current value, which may be null and then stops at the blank check.
            save(activity, null, activity.adapter.currentTiles);
        } else {
            activity.loadTiles();
        }
        return Unit.INSTANCE;
    }

    /**
     * Puts tiles at the top of the snapshots unless blank or already saved (compared trimmed); a
     * null name becomes one with the date.
     */
    public static void save(TileBackupActivity activity, String name, String tiles) {
        if (tiles == null || StringsKt.isBlank(tiles)) {
            Toast.makeText(activity, R.string.toast_no_current_tiles, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<TileBackup> snapshots = TileLayoutStore.loadSnapshots(activity);
        for (TileBackup snapshot : snapshots) {
            // Trimmed comparison: "wifi,bt " matches a saved "wifi,bt", so no second snapshot is
            // made.
            if (snapshot.tiles.trim().equals(tiles.trim())) {
                Toast.makeText(activity, R.string.toast_snapshot_exists, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // One time read serves both the default name and the timestamp, so they agree.
        long now = System.currentTimeMillis();
        if (name == null) {
            name = activity.getString(R.string.snapshot_name, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(now)));
        }
        // Index 0 keeps the newest snapshot first; the random UUID is the id that rename later
        // matches on.
        snapshots.add(0, new TileBackup(UUID.randomUUID().toString(), name, now, tiles));
        TileLayoutStore.saveSnapshots(activity, snapshots);
        activity.loadTiles();
        Toast.makeText(activity, R.string.toast_snapshot_saved, Toast.LENGTH_SHORT).show();
    }
}
