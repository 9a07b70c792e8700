/*
 * Robolectric tests for the quick-settings tile screens: the manage list, the backup list and the
 * backup detail page. Before each test, the script from stubs/rootshell/su is copied into a
 * temporary folder and ShellCommands.SHELL_PROPERTY is pointed at it. The tests expect that script
 * to keep the live layout in the file sysui_qs_tiles beside it, which setTiles writes and
 * readTiles reads back after screen actions. Tile services are seeded into the package manager,
 * and popups, dialogs, toasts and document results are driven through Robolectric shadows. Helpers
 * lay the backup page's RecyclerView out at a fixed size, so rows exist before views are looked
 * up.
 */
package io.github.caldefen.hyperselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.RowItem;
import unnamed.RuleAdapter;
import unnamed.ShellCommands;
import unnamed.RuleItem;
import unnamed.TileBackup;
import unnamed.TileLayoutStore;
import unnamed.TileUtils;

/** The tile screens against the root-shell stand-in stubs/rootshell/su. */
@RunWith(RobolectricTestRunner.class)
public class TileScreensTest {
    /**
     * Gives each test its own folder, deleted afterwards, so script copies and layout files never
     * carry over between tests.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created only by setTiles, so in tests that never call it the file does not exist.
     */
    private File state;

    @Before
    public void rootShellStandIn() throws IOException {
        // The copied script must be marked executable because its path is run as the shell
        // program.
        File su = new File(tmp.getRoot(), "su");
        Files.copy(new File("stubs/rootshell/su").toPath(), su.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertTrue(su.setExecutable(true));
        // A system property is global to the JVM, so realShell clears it after every test.
        System.setProperty(ShellCommands.SHELL_PROPERTY, su.getPath());
        state = new File(tmp.getRoot(), "sysui_qs_tiles");
    }

    @After
    public void realShell() {
        System.clearProperty(ShellCommands.SHELL_PROPERTY);
    }

    @Test
    public void tileScreenMarksTilesAddsRemovesAndOpensBackups() throws Exception {
        // Registers two tile services. Only Alpha appears in the layout, as
        // custom(package/.class), so it starts marked as added.
        tileService("com.example.a", "ATile", "Alpha");
        tileService("com.example.b", "BTile", "Beta");
        setTiles("wifi,custom(com.example.a/.ATile)");
        TileManageActivity screen = Robolectric.buildActivity(TileManageActivity.class).setup().get();
        // Waits for an empty task submitted after the screen's startup work, then advances the
        // looper, so results posted to the main thread reach the adapter before rows are checked.
        screen.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(item(screen, "Alpha").tileAdded);
        RuleItem beta = item(screen, "Beta");
        assertTrue(!beta.tileAdded);

        // Clicking Beta's row opens a dialog whose positive button adds the tile. The tile is
        // appended at the end of the layout.
        screen.recyclerView.findViewHolderForAdapterPosition(screen.adapter().items.indexOf(row(screen, "Beta"))).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Add tile", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Tile added", ShadowToast.getTextOfLatestToast());
        assertTrue(beta.tileAdded);
        assertEquals("wifi,custom(com.example.a/.ATile),custom(com.example.b/.BTile)", readTiles());

        // Hiding a tile by swipe removes it from the layout.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(screen.itemTouchHelper)).onSwiped(screen.recyclerView
                .findViewHolderForAdapterPosition(screen.adapter().items.indexOf(row(screen, "Alpha"))), ItemTouchHelper.LEFT);
        idle();
        assertEquals("wifi,custom(com.example.b/.BTile)", readTiles());

        // The layout entry opens the backup page.
        screen.layoutExtra.performClick();
        assertEquals(TileBackupActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backupPageSavesExportsDeletesAndImportsSnapshots() throws Exception {
        setTiles("wifi,bt,flashlight,nfc");
        TileBackupActivity page = Robolectric.buildActivity(TileBackupActivity.class).setup().get();
        assertEquals("3 tiles", text(page, R.id.tvCurrentStatus));
        // Before any snapshot is saved, the empty-list message is visible.
        assertEquals(View.VISIBLE, find(page, R.id.tvNoSnapshots).getVisibility());

        find(page, R.id.btnSaveCurrent).performClick();
        idle();
        assertEquals("Snapshot saved", ShadowToast.getTextOfLatestToast());
        List<TileBackup> saved = TileLayoutStore.loadSnapshots(page);
        assertEquals("wifi,bt,flashlight,nfc", saved.get(0).tiles);
        // A snapshot equal to the live layout shows "Same as current" in its detail and its badge.
        // Saving that same layout again is refused with a toast.
        assertTrue(text(page, R.id.tvSnapshotDetail).endsWith(" · 3 tiles · Same as current"));
        assertEquals(View.VISIBLE, find(page, R.id.tvSnapshotSame).getVisibility());
        page.findViewById(R.id.ivBackup).performClick();
        assertEquals("This layout is already saved", ShadowToast.getTextOfLatestToast());

        // Export: toolbar menu item 2, then the chosen document receives the JSON.
        Uri exportUri = Uri.parse("content://documents/tiles.json");
        // Anything the page writes to exportUri is captured in this buffer.
        ByteArrayOutputStream exported = new ByteArrayOutputStream();
        shadowOf(page.getContentResolver()).registerOutputStream(exportUri, exported);
        page.findViewById(R.id.ivRestore).performClick();
        // Index 1 is the second popup row, the export item. receiveResult then returns the chosen
        // document as if a picker had answered.
        clickPopupItem(1);
        Intent create = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertTrue(create.getStringExtra(Intent.EXTRA_TITLE).startsWith("HyperSelect_Tiles_"));
        shadowOf(page).receiveResult(create, Activity.RESULT_OK, new Intent().setData(exportUri));
        assertEquals("Snapshots exported", ShadowToast.getTextOfLatestToast());
        // The exported file is a JSON object with a type tag and an items array holding each
        // snapshot's tiles.
        JSONObject file = new JSONObject(exported.toString("UTF-8"));
        assertEquals("hyperselect_tile_backups", file.getString("type"));
        assertEquals("wifi,bt,flashlight,nfc", file.getJSONArray("items").getJSONObject(0).getString("tiles"));

        // Delete: the row's menu item 3, confirmed.
        rowView(page).performLongClick();
        clickPopupItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Snapshot deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(TileLayoutStore.loadSnapshots(page).isEmpty());

        // Import the exported file: the snapshot comes back under a new id; a second import adds
        // nothing, and a broken file is refused.
        Uri importUri = Uri.parse("content://documents/in.json");
        // The exported bytes are imported twice, then a truncated JSON array is tried. A fresh
        // input stream is registered on each pass because the previous one has been read.
        byte[][] files = {exported.toByteArray(), exported.toByteArray(), "[{\"name\":\"x\"},".getBytes(StandardCharsets.UTF_8)};
        String[] toasts = {"Imported 1 snapshots", "Nothing new to import", "Not a valid backup file"};
        for (int i = 0; i < files.length; i++) {
            String toast = toasts[i];
            shadowOf(page.getContentResolver()).registerInputStream(importUri, new ByteArrayInputStream(files[i]));
            page.findViewById(R.id.ivRestore).performClick();
            clickPopupItem(0);
            Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
            shadowOf(page).receiveResult(open, Activity.RESULT_OK, new Intent().setData(importUri));
            idle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        List<TileBackup> imported = TileLayoutStore.loadSnapshots(page);
        assertEquals(1, imported.size());
        // The re-imported snapshot keeps its name but gets a new id. The duplicate second import
        // added nothing, so only one snapshot remains.
        assertEquals(saved.get(0).name, imported.get(0).name);
        assertTrue(!saved.get(0).id.equals(imported.get(0).id));
        assertEquals(saved.get(0).name, text(page, R.id.tvSnapshotName));
    }

    @Test
    public void templateAddsTheStockLayoutAndTheRowMenuRenamesAndCopies() throws Exception {
        setTiles("bt,nfc");
        TileBackupActivity page = Robolectric.buildActivity(TileBackupActivity.class).setup().get();
        page.findViewById(R.id.ivTemplates).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        TileBackup stock = (TileBackup) TileLayoutStore.loadSnapshots(page).get(0);
        assertEquals("All stock tiles", stock.name);
        assertTrue(stock.tiles.startsWith("wifi,cell,bt,flashlight,"));
        assertTrue(text(page, R.id.tvSnapshotDetail).endsWith(" · 18 tiles · 16 differences"));

        rowView(page).performLongClick();
        clickPopupItem(0);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // Renames through the first EditText inside the dialog's window. The row then shows the
        // new name.
        first(rename.getWindow().getDecorView(), EditText.class).setText("Stock");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Stock", text(page, R.id.tvSnapshotName));

        rowView(page).performLongClick();
        // Popup index 1 copies the snapshot's tile string to the clipboard as plain text.
        clickPopupItem(1);
        assertEquals(stock.tiles, page.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void detailPageShowsDifferencesAndRestoresThroughTheShell() throws Exception {
        setTiles("bt,flashlight,nfc");
        // Stores snapshot s1 directly. The detail page finds it through the backup_id extra.
        TileLayoutStore.saveSnapshots(RuntimeEnvironment.getApplication(), list(
                new TileBackup("s1", "Mine", 0L, "wifi,flashlight,bt,airplane")));
        TileBackupDetailActivity page = Robolectric.buildActivity(TileBackupDetailActivity.class,
                new Intent().putExtra("backup_id", "s1")).setup().get();
        assertEquals("Mine", text(page, R.id.tvTitle));
        assertTrue(text(page, R.id.tvMeta).endsWith(" · 3 tiles"));
        // texts() flattens the grid and the diff group in view order, so both the labels and their
        // order are checked.
        assertEquals(list("手电筒", "蓝牙", "飞行模式"), texts(page.findViewById(R.id.layoutGrid)));
        assertEquals(list("Added", "飞行模式", "Removed", "NFC", "Order", "Changed"), texts(page.findViewById(R.id.groupDiff)));
        // An app's adaptive icon is a picture: it is shown as it is, not tinted flat.
        shadowOf(page.getPackageManager()).setApplicationIcon("com.example.c",
                new AdaptiveIconDrawable(new ColorDrawable(Color.WHITE), new ColorDrawable(Color.RED)));
        assertTrue(!TileUtils.resolveTile(page, "custom(com.example.c/.CTile)").tinted);

        TextView restore = page.findViewById(R.id.btnRestore);
        assertEquals(View.VISIBLE, restore.getVisibility());
        // Restore runs without an idle. Right after the click, the toast is shown, the layout file
        // holds the snapshot, the diff reads the same, and the button is hidden.
        restore.performClick();
        assertEquals("Layout restored", ShadowToast.getTextOfLatestToast());
        assertEquals("wifi,flashlight,bt,airplane", readTiles());
        assertEquals(list("Same as current layout"), texts(page.findViewById(R.id.groupDiff)));
        assertEquals(View.GONE, restore.getVisibility());
    }

    @Test
    public void withoutRootShellThePagesUseTheStoredCopy() {
        // Pointing the shell at a file that does not exist makes every live read fail. The pages
        // then fall back to the layout stored under qs_tiles.
        System.setProperty(ShellCommands.SHELL_PROPERTY, new File(tmp.getRoot(), "missing").getPath());
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("qs_tiles", "bt,nfc").commit();
        TileLayoutStore.saveSnapshots(RuntimeEnvironment.getApplication(), list(new TileBackup("s1", "Mine", 0L, "bt,nfc")));

        TileBackupActivity list = Robolectric.buildActivity(TileBackupActivity.class).setup().get();
        assertEquals("Live read failed; showing the layout the system last reported", text(list, R.id.tvCurrentStatus));
        assertTrue(text(list, R.id.tvSnapshotDetail).endsWith(" · 2 tiles"));
        // On this fallback path the same-as-current badge stays hidden, though the stored copy
        // matches the snapshot.
        assertEquals(View.GONE, find(list, R.id.tvSnapshotSame).getVisibility());

        TileBackupDetailActivity detail = Robolectric.buildActivity(TileBackupDetailActivity.class,
                new Intent().putExtra("backup_id", "s1")).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.groupDiff).getVisibility());
        detail.findViewById(R.id.btnRestore).performClick();
        assertEquals("No root shell available", ShadowToast.getTextOfLatestToast());

        // Without a backup_id the detail page shows the current layout and hides its menu and
        // restore buttons.
        TileBackupDetailActivity current = Robolectric.buildActivity(TileBackupDetailActivity.class).setup().get();
        assertEquals("Current layout", text(current, R.id.tvTitle));
        assertEquals(View.GONE, current.findViewById(R.id.btnMore).getVisibility());
        assertEquals(View.GONE, current.findViewById(R.id.btnRestore).getVisibility());
    }

    @Test
    public void restoreReportsRefusalAndTheMakersIneffectiveSystem() throws Exception {
        setTiles("bt");
        TileLayoutStore.saveSnapshots(RuntimeEnvironment.getApplication(), list(
                new TileBackup("s1", "Mine", 0L, "bt,nfc"), new TileBackup("s2", "Odd", 0L, "bt, nfc")));
        TileBackupDetailActivity odd = Robolectric.buildActivity(TileBackupDetailActivity.class,
                new Intent().putExtra("backup_id", "s2")).setup().get();
        // For the snapshot whose tile string has a space after the comma, the restore button is
        // hidden.
        assertEquals(View.GONE, odd.findViewById(R.id.btnRestore).getVisibility());

        TileBackupDetailActivity page = Robolectric.buildActivity(TileBackupDetailActivity.class,
                new Intent().putExtra("backup_id", "s1")).setup().get();
        // With the build manufacturer set to this value, restore answers with the no-effect toast.
        ShadowBuild.setManufacturer("vivo");
        page.findViewById(R.id.btnRestore).performClick();
        assertEquals("Tile changes have no effect on this device", ShadowToast.getTextOfLatestToast());

        File refusing = tmp.newFile("refusing-su");
        // A script that prints an error and exits with status 255 makes restore report that the
        // system refused the command.
        Files.write(refusing.toPath(), "#!/bin/sh\necho 'Unknown command' >&2\nexit 255\n".getBytes(StandardCharsets.UTF_8));
        assertTrue(refusing.setExecutable(true));
        System.setProperty(ShellCommands.SHELL_PROPERTY, refusing.getPath());
        page.findViewById(R.id.btnRestore).performClick();
        assertEquals("The system refused the tile command", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a tile service for the QS_TILE action. The service name is the package plus "." plus
     * the class, so the layout entry custom(pkg/.Cls) resolves to it. Its label comes from
     * nonLocalizedLabel.
     */
    private static void tileService(String pkg, String cls, String label) {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = pkg;
        info.serviceInfo.name = pkg + "." + cls;
        info.serviceInfo.applicationInfo = new ApplicationInfo();
        info.serviceInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.service.quicksettings.action.QS_TILE"), info);
    }

    /**
     * Returns the first adapter row whose rule item has this label. Rows for which itemOf gives
     * null are skipped, and a missing label fails the test with that label as the message.
     */
    private static Object row(TileManageActivity screen, String label) {
        for (Object row : screen.adapter().items) {
            RuleItem item = RuleAdapter.itemOf((RowItem) row);
            if (item != null && item.label.equals(label)) {
                return row;
            }
        }
        throw new AssertionError(label);
    }

    private static RuleItem item(TileManageActivity screen, String label) {
        return RuleAdapter.itemOf((RowItem) row(screen, label));
    }

    private void setTiles(String tiles) throws IOException {
        // The trailing newline is what readTiles trims off, so written and read strings compare
        // equal.
        Files.write(state.toPath(), (tiles + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private String readTiles() throws IOException {
        return new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8).trim();
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        // Copies into an ArrayList, so the result can be changed, unlike the fixed-size list from
        // Arrays.asList.
        return new ArrayList<>(java.util.Arrays.asList(items));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view with this id in the backup page's list, after laying the list out. */
    private static View find(TileBackupActivity page, int id) {
        // Idles first so posted list updates land. A fixed 1080 by 4000 measure and layout makes
        // the RecyclerView create its row views, so findViewById can reach them.
        idle();
        RecyclerView rv = page.findViewById(R.id.rvTiles);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewById(id);
    }

    private static View rowView(TileBackupActivity page) {
        // Takes the name text's grandparent as the row view that receives the long press.
        return (View) find(page, R.id.tvSnapshotName).getParent().getParent();
    }

    /**
     * Chosen over the Activity overload for the backup page, so texts are read from the laid-out
     * list. Other pages use the plain lookup below.
     */
    private static String text(TileBackupActivity page, int id) {
        return ((TextView) find(page, id)).getText().toString();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Collects the texts of all TextViews, buttons included, in depth-first pre-order, so the
     * result follows the on-screen order of the views.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static void clickPopupItem(int position) {
        // Clicks a row in the most recently shown popup window, then idles so the action's posted
        // work runs.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = first(popup.getContentView(), ListView.class);
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
        idle();
    }

    /**
     * Depth-first, pre-order search for the first view of the given type, the root included.
     * Returns null when none is found.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
