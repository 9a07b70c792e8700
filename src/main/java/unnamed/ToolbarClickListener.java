/*
 * Routes toolbar clicks on the backup screen by kind. A save runs a TileBackupAction, the menu
 * button shows a two-item PopupMenu anchored to the clicked view, and any other kind opens a
 * one-entry template dialog. Chosen menu items go to TileBackupCallback, and picking the template
 * saves it through TileBackupAction.save.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import io.github.caldefen.hyperselect.R;
import io.github.caldefen.hyperselect.TileBackupActivity;

/** Backup-page toolbar: 0 saves the current layout, 1 opens the import/export menu, 2 the templates. */
public final class ToolbarClickListener implements View.OnClickListener {
    public final TileBackupActivity activity;
    public final int kind;

    public ToolbarClickListener(TileBackupActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The action is built with kind 2 and run at once, with nothing shown first.
                new TileBackupAction(activity, 2).invoke();
                return;
            case 1:
                // Item ids are those TileBackupCallback.onMenuItemClick handles: 1 import, 2 export.
                PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.getMenu().add(0, 1, 0, R.string.tiles_import);
                popupMenu.getMenu().add(0, 2, 1, R.string.tiles_export);
                popupMenu.setOnMenuItemClickListener(new TileBackupCallback(activity, 4));
                popupMenu.show();
                return;
            // Every kind other than 0 and 1 lands here, not just 2.
            default:
                // The one template is every stock tile the app knows, in its label order.
                String stockTiles = String.join(",", TileLayoutStore.tileLabels.keySet());
                String templateName = activity.getString(R.string.tiles_template_stock);
                new AlertDialog.Builder(activity).setTitle(R.string.tiles_templates)
                        .setItems(new String[]{templateName}, (dialog, which) -> TileBackupAction.save(activity, templateName, stockTiles))
                        .setNegativeButton(android.R.string.cancel, null).show();
        }
    }
}
