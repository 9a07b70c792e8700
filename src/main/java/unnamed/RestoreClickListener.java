/*
 * On click, passes the snapshot's tile list to ShellCommands.executeShell under the
 * hyperselect.setQsTiles command. It turns the returned outcome into one toast message, then asks
 * the detail screen to reload.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import io.github.caldefen.hyperselect.R;
import io.github.caldefen.hyperselect.TileBackupDetailActivity;

/** Restore: writes the snapshot's tiles as sysui_qs_tiles through the root shell, reports, refreshes. */
public final class RestoreClickListener implements View.OnClickListener {
    public final TileBackupDetailActivity activity;
    public final TileBackup backup;

    public RestoreClickListener(TileBackupDetailActivity activity, TileBackup backup) {
        this.activity = activity;
        this.backup = backup;
    }

    @Override
    public final void onClick(View view) {
        int message;
        // Every outcome not named below gets the device-not-running message.
        switch (ShellCommands.executeShell(activity, "hyperselect.setQsTiles", backup.tiles)) {
            case SUCCESS:
                message = R.string.toast_tiles_restored;
                break;
            case VIVO_INCOMPAT:
                message = R.string.toast_vivo_qs_ineffective;
                break;
            case SYSTEM_NO_SUPPORT:
                message = R.string.toast_system_no_support;
                break;
            default:
                message = R.string.toast_device_not_running;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // The refresh runs after every outcome, failures included, so the screen shows whatever
        // state the command left.
        activity.refreshDetails();
    }
}
