/*
 * Holds one snapshot and passes it to the adapter's clickHandler on each tap. The clicked view is
 * not passed along, unlike in the long-click listener.
 */
package unnamed;

import android.view.View;

/** A snapshot row's click: hands the snapshot to the adapter's click handler. */
public final class RowClickListener implements View.OnClickListener {
    public final TileBackupAdapter adapter;
    public final int kind;
    public final TileBackup backup;

    public RowClickListener(TileBackupAdapter adapter, int kind, TileBackup backup) {
        this.adapter = adapter;
        this.kind = kind;
        this.backup = backup;
    }

    @Override
    public final void onClick(View view) {
        adapter.clickHandler.invoke(backup);
    }
}
