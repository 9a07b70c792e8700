/*
 * Handles events on the tile backup screen. For the activity-result callback, kind 0 writes all
 * stored snapshots as a JSON export to the chosen document, and any other kind reads a document
 * and merges its snapshots into the store. The one-argument invoke opens the detail screen for a
 * backup, the two-argument invoke shows a rename, copy and delete popup for it, and
 * onMenuItemClick launches the open or create document pickers. Stream and parse failures are
 * caught into Failure values and reported by toast instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;

import io.github.caldefen.hyperselect.R;
import io.github.caldefen.hyperselect.TileBackupActivity;
import io.github.caldefen.hyperselect.TileBackupDetailActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class TileBackupCallback implements ActivityResultCallback, Function1, Function2, PopupMenu.OnMenuItemClickListener {
    /**
     * Selects only the onActivityResult branch; invoke and onMenuItemClick ignore it.
     */
    public final int kind;
    public final TileBackupActivity activity;

    public TileBackupCallback(TileBackupActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // This outer try only rethrows: exceptions from building the export JSON reach the caller
        // unchanged through sneakyThrow.
        try {
            TileBackupActivity tileBackupActivity = this.activity;
            switch (this.kind) {
                case 0:
                    Uri exportUri = (Uri) obj;
                    // A null Uri does nothing and shows no toast.
                    if (exportUri != null) {
                        Context context = tileBackupActivity;
                        ArrayList<TileBackup> snapshots = TileLayoutStore.loadSnapshots(context);
                        JSONObject export = new JSONObject();
                        // type, version and timestamp go into the file header; the import branch
                        // below reads only items.
                        export.put("type", "hyperselect_tile_backups");
                        export.put("version", 1);
                        export.put("timestamp", System.currentTimeMillis());
                        JSONArray items = new JSONArray();
                        for (TileBackup snapshot : snapshots) {
                            items.put(snapshot.toJson());
                        }
                        export.put("items", items);
                        // Pretty-printed with two-space indentation.
                        String json = export.toString(2);
                        try {
                            OutputStream output = context.getContentResolver().openOutputStream(exportUri);
                            // If openOutputStream returns null, nothing is written, yet the result
                            // below still counts as success.
                            if (output != null) {
                                try {
                                    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                                    output.write(bytes);
                                } catch (Throwable th) {
                                    // Close the stream, keeping the original failure
                                    CloseableKt.closeFinally(output, th);
                                    throw th;
                                }
                                // Closed here only on the success path; the catch above closes the
                                // stream when writing fails.
                                output.close();
                            }
                            // obj is reused as a result holder: TRUE on success or a Failure on
                            // any throwable, and a Failure is then turned into FALSE.
                            obj = Boolean.TRUE;
                        } catch (Throwable th) {
                            obj = new Failure(th);
                        }
                        if (obj instanceof Failure) {
                            obj = Boolean.FALSE;
                        }
                        if (((Boolean) obj).booleanValue()) {
                            Toast.makeText(context, R.string.toast_export_success, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, R.string.toast_export_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                default:
                    Uri importUri = (Uri) obj;
                    if (importUri != null) {
                        Object text;
                        try {
                            // The whole document is read into text; a null stream gives null text,
                            // which ends in the failed toast.
                            InputStream input = tileBackupActivity.getContentResolver().openInputStream(importUri);
                            if (input != null) {
                                try {
                                    Reader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8), 8192);
                                    StringWriter writer = new StringWriter();
                                    char[] buffer = new char[8192];
                                    // Reads 8192-character chunks until read returns -1 at end of
                                    // stream.
                                    for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                                        writer.write(buffer, 0, read);
                                    }
                                    text = writer.toString();
                                } catch (Throwable th) {
                                    CloseableKt.closeFinally(input, th);
                                    throw th;
                                }
                                input.close();
                            } else {
                                text = null;
                            }
                        } catch (Throwable th) {
                            text = new Failure(th);
                        }
                        // Any read failure becomes null content.
                        String content = (String) (text instanceof Failure ? null : text);
                        List<TileBackup> imported;
                        if (content != null) {
                            Object parsed;
                            try {
                                String trimmed = StringsKt.trim(content).toString();
                                ArrayList<TileBackup> items = new ArrayList<>();
                                parsed = items;
                                // Accepts either an export object with an "items" array or a bare array
                                if (StringsKt.startsWith(trimmed, "{", false)) {
                                    // optJSONArray returns null when items is missing or is not an
                                    // array, which leaves the list empty.
                                    JSONArray array = new JSONObject(trimmed).optJSONArray("items");
                                    if (array != null) {
                                        int length = array.length();
                                        for (int index = 0; index < length; index++) {
                                            // getJSONObject throws when an element is not an
                                            // object, which turns the whole parse into a Failure.
                                            JSONObject itemObject = array.getJSONObject(index);
                                            // Missing fields get defaults: a fresh random id, a
                                            // fixed placeholder name, the current time and empty
                                            // tiles. Entries with empty tiles are skipped during
                                            // the merge.
                                            String id = itemObject.optString("id", UUID.randomUUID().toString());
                                            String name = itemObject.optString("name", "未命名快照");
                                            long timestamp = itemObject.optLong("timestamp", System.currentTimeMillis());
                                            String tiles = itemObject.optString("tiles", "");
                                            items.add(new TileBackup(id, name, timestamp, tiles));
                                        }
                                    }
                                } else if (trimmed.startsWith("[")) {
                                    JSONArray array = new JSONArray(trimmed);
                                    int length = array.length();
                                    for (int index = 0; index < length; index++) {
                                        JSONObject itemObject = array.getJSONObject(index);
                                        String id = itemObject.optString("id", UUID.randomUUID().toString());
                                        String name = itemObject.optString("name", "未命名快照");
                                        long timestamp = itemObject.optLong("timestamp", System.currentTimeMillis());
                                        String tiles = itemObject.optString("tiles", "");
                                        items.add(new TileBackup(id, name, timestamp, tiles));
                                    }
                                }
                                // An empty result becomes null, so it gets the same failed toast
                                // as unreadable input.
                                if (items.isEmpty()) {
                                    parsed = null;
                                }
                            } catch (Throwable th) {
                                parsed = new Failure(th);
                            }
                            imported = (List<TileBackup>) (parsed instanceof Failure ? null : parsed);
                        } else {
                            imported = null;
                        }
                        if (imported != null && !imported.isEmpty()) {
                            ArrayList<TileBackup> snapshots = TileLayoutStore.loadSnapshots(tileBackupActivity);
                            // collectionSizeOrDefault only presizes the list from the snapshot
                            // count.
                            ArrayList<String> specs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(snapshots, 10));
                            for (TileBackup snapshot : snapshots) {
                                specs.add(StringsKt.trim(snapshot.tiles).toString());
                            }
                            // The trimmed tile specs and names of stored snapshots are collected
                            // into sets for duplicate checks.
                            Set<String> knownSpecs = new LinkedHashSet<>(specs);
                            ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(snapshots, 10));
                            for (TileBackup snapshot : snapshots) {
                                names.add(StringsKt.trim(snapshot.name).toString());
                            }
                            Set<String> knownNames = new LinkedHashSet<>(names);
                            int importedCount = 0;
                            // Skip snapshots whose tile layout already exists
                            for (TileBackup entry : imported) {
                                String spec = StringsKt.trim(entry.tiles).toString();
                                // Skips blank specs and any spec already known. Because knownSpecs
                                // grows below, a repeat within the same import is also skipped: of
                                // two imported entries with equal tiles, only the first is added.
                                if (spec.length() != 0 && !knownSpecs.contains(spec)) {
                                    String name = entry.name;
                                    if (StringsKt.isBlank(name)) {
                                        // A blank name is replaced by a fixed import name.
                                        name = "导入快照";
                                    }
                                    if (knownNames.contains(name)) {
                                        // The suffix is appended once, with no recheck of the
                                        // suffixed name.
                                        name = name.concat(" (导入)");
                                    }
                                    knownNames.add(name);
                                    knownSpecs.add(spec);
                                    // Each added snapshot gets a new id, while the untrimmed tiles
                                    // string is kept as stored content.
                                    String newId = UUID.randomUUID().toString();
                                    // Each entry is inserted at index 0, so imported snapshots go
                                    // to the front with later entries ahead of earlier ones.
                                    snapshots.add(0, new TileBackup(newId, name, entry.timestamp, entry.tiles));
                                    importedCount++;
                                }
                            }
                            // The store is written only when at least one snapshot was added.
                            if (importedCount > 0) {
                                TileLayoutStore.saveSnapshots(tileBackupActivity, snapshots);
                            }
                            if (importedCount > 0) {
                                // Reloads the tiles shown on screen, then reports how many
                                // snapshots were added.
                                tileBackupActivity.loadTiles();
                                Toast.makeText(tileBackupActivity, tileBackupActivity.getString(R.string.toast_import_success, Integer.valueOf(importedCount)), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(tileBackupActivity, R.string.toast_import_nothing_new, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(tileBackupActivity, R.string.toast_import_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // The detail screen gets only the backup id, under the extra key backup_id.
        TileBackup backup = (TileBackup) obj;
        TileBackupActivity tileBackupActivity = this.activity;
        Intent intent = new Intent(tileBackupActivity, TileBackupDetailActivity.class);
        intent.putExtra("backup_id", backup.id);
        tileBackupActivity.startActivity(intent);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TileBackup backup = (TileBackup) obj;
        View view = (View) obj2;
        // Throws NullPointerException for a null backup before any popup is built.
        backup.getClass();
        TileBackupActivity tileBackupActivity = this.activity;
        PopupMenu popupMenu = new PopupMenu(tileBackupActivity, view);
        Menu menu = popupMenu.getMenu();
        // Ids 1 to 3 with order values 0 to 2 fix the order rename, copy, delete. Clicks go to a
        // TileBackupMenuListener for this backup, not to onMenuItemClick here.
        menu.add(0, 1, 0, R.string.snapshot_rename);
        menu.add(0, 2, 1, R.string.snapshot_copy_tiles);
        menu.add(0, 3, 2, R.string.snapshot_delete);
        popupMenu.setOnMenuItemClickListener(new TileBackupMenuListener(tileBackupActivity, backup, 0));
        popupMenu.show();
        return Unit.INSTANCE;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TileBackupActivity tileBackupActivity = this.activity;
        // Handled ids return true to consume the click; any other id returns false so the click
        // stays unhandled here.
        switch (menuItem.getItemId()) {
            case 1:
                tileBackupActivity.openLauncher.launch(new String[]{"application/json", "text/*", "*/*"});
                return true;
            case 2:
                List<TileBackup> snapshots = TileLayoutStore.loadSnapshots(tileBackupActivity);
                // With no stored snapshots, export stops at a toast and no document is created.
                if (!snapshots.isEmpty()) {
                    // A minute-precision stamp in the default locale gives names of the form
                    // HyperSelect_Tiles_yyyyMMdd_HHmm.json.
                    String stamp = new SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault()).format(new Date());
                    tileBackupActivity.createLauncher.launch("HyperSelect_Tiles_" + stamp + ".json");
                    return true;
                } else {
                    Toast.makeText(tileBackupActivity, R.string.toast_export_empty, Toast.LENGTH_SHORT).show();
                    return true;
                }
            default:
                return false;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable propagates as is;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
