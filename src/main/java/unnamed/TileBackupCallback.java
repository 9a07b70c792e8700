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
import java.nio.charset.Charset;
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

/**
 * One object serves several callbacks. For activity results, kind picks the branch: 0 writes an
 * export to the chosen Uri, any other value imports from it.
 */
public final class TileBackupCallback implements ActivityResultCallback, Function1, Function2, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final TileBackupActivity activity;

    public TileBackupCallback(TileBackupActivity tileBackupActivity, int i) {
        this.kind = i;
        this.activity = tileBackupActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            int i = this.kind;
            TileBackupActivity tileBackupActivity = this.activity;
            switch (i) {
                case 0:
                    Uri uri = (Uri) obj;
                    // A null Uri means no file was chosen; nothing is written and no toast
                    // appears.
                    if (uri != null) {
                        Context context = tileBackupActivity;
                        ArrayList<TileBackup> loadSnapshots = TileLayoutStore.loadSnapshots(context);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("type", "hyperselect_tile_backups");
                        jSONObject.put("version", 1);
                        jSONObject.put("timestamp", System.currentTimeMillis());
                        JSONArray jSONArray = new JSONArray();
                        for (TileBackup tileBackup : loadSnapshots) {
                            jSONArray.put(tileBackup.toJson());
                        }
                        jSONObject.put("items", jSONArray);
                        // Indented two spaces per level and written as UTF-8 bytes.
                        String jSONObject2 = jSONObject.toString(2);
                        jSONObject2.getClass();
                        Boolean bool = Boolean.TRUE;
                        // Open and write failures are caught and turned into false, so the user
                        // sees the failure toast instead of a crash.
                        try {
                            OutputStream openOutputStream = context.getContentResolver().openOutputStream(uri);
                            if (openOutputStream != null) {
                                try {
                                    Charset charset = StandardCharsets.UTF_8;
                                    byte[] bytes = jSONObject2.getBytes(charset);
                                    bytes.getClass();
                                    openOutputStream.write(bytes);
                                } catch (Throwable th) {
                                    // Close the stream, keeping the original failure
                                    CloseableKt.closeFinally(openOutputStream, th);
                                    throw th;
                                }
                                openOutputStream.close();
                            }
                            obj = bool;
                        } catch (Throwable th) {
                            obj = new Failure(th);
                        }
                        Boolean bool2 = Boolean.FALSE;
                        if (obj instanceof Failure) {
                            obj = bool2;
                        }
                        if (((Boolean) obj).booleanValue()) {
                            Toast.makeText(context, R.string.toast_export_success, 0).show();
                        } else {
                            Toast.makeText(context, R.string.toast_export_failed, 0).show();
                        }
                    }
                    return;
                default:
                    Uri uri2 = (Uri) obj;
                    if (uri2 != null) {
                        Object text;
                        try {
                            // The whole file is read as UTF-8 in 8192-char chunks. A read failure
                            // or a null stream leaves no text and ends in the same toast as
                            // unparsable content.
                            InputStream openInputStream = tileBackupActivity.getContentResolver().openInputStream(uri2);
                            if (openInputStream != null) {
                                try {
                                    Reader reader = new BufferedReader(new InputStreamReader(openInputStream, StandardCharsets.UTF_8), 8192);
                                    StringWriter writer = new StringWriter();
                                    char[] buffer = new char[8192];
                                    for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                                        writer.write(buffer, 0, read);
                                    }
                                    text = writer.toString();
                                    text.getClass();
                                } catch (Throwable th2) {
                                    CloseableKt.closeFinally(openInputStream, th2);
                                    throw th2;
                                }
                                openInputStream.close();
                            } else {
                                text = null;
                            }
                        } catch (Throwable th2) {
                            text = new Failure(th2);
                        }
                        String str2 = (String) (text instanceof Failure ? null : text);
                        List<TileBackup> parseAny;
                        if (str2 != null) {
                            Object parsed;
                            try {
                                // Parsing is all or nothing: one bad entry, such as a non-object
                                // in the array, fails the whole import.
                                String trimmed = StringsKt.trim(str2).toString();
                                ArrayList<TileBackup> items = new ArrayList<>();
                                parsed = items;
                                // Accepts either an export object with an "items" array or a bare array
                                if (StringsKt.startsWith(trimmed, "{", false)) {
                                    JSONArray array = new JSONObject(trimmed).optJSONArray("items");
                                    if (array != null) {
                                        int length = array.length();
                                        for (int i3 = 0; i3 < length; i3++) {
                                            JSONObject itemObject = array.getJSONObject(i3);
                                            itemObject.getClass();
                                            // Missing fields get defaults: a random id, a fixed
                                            // placeholder name, the current time and empty tiles,
                                            // which are skipped later.
                                            String id = itemObject.optString("id", UUID.randomUUID().toString());
                                            id.getClass();
                                            String name = itemObject.optString("name", "未命名快照");
                                            name.getClass();
                                            long timestamp = itemObject.optLong("timestamp", System.currentTimeMillis());
                                            String tiles = itemObject.optString("tiles", "");
                                            tiles.getClass();
                                            items.add(new TileBackup(id, name, timestamp, tiles));
                                        }
                                    }
                                } else if (trimmed.startsWith("[")) {
                                    JSONArray array = new JSONArray(trimmed);
                                    int length = array.length();
                                    for (int i3 = 0; i3 < length; i3++) {
                                        JSONObject itemObject = array.getJSONObject(i3);
                                        itemObject.getClass();
                                        String id = itemObject.optString("id", UUID.randomUUID().toString());
                                        id.getClass();
                                        String name = itemObject.optString("name", "未命名快照");
                                        name.getClass();
                                        long timestamp = itemObject.optLong("timestamp", System.currentTimeMillis());
                                        String tiles = itemObject.optString("tiles", "");
                                        tiles.getClass();
                                        items.add(new TileBackup(id, name, timestamp, tiles));
                                    }
                                }
                                // Text that starts with neither a brace nor a bracket, or an empty
                                // items array, also ends up null here.
                                if (items.isEmpty()) {
                                    parsed = null;
                                }
                            } catch (Throwable th3) {
                                parsed = new Failure(th3);
                            }
                            parseAny = (List<TileBackup>) (parsed instanceof Failure ? null : parsed);
                        } else {
                            parseAny = null;
                        }
                        if (parseAny != null && !parseAny.isEmpty()) {
                            ArrayList<TileBackup> loadSnapshots2 = TileLayoutStore.loadSnapshots(tileBackupActivity);
                            // Existing layouts and names are compared trimmed, so entries
                            // differing only in surrounding whitespace count as duplicates.
                            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loadSnapshots2, 10));
                            for (TileBackup tileBackup2 : loadSnapshots2) {
                                arrayList.add(StringsKt.trim(tileBackup2.tiles).toString());
                            }
                            Set<String> set = new LinkedHashSet<>(arrayList);
                            ArrayList<String> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loadSnapshots2, 10));
                            for (TileBackup tileBackup4 : loadSnapshots2) {
                                arrayList2.add(StringsKt.trim(tileBackup4.name).toString());
                            }
                            Set<String> mutableSet = new LinkedHashSet<>(arrayList2);
                            int i2 = 0;
                            // Skip snapshots whose tile layout already exists
                            for (TileBackup tileBackup3 : parseAny) {
                                String trim = StringsKt.trim(tileBackup3.tiles).toString();
                                // Blank layouts are skipped, and so are layouts already present,
                                // including ones accepted earlier from the same file.
                                if (trim.length() != 0 && !set.contains(trim)) {
                                    String str3 = tileBackup3.name;
                                    if (StringsKt.isBlank(str3)) {
                                        str3 = "导入快照";
                                    }
                                    // A taken name gets the suffix once; the result is recorded so
                                    // later entries are compared against it.
                                    if (mutableSet.contains(str3)) {
                                        str3 = str3.concat(" (导入)");
                                    }
                                    mutableSet.add(str3);
                                    set.add(trim);
                                    // A fresh id is always issued, so ids from the file are not
                                    // kept.
                                    String newId = UUID.randomUUID().toString();
                                    newId.getClass();
                                    // Each accepted entry goes to the front, reversing file order:
                                    // importing [X, Y] gives a list starting Y, X. The untrimmed
                                    // tiles string is stored.
                                    loadSnapshots2.add(0, new TileBackup(newId, str3, tileBackup3.timestamp, tileBackup3.tiles));
                                    i2++;
                                }
                            }
                            // Storage is left untouched when nothing new was accepted.
                            if (i2 > 0) {
                                TileLayoutStore.saveSnapshots(tileBackupActivity, loadSnapshots2);
                            }
                            if (i2 > 0) {
                                tileBackupActivity.loadTiles();
                                Toast.makeText(tileBackupActivity, tileBackupActivity.getString(R.string.toast_import_success, Integer.valueOf(i2)), 0).show();
                            } else {
                                Toast.makeText(tileBackupActivity, R.string.toast_import_nothing_new, 0).show();
                            }
                        } else {
                            Toast.makeText(tileBackupActivity, R.string.toast_import_failed, 0).show();
                        }
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // Checked exceptions not handled above, such as from building the JSON, are rethrown
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        TileBackup tileBackup2 = (TileBackup) obj;
        tileBackup2.getClass();
        TileBackupActivity tileBackupActivity = this.activity;
        // The detail screen identifies the backup only by its id under "backup_id".
        Intent intent = new Intent(tileBackupActivity, TileBackupDetailActivity.class);
        intent.putExtra("backup_id", tileBackup2.id);
        tileBackupActivity.startActivity(intent);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TileBackup tileBackup = (TileBackup) obj;
        View view = (View) obj2;
        tileBackup.getClass();
        TileBackupActivity tileBackupActivity = this.activity;
        PopupMenu popupMenu = new PopupMenu(tileBackupActivity, view);
        Menu menu = popupMenu.getMenu();
        // Item ids 1 to 3 follow display order; clicks go to a listener bound to this backup.
        menu.add(0, 1, 0, R.string.snapshot_rename);
        menu.add(0, 2, 1, R.string.snapshot_copy_tiles);
        menu.add(0, 3, 2, R.string.snapshot_delete);
        popupMenu.setOnMenuItemClickListener(new TileBackupMenuListener(tileBackupActivity, tileBackup, 0));
        popupMenu.show();
        return Unit.INSTANCE;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TileBackupActivity tileBackupActivity = this.activity;
        switch (menuItem.getItemId()) {
            case 1:
                // JSON, any text or any file may be picked, so a backup saved under another type
                // can still be chosen.
                tileBackupActivity.openLauncher.launch(new String[]{"application/json", "text/*", "*/*"});
                return true;
            case 2:
                List<TileBackup> loadSnapshots = TileLayoutStore.loadSnapshots(tileBackupActivity);
                // Export is offered only when at least one snapshot exists; the suggested name
                // carries local time to the minute.
                if (!loadSnapshots.isEmpty()) {
                    String format = new SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault()).format(new Date());
                    tileBackupActivity.createLauncher.launch("HyperSelect_Tiles_" + format + ".json");
                    return true;
                } else {
                    Toast.makeText(tileBackupActivity, R.string.toast_export_empty, 0).show();
                    return true;
                }
            default:
                // Other ids are ignored.
                return false;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
