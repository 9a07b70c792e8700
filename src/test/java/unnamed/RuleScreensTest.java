/*
 * Robolectric tests for the rule-list screens (text action, share and open-with), which all extend
 * RuleListActivity. Each test first stores a RuleConfig with AppUtils.persist and registers fake
 * handlers with the shadow package manager, because the screen reads both while it opens. open
 * then waits for the background load and for the main-thread work that the load posts. The tests
 * drive the screen through button clicks, the popup menu and the ItemTouchHelper callback reached
 * by reflection. They then check the in-memory lists, a compact row string and, through served(),
 * what ConfigProvider hands out after each change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.caldefen.hyperselect.ConfigProvider;
import io.github.caldefen.hyperselect.HyperSwitch;
import io.github.caldefen.hyperselect.OpenWithActionActivity;
import io.github.caldefen.hyperselect.R;
import io.github.caldefen.hyperselect.RuleConfig;
import io.github.caldefen.hyperselect.ShareActionActivity;
import io.github.caldefen.hyperselect.TextActionActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RuleScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The screens list what the package manager resolves for these intents: the text tests
     * register under TEXT, and the share tests register under SEND and SEND_MULTIPLE.
     */
    private static final Intent TEXT = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
    private static final Intent SEND = new Intent(Intent.ACTION_SEND).setType("*/*");
    private static final Intent SEND_MULTIPLE = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*");

    /** A handler of pkg whose activity is pkg.cls; its key is pkg/.cls. */
    private void handler(Intent intent, String pkg, String cls, String label, String appName) {
        // ResolveInfo.nonLocalizedLabel becomes the row label. The application label becomes the
        // app name, which search also matches, as the query "maker07" shows in the search test.
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = appName;
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + "." + cls;
        ri.activityInfo.applicationInfo = ai;
        ri.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, ri);
    }

    /**
     * Fills the constructor in this order: blacklist, order and block flag, then a fixed false,
     * then the share blacklist and share order, then an empty set, an empty list and an empty set.
     */
    private static RuleConfig config(Set<String> blacklist, List<String> order, boolean blockAi, Set<String> shareBlacklist,
            List<String> shareOrder) {
        return new RuleConfig(blacklist, order, blockAi, false, shareBlacklist, shareOrder,
                Collections.emptySet(), Collections.emptyList(), Collections.emptySet());
    }

    private static Set<String> set(String... keys) {
        // LinkedHashSet keeps the given order for readability, but Set.equals compares only
        // contents, so assertions against served sets ignore order. set() with no keys gives an
        // empty set.
        return new java.util.LinkedHashSet<>(Arrays.asList(keys));
    }

    private static void settle() {
        // Runs main-looper tasks due within the next 100 ms, including short postDelayed work, so
        // effects posted by background loads or clicks are applied before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends RuleListActivity> T open(Class<T> cls) throws Exception {
        // setup() takes the activity through create, start, resume and visible, which starts the
        // background load.
        T activity = Robolectric.buildActivity(cls).setup().get();
        // Waiting on an empty task works only because the executor runs tasks in submission order,
        // which the block-AI test also relies on. When this returns, the load queued during setup
        // has finished, and settle() then runs the main-thread update it posted.
        activity.executor.submit(() -> { }).get();
        settle();
        return activity;
    }

    /** The rules as ConfigProvider returns them. */
    private RuleConfig served() {
        // Reads the rules back through the provider's getRules call and parses rules_json, so the
        // checks see the stored config as another process would get it, not the activity's fields.
        String json = app.getContentResolver().call(ConfigProvider.CONTENT_URI, "getRules", null, null).getString("rules_json");
        return RuleConfigParser.parseOrDefault(json);
    }

    /**
     * Takes a raw List and casts each element to RuleItem. Labels are joined by commas with no
     * spaces, and an empty list gives "".
     */
    private static String labels(List items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            sb.append(sb.length() > 0 ? "," : "").append(((RuleItem) item).label);
        }
        return sb.toString();
    }

    /** The rows as the first letter of the row type, then :label unless a header. */
    private static String rows(RuleListActivity activity) {
        StringBuilder sb = new StringBuilder();
        for (Object row : activity.adapter().items) {
            // For example, "H|P:Gamma|H|F:Alpha" is a header, a P row for Gamma, another header
            // and an F row for Alpha. Header rows give null from RuleAdapter.itemOf, so they carry
            // no label.
            RuleItem item = RuleAdapter.itemOf((RowItem) row);
            sb.append(sb.length() > 0 ? "|" : "").append(row.getClass().getSimpleName().charAt(0))
                    .append(item == null ? "" : ":" + item.label);
        }
        return sb.toString();
    }

    private static String text(RuleListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the action button of the row at position. */
    private static void clickAction(RuleListActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen or this throws a NullPointerException.
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnAction).performClick();
        settle();
    }

    private static ItemTouchHelper.Callback callback(RuleListActivity activity) throws Exception {
        // ItemTouchHelper keeps its callback in the private field mCallback. Reading it lets the
        // tests call onChildDraw, onSwiped, onMove and clearView directly instead of faking touch
        // gestures, which ties them to that field name in the RecyclerView library.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        return (ItemTouchHelper.Callback) field.get(activity.itemTouchHelper);
    }

    private static RecyclerView.ViewHolder holder(RuleListActivity activity, int position) {
        return activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Clicks the popup menu entry with the given title. */
    private void clickMenu(RuleListActivity activity, String title) {
        activity.findViewById(R.id.btnMore).performClick();
        // The popup's content view wraps the ListView, so findList searches its view tree for it.
        ListView list = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).equals(title)) {
                // A null view is enough here, and the index serves as both position and id.
                // Entries are matched by String.valueOf of the adapter item, and a title with no
                // match fails the test with the AssertionError below.
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Searches depth-first and returns the first ListView found. For a view that is not a
        // ViewGroup, the loop condition is false at once and the method returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void openGroupsOrdersAndSplitsTheInstalledHandlers() throws Exception {
        // Beta is hidden on the share screen and Gamma is in the share order, so Gamma is expected
        // pinned and Beta hidden.
        AppUtils.persist(app, config(set(), Collections.emptyList(), true, set("b.pkg/.Beta"), Arrays.asList("c.pkg/.Gamma")));
        handler(SEND, "a.pkg", "Alpha", "Alpha", "Maker A");
        // A second activity of a.pkg with the same label Alpha. The components check below shows
        // both collapse into one row holding both keys.
        handler(SEND, "a.pkg", "Alpha2", "Alpha", "Maker A");
        handler(SEND, "d.pkg", "Delta", "Delta", "Maker D");
        handler(SEND, "b.pkg", "Beta", "Beta", "Maker B");
        handler(SEND, "c.pkg", "Gamma", "Gamma", "Maker C");
        // The same Alpha activity again, under SEND_MULTIPLE, adds no further row or key.
        handler(SEND_MULTIPLE, "a.pkg", "Alpha", "Alpha", "Maker A");
        // A handler of this app itself, which appears in neither list.
        handler(SEND, app.getPackageName(), "Self", "Self", "Self");
        app.getSharedPreferences("hyper_select_prefs", 0).edit().putBoolean("intro_shown", true).commit();
        ShareActionActivity activity = open(ShareActionActivity.class);

        assertEquals("Gamma,Alpha,Delta", labels(activity.visibleItems));
        assertEquals("Beta", labels(activity.hiddenItems));
        // splitIndex 1 counts the one pinned row at the head of visibleItems. With a pin, the rows
        // show two headers: one before the pinned row and one before the rest.
        assertEquals(1, activity.splitIndex);
        assertEquals(set("a.pkg/.Alpha", "a.pkg/.Alpha2"), ((RuleItem) activity.visibleItems.get(1)).components);
        assertEquals("H|P:Gamma|H|F:Alpha|F:Delta", rows(activity));
        assertEquals("Visible (3)", text(activity, R.id.tvTabVisible));
        assertEquals("Hidden (1)", text(activity, R.id.tvTabHidden));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The one-time swipe hint runs once the list is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds the hint has run to its end: its flag is stored and hintedRow is
        // cleared again.
        assertTrue(app.getSharedPreferences("hyper_select_prefs", 0).getBoolean("has_shown_swipe_hint", false));
        assertEquals(null, activity.hintedRow);
    }

    @Test
    public void swipeHidesUndoRestoresAndEveryChangeIsSaved() throws Exception {
        // Text-screen rules with the order Alpha, Beta, Gamma, plus a share blacklist entry that
        // no text change may touch.
        AppUtils.persist(app, config(set(), Arrays.asList("a.pkg/.Alpha", "b.pkg/.Beta", "c.pkg/.Gamma"), true,
                set("x.pkg/.Share"), Collections.emptyList()));
        // Registered in reverse, so the row order checked next comes from the stored order, not
        // from registration.
        handler(TEXT, "c.pkg", "Gamma", "Gamma", "");
        handler(TEXT, "b.pkg", "Beta", "Beta", "");
        handler(TEXT, "a.pkg", "Alpha", "Alpha", "");
        TextActionActivity activity = open(TextActionActivity.class);
        assertEquals("V:Alpha|V:Beta|V:Gamma", rows(activity));
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());

        // The pill behind a swiped row: from 20dp on, white label once past the threshold.
        List<String> drawn = new ArrayList<>();
        // Records each drawText call, adding "!" when the paint is white; all other drawing goes
        // to a real 400 by 400 bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text + (paint.getColor() == Color.WHITE ? "!" : ""));
            }
        };
        // Traced: at -10 px nothing is drawn, at -60 px "Hide" is drawn in a non-white colour, and
        // at -200 px it is drawn in white ("Hide!"). clearView then resets the row.
        for (float dX : new float[] {-10F, -60F, -200F}) {
            callback(activity).onChildDraw(canvas, activity.recyclerView, holder(activity, 1), dX, 0F,
                    ItemTouchHelper.ACTION_STATE_SWIPE, true);
        }
        callback(activity).clearView(activity.recyclerView, holder(activity, 1));
        assertEquals(Arrays.asList("Hide", "Hide!"), drawn);

        // Swiping row 1 (Beta) left hides it. The save puts Beta in the blacklist, takes it out of
        // the custom order, leaves the share blacklist alone and notifies observers of
        // CONTENT_URI.
        callback(activity).onSwiped(holder(activity, 1), ItemTouchHelper.LEFT);
        settle();
        assertEquals("Alpha,Gamma", labels(activity.visibleItems));
        assertEquals(set("b.pkg/.Beta"), served().getBlacklist());
        assertEquals(Arrays.asList("a.pkg/.Alpha", "c.pkg/.Gamma"), served().getCustomOrder());
        assertEquals(set("x.pkg/.Share"), served().getShareBlacklist());
        assertEquals(ConfigProvider.CONTENT_URI, resolver.getNotifiedUris().get(0).uri);
        assertEquals(View.VISIBLE, activity.undoBar.getVisibility());
        assertEquals("Beta hidden", text(activity, R.id.tvUndoMsg));

        // Undo puts Beta back between Alpha and Gamma and empties the blacklist again.
        activity.findViewById(R.id.btnUndo).performClick();
        settle();
        assertEquals("Alpha,Beta,Gamma", labels(activity.visibleItems));
        assertEquals(set(), served().getBlacklist());

        // Shown again from the hidden tab, it comes first.
        callback(activity).onSwiped(holder(activity, 1), ItemTouchHelper.LEFT);
        settle();
        activity.tvTabHidden.performClick();
        settle();
        assertEquals("H:Beta", rows(activity));
        // On the hidden tab, row 0's action shows Beta again and places it first in the visible
        // list.
        clickAction(activity, 0);
        assertEquals("Beta,Alpha,Gamma", labels(activity.visibleItems));
        assertEquals(set(), served().getBlacklist());

        // Dragging Gamma above Alpha; the order is saved on drop.
        activity.tvTabVisible.performClick();
        settle();
        // The drag hint stays shown until the first drop stores drag_hint_done.
        assertEquals(View.VISIBLE, activity.tvHint.getVisibility());
        RecyclerView.ViewHolder gamma = holder(activity, 2);
        // onMove moves Gamma from position 2 to 1 in the list; clearView is the drop that saves
        // the order.
        callback(activity).onMove(activity.recyclerView, gamma, holder(activity, 1));
        callback(activity).clearView(activity.recyclerView, gamma);
        settle();
        assertEquals("Beta,Gamma,Alpha", labels(activity.visibleItems));
        assertEquals(Arrays.asList("b.pkg/.Beta", "c.pkg/.Gamma", "a.pkg/.Alpha"), served().getCustomOrder());
        assertTrue(activity.getSharedPreferences("hyper_select_prefs", 0).getBoolean("drag_hint_done", false));
        assertEquals(View.GONE, activity.tvHint.getVisibility());

        // Row 2 is now Alpha. Its action pins it, which moves it to the top, and the undo bar
        // names it.
        clickAction(activity, 2);
        assertEquals("Alpha,Beta,Gamma", labels(activity.visibleItems));
        assertEquals("Alpha pinned", text(activity, R.id.tvUndoMsg));
    }

    @Test
    public void pinAndUnpinMoveAcrossTheSplit() throws Exception {
        // No config is stored, so both handlers start unpinned under a single header.
        handler(SEND, "a.pkg", "Alpha", "Alpha", "");
        handler(SEND, "b.pkg", "Beta", "Beta", "");
        ShareActionActivity activity = open(ShareActionActivity.class);
        assertEquals("H|F:Alpha|F:Beta", rows(activity));

        // Row 2 is Beta, since row 0 is the header. Pinning moves it above a second header and
        // stores it as the only share-order key.
        clickAction(activity, 2);
        assertEquals("H|P:Beta|H|F:Alpha", rows(activity));
        assertEquals(Arrays.asList("b.pkg/.Beta"), served().getShareCustomOrder());

        // Row 1 is the pinned Beta. Unpinning drops the split to 0 and empties the share order.
        clickAction(activity, 1);
        assertEquals(0, activity.splitIndex);
        assertEquals(Collections.emptyList(), served().getShareCustomOrder());
        assertEquals("Beta unpinned", text(activity, R.id.tvUndoMsg));

        // A split past the end of the list, which the field allows: shown again, Beta goes last.
        activity.hideApp((RuleItem) activity.visibleItems.get(0));
        // splitIndex is set directly, bypassing the pin and unpin paths, before the batch is
        // applied.
        activity.splitIndex = 5;
        activity.applyBatch(true);
        assertEquals("Alpha,Beta", labels(activity.visibleItems));
    }

    @Test
    public void searchMatchesAnyFieldAndClosingRestoresTheScroll() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Twenty handlers whose label, package, class and app name all carry the same
            // two-digit number, so each field can be matched on its own.
            String n = String.format("%02d", i);
            handler(TEXT, "pkg.s" + n, "Cls" + n, "Label" + n, "Maker" + n);
        }
        TextActionActivity activity = open(TextActionActivity.class);
        LinearLayoutManager manager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        // Row 10 is left 20 px above the top; each round checks that closing search restores
        // exactly this position.
        manager.scrollToPositionWithOffset(10, -20);
        settle();

        // One query per field: the label with spaces around it, the package, and the app name and
        // class name in lower case. These show that the query is trimmed and that case is ignored.
        for (String query : new String[] {" Label07 ", "pkg.s07", "maker07", "cls07"}) {
            activity.findViewById(R.id.btnSearch).performClick();
            assertEquals(View.GONE, activity.headerBar.getVisibility());
            activity.etSearch.setText(query);
            settle();
            assertEquals("S:Label07", rows(activity));
            // "label1" matches Label10 to Label19 and no other field, so 10 rows remain.
            activity.etSearch.setText("label1");
            settle();
            assertEquals(10, activity.adapter().getItemCount());
            // The last round closes with the close button and the others with back, so both exits
            // are covered.
            if (query.equals("cls07")) {
                activity.findViewById(R.id.btnClose).performClick();
            } else {
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
            settle();
            assertFalse(activity.searchMode);
            assertEquals(View.VISIBLE, activity.headerBar.getVisibility());
            assertEquals(20, activity.adapter().getItemCount());
            assertEquals(10, manager.findFirstVisibleItemPosition());
            assertEquals(-20, manager.findViewByPosition(10).getTop());
        }
        // Back outside search mode is not consumed by search, so it finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreMenuShowsAllHidesAllAndRunsTheChooserTests() throws Exception {
        AppUtils.persist(app, config(set(), Collections.emptyList(), true, set("b.pkg/.Beta"), Collections.emptyList()));
        handler(SEND, "a.pkg", "Alpha", "Alpha", "");
        handler(SEND, "b.pkg", "Beta", "Beta", "");
        ShareActionActivity share = open(ShareActionActivity.class);

        // Show all moves the hidden Beta to the front of the visible list, clears the share
        // blacklist and reports the count on the undo bar. Run again with nothing hidden, it only
        // shows a toast.
        clickMenu(share, "Show all");
        assertEquals("Beta,Alpha", labels(share.visibleItems));
        assertEquals(set(), served().getShareBlacklist());
        assertEquals("1 shown", text(share, R.id.tvUndoMsg));
        clickMenu(share, "Show all");
        assertEquals("Nothing to show", ShadowToast.getTextOfLatestToast());
        // Hide all moves both rows to hidden and stores both keys.
        clickMenu(share, "Hide all");
        assertEquals(2, share.hiddenItems.size());
        assertEquals(set("a.pkg/.Alpha", "b.pkg/.Beta"), served().getShareBlacklist());

        clickMenu(share, "Test");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("io.github.caldefen.hyperselect.fileprovider", stream.getAuthority());
        assertEquals(share.getString(R.string.test_share_file_content),
                new String(Files.readAllBytes(new File(share.getCacheDir(), "hyper_share_test.txt").toPath()), "UTF-8"));

        OpenWithActionActivity openWith = open(OpenWithActionActivity.class);
        // The open-with screen's tvEmpty carries its tip text.
        assertEquals(openWith.getString(R.string.ui_action_open_with_tip), text(openWith, R.id.tvEmpty));
        clickMenu(openWith, "Test");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Intent view = shadowOf(openWith).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("https://github.com"), view.getData());
    }

    @Test
    public void aiWritingSwitchLoadsAndSavesBlockAiWriting() throws Exception {
        // Alpha is blacklisted and blockAiWriting is off.
        AppUtils.persist(app, config(set("a.pkg/.Alpha"), Collections.emptyList(), false, set(), Collections.emptyList()));
        handler(TEXT, "a.pkg", "Alpha", "Alpha", "");
        // The load waits behind a held task: until it is done the switch stays off.
        org.robolectric.android.controller.ActivityController<TextActionActivity> controller =
                Robolectric.buildActivity(TextActionActivity.class);
        // The latch holds a task on the executor before setup, so the load submitted during setup
        // waits behind it.
        java.util.concurrent.CountDownLatch hold = new java.util.concurrent.CountDownLatch(1);
        // controller.get() returns the activity before setup, and its executor already exists.
        controller.get().executor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        TextActionActivity activity = controller.setup().get();
        HyperSwitch hs = activity.findViewById(R.id.switchOpenXiao);
        // The switch stays disabled while the load is queued.
        assertFalse(hs.isEnabled());
        hold.countDown();
        // Releasing the latch lets the load run; the empty task then waits for it, as in open.
        activity.executor.submit(() -> { }).get();
        settle();
        assertTrue(hs.isEnabled());
        // Enabled and unchecked, matching the stored false.
        assertFalse(hs.checked);

        // Clicking the first child of layoutExtra flips the switch and saves blockAiWriting as
        // true, leaving the blacklist as loaded.
        activity.layoutExtra.getChildAt(0).performClick();
        assertTrue(served().getBlockAiWriting());
        assertEquals(set("a.pkg/.Alpha"), served().getBlacklist());
    }
}
