/*
 * Holds one snapshot and passes it, together with the pressed view, to the adapter's
 * longClickHandler.
 */
package unnamed;

import android.view.View;

/** A snapshot row's long click: hands the snapshot and the row to the adapter's long-click handler. */
public final class RowLongClickListener implements View.OnLongClickListener {
    public final TileBackupAdapter adapter;
    public final TileBackup backup;

    public RowLongClickListener(TileBackupAdapter adapter, TileBackup backup) {
        this.adapter = adapter;
        this.backup = backup;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.longClickHandler.invoke(backup, view);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
