/*
 * Hosts an editable list of rule items split between a visible list and a hidden list, with
 * subclasses supplying the title, the data and the mapping into RuleConfig. The two ArrayLists
 * plus splitIndex (a pinned prefix of visibleItems when supportsSplit is true) are the model.
 * refreshList turns them into adapter rows for the current tab or search, and saveRules turns them
 * into a RuleConfig, persists it and notifies ConfigProvider.CONTENT_URI. Edits such as hideApp
 * and applyBatch follow one order: takeSnapshot, change the lists, saveRules, refreshList, then
 * showUndoBar with the snapshot. Closing search restores the scroll position through anchors
 * captured by visibleAnchors and replayed by scrollToMatch, and loading starts at the end of
 * onCreate on a single background thread.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.caldefen.hyperselect.ConfigProvider;
import io.github.caldefen.hyperselect.R;
import io.github.caldefen.hyperselect.RuleConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public abstract class RuleListActivity extends ActivityBase {

    /**
     * Subclass hooks: titleText fills the title view in onCreate, emptyText is the message shown
     * when both lists are empty, and applyRules receives the hidden component set and the visible
     * order built by saveRules and returns the config to persist.
     */
    public abstract String titleText();
    public abstract String emptyText();
    public abstract List<ResolveInfo> loadInstalled(PackageManager pm);
    public abstract List<String> savedOrder(RuleConfig configValue);
    public abstract Set<String> blacklist(RuleConfig configValue);
    public abstract RuleConfig applyRules(RuleConfig base, Set<String> hiddenSet, List<String> visibleOrder);

    /**
     * Overridable hooks with neutral defaults. supportsSplit switches refreshList, saveRules,
     * hideApp and applyBatch to the pinned and flowing layout, and hasTileButton suppresses the
     * drag hint in refreshList.
     */
    public boolean supportsSplit() { return false; }
    public boolean hasTileButton() { return false; }
    public void onExtraLayoutReady(ViewGroup extraContainer) {}
    public void onConfigLoaded(RuleConfig configValue) {}
    public void onItemClicked(RuleItem item) {}
    public void onItemHidden(RuleItem item) {}
    public void onTileToggled(RuleItem item) {}
    /**
     * Runs on the result of applyRules just before it is persisted, so a subclass can adjust the
     * final config; the default passes it through unchanged.
     */
    public RuleConfig prepareConfig(RuleConfig configValue) { return configValue; }
    public List<Pair<String, Function0<Unit>>> extraMenuItems() { return Collections.EMPTY_LIST; }

    /**
     * Final and true, so isAllowed always returns true in this class.
     */
    public final boolean enabled = true;
    protected static final int TAB_VISIBLE = 0;
    protected static final int TAB_HIDDEN = 1;

    /**
     * Model lists of RuleItem. The order of visibleItems is the order saved by saveRules, and
     * hiddenItems gets new entries at index 0, so the most recently hidden come first.
     */
    public final ArrayList visibleItems = new ArrayList();
    public final ArrayList hiddenItems = new ArrayList();
    /**
     * Count of leading visibleItems treated as pinned when supportsSplit is true. Readers clamp it
     * to visibleItems.size(), so a value larger than the list means every visible item is pinned.
     */
    public int splitIndex;
    /**
     * Either TAB_VISIBLE or TAB_HIDDEN; it chooses which list refreshList shows outside search and
     * gates the swipe and drag hints.
     */
    public int tabMode = TAB_VISIBLE;
    /**
     * Gates saving, the swipe hint, the drag hint and the empty message; while false, saveRules
     * returns without writing.
     */
    public boolean active;
    public boolean loaded;
    public boolean searchMode;
    /**
     * Current filter text; an empty string makes matchesQuery accept every item.
     */
    public String searchQuery = "";
    /**
     * When true, scrollToMatch ignores the anchors and jumps to position 0.
     */
    public boolean pendingScrollTop;

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView tvEmpty;
    public TextView tvTabVisible;
    public TextView tvTabHidden;
    public View segment;
    public TextView tvHint;
    public ItemTouchHelper itemTouchHelper;

    public LinearLayout undoBar;
    public TextView tvUndoMsg;
    /**
     * Snapshot taken before the last edit; set by showUndoBar and cleared by hideUndoBar.
     */
    public UndoState pendingUndo;

    public View headerBar;
    public View searchBox;
    public EditText etSearch;
    public FrameLayout layoutExtra;
    public View hintedRow;

    public float hintOffset;

    public ValueAnimator hintAnimator;
    public boolean hintShown;
    /**
     * Chooses the anchors closeSearch restores: true captures fresh anchors from the search rows
     * on screen, false reuses searchStartAnchors.
     */
    public boolean useVisibleSnapshot;
    /**
     * Starts empty, so with no saved anchors closeSearch lands at the top of the list.
     */
    public List searchStartAnchors;

    /**
     * A single shared task instance, so showUndoBar, hideUndoBar and onDestroy can all cancel the
     * same pending callback with removeCallbacks.
     */
    public final ActivityTask hideUndoRunnable = new ActivityTask(this, 2);
    /**
     * One worker thread, so tasks submitted through showLoading run one at a time in submission
     * order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Allocated once and reconfigured on every drawSwipeAction call rather than created per frame.
     */
    public final Paint fillPaint;
    public final Paint textPaint;
    public final RectF swipeRect;

    public final BackPressCallback backCallback;

    /**
     * The adapter is built by AdapterFactory on the first adapter() call, and the same instance is
     * returned afterwards.
     */
    public final Lazy lazyAdapter;

    public RuleListActivity() {

        searchStartAnchors = Collections.EMPTY_LIST;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        fillPaint = fill;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextAlign(Paint.Align.CENTER);
        textPaint = text;
        swipeRect = new RectF();
        // Registered in onCreate and disabled by closeSearch when search ends.
        backCallback = new BackPressCallback(1, this);

        AdapterFactory adapterFactory = new AdapterFactory(this, 10);
        lazyAdapter = LazyKt.lazy(adapterFactory);
    }

    /**
     * Returns the componentName of the RuleItem wrapped by any of the five item-row types, and
     * null for any other row. visibleAnchors drops rows with a null key, so such rows never become
     * scroll anchors.
     */
    public static String keyOf(RowItem row) {
        RuleItem item;
        if (row instanceof PinnedItem) {
            item = ((PinnedItem) row).item;
        } else if (row instanceof FlowingItem) {
            item = ((FlowingItem) row).item;
        } else if (row instanceof VisibleItem) {
            item = ((VisibleItem) row).item;
        } else if (row instanceof HiddenItem) {
            item = ((HiddenItem) row).item;
        } else if (row instanceof SearchItem) {
            item = ((SearchItem) row).item;
        } else {
            return null;
        }

        return item.componentName;
    }

    public boolean isAllowed() {
        return this.enabled;
    }

    /**
     * Clears the undo state at once, then cancels the scheduled auto-hide and any running bar
     * animation before fading the bar out over 160 ms while sliding it 12dp down.
     */
    public final void hideUndoBar() {
        this.pendingUndo = null;
        if (this.undoBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("undoBar");
            throw null;
        }
        this.undoBar.removeCallbacks(this.hideUndoRunnable);
        this.undoBar.animate().cancel();
        this.undoBar.animate().alpha(0.0F).translationY(AppUtils.dpToPx(this, 12)).setDuration(160L)
                .withEndAction(new ActivityTask(this, 1)).start();
    }

    /**
     * Default matcher that rejects every input; subclasses may override it.
     */
    public boolean isRuleMatch(String pkg, String name, String component) {
        return false;
    }

    /**
     * The spinner is shown and the empty text hidden before the load task is queued, so no stale
     * empty message stays up while loading.
     */
    public final void showLoading() {
        if (this.progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        this.progressBar.setVisibility(View.VISIBLE);
        if (this.tvEmpty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvEmpty");
            throw null;
        }
        this.tvEmpty.setVisibility(View.GONE);
        ActivityTask loadTask = new ActivityTask(this, 3);
        // The load task runs on the executor thread, not on the UI thread.
        this.executor.execute(loadTask);
    }

    /**
     * Case-insensitive substring search over label, packageName, appName, componentName and then
     * each entry of components, returning at the first hit. Only the item fields are lowercased
     * here, with the default locale; searchQuery is compared as stored. Example: query "cam"
     * matches an item labelled "Camera" because "camera" contains "cam".
     */
    public final boolean matchesQuery(RuleItem item) {
        if (this.searchQuery.length() == 0) {
            return true;
        }

        String label = item.label;
        String appName = item.appName;

        if (label.toLowerCase(Locale.getDefault()).contains(this.searchQuery)) {
            return true;
        }
        if (item.packageName.toLowerCase(Locale.getDefault()).contains(this.searchQuery)) {
            return true;
        }
        // An empty appName is skipped; at this point the query is non-empty, so an empty string
        // could never contain it.
        if (appName.length() > 0
                && appName.toLowerCase(Locale.getDefault()).contains(this.searchQuery)) {
            return true;
        }
        if (item.componentName.toLowerCase(Locale.getDefault()).contains(this.searchQuery)) {
            return true;
        }

        // With no components left to check, the item does not match.
        Set components = item.components;
        if (components.isEmpty()) {
            return false;
        }
        Iterator iterator = components.iterator();
        while (iterator.hasNext()) {
            String component = (String) iterator.next();
            if (component.toLowerCase(Locale.getDefault()).contains(this.searchQuery)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the swipe hint at most once: after the intro, before its pref is set, and only while
     * no hint is pending (hintShown). It also requires the visible tab to have items and not be
     * searching.
     */
    public final void maybeShowSwipeHint() {
        if (!this.active) {
            return;
        }
        SharedPreferences prefs = this.getSharedPreferences("hyper_select_prefs", Context.MODE_PRIVATE);
        if (prefs.getBoolean("intro_shown", false)
                && !prefs.getBoolean("has_shown_swipe_hint", false) && !this.hintShown) {
            // The animator check keeps a new hint from starting while a previous hint animation is
            // still running.
            ValueAnimator animator = this.hintAnimator;
            if ((animator == null || !animator.isRunning()) && !this.searchMode && this.tabMode == TAB_VISIBLE
                    && !this.visibleItems.isEmpty()) {
                // hintShown is set before the delayed post, so a second onResume within the 450 ms
                // delay does not queue a second hint.
                this.hintShown = true;
                if (this.recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                this.recyclerView.postDelayed(new ActivityTask(this, 0), 450L);
            }
        }
    }

    /**
     * Rebuilds every adapter row from the model lists and resets the whole list with
     * notifyDataSetChanged, then syncs the tab labels, tab styles, segment, drag hint and empty
     * text. Search rows come from both lists; otherwise the hidden tab shows hiddenItems and the
     * visible tab shows visibleItems, split into headed pinned and flowing sections when
     * supportsSplit is true.
     */
    public final void refreshList() {
        ArrayList hiddenItems = this.hiddenItems;
        ArrayList visibleItems = this.visibleItems;
        ArrayList rows;
        if (this.searchMode) {
            Set pinned;
            // In search, an item's row is checked when it is among the first splitIndex visible
            // items; take returns the whole list when splitIndex exceeds its size.
            if (this.supportsSplit()) {
                Iterable pinnedItems = CollectionsKt.take(visibleItems, this.splitIndex);
                ArrayList pinnedNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(pinnedItems, 10));
                for (RuleItem item : (Iterable<RuleItem>) pinnedItems) {
                    pinnedNames.add(item.componentName);
                }
                pinned = CollectionsKt.toSet(pinnedNames);
            } else {
                pinned = Collections.EMPTY_SET;
            }

            // Visible items come before hidden ones, so the matches keep visible order first and
            // then hidden order.
            List allItems = CollectionsKt.plus(visibleItems, hiddenItems);
            ArrayList matched = new ArrayList();
            int size = allItems.size();
            for (int i = 0; i < size; i++) {
                Object candidate = allItems.get(i);
                if (this.matchesQuery((RuleItem) candidate)) {
                    matched.add(candidate);
                }
            }

            rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(matched, 10));
            int matchedSize = matched.size();
            for (int i = 0; i < matchedSize; i++) {
                RuleItem item = (RuleItem) matched.get(i);
                boolean checked = pinned.contains(item.componentName);
                rows.add(new SearchItem(item, checked));
            }
        } else if (this.tabMode == TAB_HIDDEN) {
            rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(hiddenItems, 10));
            int size = hiddenItems.size();
            for (int i = 0; i < size; i++) {
                rows.add(new HiddenItem((RuleItem) hiddenItems.get(i)));
            }
        } else if (this.supportsSplit()) {
            rows = new ArrayList();
            // Example: splitIndex 5 with 3 visible items clamps to 3 pinned and 0 flowing, so only
            // the pinned header and three rows appear; splitIndex 0 with 3 items gives only the
            // flowing header and three rows.
            int pinnedCount = this.splitIndex;
            int size = visibleItems.size();
            if (pinnedCount > size) {
                pinnedCount = size;
            }
            int flowingCount = visibleItems.size() - pinnedCount;
            // Each header is added only when its section has items, and it carries that section's
            // count.
            if (pinnedCount > 0) {
                String title = this.getString(R.string.header_pinned_title);
                String subtitle = this.getString(R.string.header_pinned_hint);
                rows.add(new HeaderItem(pinnedCount, title, subtitle));
                for (int i = 0; i < pinnedCount; i++) {
                    rows.add(new PinnedItem((RuleItem) visibleItems.get(i)));
                }
            }
            if (flowingCount > 0) {
                // The flowing subtitle depends on whether a pinned section sits above it.
                String subtitle = this.getString(pinnedCount > 0 ? R.string.hint_flowing_below_pinned : R.string.hint_flowing_no_pins);
                String title = this.getString(R.string.header_flowing_title);
                rows.add(new HeaderItem(flowingCount, title, subtitle));
                int total = visibleItems.size();
                for (int i = pinnedCount; i < total; i++) {
                    rows.add(new FlowingItem((RuleItem) visibleItems.get(i)));
                }
            }
        } else {
            rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleItems, 10));
            int size = visibleItems.size();
            for (int i = 0; i < size; i++) {
                rows.add(new VisibleItem((RuleItem) visibleItems.get(i)));
            }
        }

        RuleAdapter adapter = this.adapter();
        adapter.items = rows;
        adapter.notifyDataSetChanged();

        if (this.tvTabVisible == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTabVisible");
            throw null;
        }
        this.tvTabVisible.setText(this.getString(R.string.tab_visible_count, Integer.valueOf(visibleItems.size())));
        if (this.tvTabHidden == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTabHidden");
            throw null;
        }
        this.tvTabHidden.setText(this.getString(R.string.tab_hidden_count, Integer.valueOf(hiddenItems.size())));
        this.styleTab(this.tvTabVisible, this.tabMode == TAB_VISIBLE);
        this.styleTab(this.tvTabHidden, this.tabMode == TAB_HIDDEN);

        if (this.segment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("segment");
            throw null;
        }
        this.segment.setVisibility(this.searchMode ? View.GONE : View.VISIBLE);

        // The drag hint shows only on the visible tab outside search while active, with at least
        // two visible items, before the drag_hint_done pref is set, and never for split or
        // tile-button layouts.
        boolean dragHintDone = this.getSharedPreferences("hyper_select_prefs", Context.MODE_PRIVATE).getBoolean("drag_hint_done", false);
        if (this.tvHint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvHint");
            throw null;
        }
        this.tvHint.setVisibility(!this.hasTileButton() && this.active && !this.searchMode && this.tabMode == TAB_VISIBLE
                && !dragHintDone && visibleItems.size() > 1 && !this.supportsSplit() ? View.VISIBLE : View.GONE);

        if (this.tvEmpty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvEmpty");
            throw null;
        }
        // The message picks the most specific cause: no items at all uses the subclass emptyText,
        // then search, then the current tab. While not active the empty view stays hidden.
        if (this.active && rows.isEmpty()) {
            String emptyMessage;
            if (visibleItems.isEmpty() && hiddenItems.isEmpty()) {
                emptyMessage = this.emptyText();
            } else if (this.searchMode) {
                emptyMessage = this.getString(R.string.empty_search);
            } else if (this.tabMode == TAB_VISIBLE) {
                emptyMessage = this.getString(R.string.empty_visible);
            } else {
                emptyMessage = this.getString(R.string.empty_hidden);
            }
            this.tvEmpty.setText(emptyMessage);
            this.tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        this.tvEmpty.setVisibility(View.GONE);
    }

    /**
     * Restores a scroll position after the rows change. Anchors are tried in order and the first
     * whose key still names a row wins; each lookup scans all adapter rows, so the cost grows with
     * anchors times rows. The list's translation animation is cancelled and its translation reset
     * first, so a leftover offset does not shift the restored position.
     */
    public final void scrollToMatch(List anchors) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        recyclerView.animate().cancel();
        recyclerView.setTranslationY(0.0F);

        if (this.pendingScrollTop) {
            manager.scrollToPositionWithOffset(0, 0);
            return;
        }

        // The chosen index is held in an IntRef and handed to ScrollToAnchorRunnable along with
        // the anchor's offset.
        Ref.IntRef target = new Ref.IntRef();
        target.element = RecyclerView.NO_POSITION;

        // find the first anchor that is still present in the list
        Iterator iterator = anchors.iterator();
        VisibleAnchor anchor;
        while (true) {
            if (!iterator.hasNext()) {
                anchor = null;
                break;
            }
            anchor = (VisibleAnchor) iterator.next();
            Integer targetIndex = null;
            for (int position = 0; position < this.adapter().items.size(); position++) {
                if (Intrinsics.areEqual(keyOf(this.adapter().getItem(position)), anchor.key)) {
                    targetIndex = position;
                    break;
                }
            }
            if (targetIndex != null) {
                target.element = targetIndex;
                break;
            }
        }

        // anchor is null only when the loop ran out without a match, which includes an empty
        // anchors list.
        if (anchor == null) {
            manager.scrollToPositionWithOffset(0, 0);
            return;
        }

        // The index is applied right away. The saved screen offset is handed to
        // ScrollToAnchorRunnable, which OneShotPreDrawListener runs once before the next
        // draw.
        manager.scrollToPositionWithOffset(target.element, 0);

        ScrollToAnchorRunnable scrollRunnable = new ScrollToAnchorRunnable(recyclerView, manager, target, anchor.offset, this);
        OneShotPreDrawListener.add(recyclerView, scrollRunnable);
    }

    /**
     * Returns without writing while not active. With split, visibleOrder holds only the pinned
     * prefix (the first splitIndex items, clamped) and flowing items are left out; without split
     * it holds every visible item in list order. hiddenSet collects every component of every
     * hidden item, so duplicates collapse. Example: split on, splitIndex 2, visible [A, B, C]
     * gives visibleOrder [A, B].
     */
    public final void saveRules() {
        if (!this.active) return;

        HashSet hiddenSet = new HashSet();
        ArrayList visibleOrder = new ArrayList();
        boolean split = this.supportsSplit();
        ArrayList visibleItems = this.visibleItems;
        if (split) {
            int count = this.splitIndex;
            int size = visibleItems.size();
            if (count > size) {
                count = size;
            }
            for (int i = 0; i < count; i++) {
                visibleOrder.add(((RuleItem) visibleItems.get(i)).componentName);
            }
        } else {
            Iterator visibleIterator = visibleItems.iterator();
            while (visibleIterator.hasNext()) {
                visibleOrder.add(((RuleItem) visibleIterator.next()).componentName);
            }
        }

        Iterator hiddenIterator = this.hiddenItems.iterator();
        while (hiddenIterator.hasNext()) {
            hiddenSet.addAll(((RuleItem) hiddenIterator.next()).components);
        }

        // applyRules starts from the currently stored config rather than a fresh one, and its
        // result passes through prepareConfig before persist.
        RuleConfig baseConfig = AppUtils.loadRuleConfig(this);
        AppUtils.persist(this, this.prepareConfig(this.applyRules(baseConfig, hiddenSet, visibleOrder)));

        // Observers of ConfigProvider.CONTENT_URI are notified only after the new config has been
        // persisted.
        ContentResolver resolver = this.getContentResolver();
        resolver.notifyChange(ConfigProvider.CONTENT_URI, null);
    }

    /**
     * Calling this while the bar is already up replaces the message and undo state and restarts
     * both the entrance animation and the 4 second auto-hide timer, because pending callbacks and
     * animations are cleared first.
     */
    public final void showUndoBar(String msg, UndoState state) {
        this.pendingUndo = state;

        if (this.tvUndoMsg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvUndoMsg");
            throw null;
        }
        this.tvUndoMsg.setText(msg);

        View bar = this.undoBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("undoBar");
            throw null;
        }
        ActivityTask hideTask = this.hideUndoRunnable;
        bar.removeCallbacks(hideTask);
        bar.animate().cancel();
        bar.setVisibility(View.VISIBLE);
        bar.setAlpha(0.0F);
        bar.setTranslationY(AppUtils.dpToPx(this, 12));
        bar.animate().alpha(1.0F).translationY(0.0F).setDuration(180L).start();
        bar.postDelayed(hideTask, 4000L);
    }

    /**
     * New lists are built, so later adds and removes on visibleItems or hiddenItems leave the
     * snapshot's lists unchanged; each item goes through RuleItem.copyOf, and splitIndex is
     * captured by value.
     */
    public final UndoState takeSnapshot() {
        ArrayList visibleItems = this.visibleItems;
        ArrayList visibleCopy = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleItems, 10));
        int visibleSize = visibleItems.size();
        for (int i = 0; i < visibleSize; i++) {
            visibleCopy.add(RuleItem.copyOf((RuleItem) visibleItems.get(i)));
        }

        ArrayList hiddenItems = this.hiddenItems;
        ArrayList hiddenCopy = new ArrayList(CollectionsKt.collectionSizeOrDefault(hiddenItems, 10));
        int hiddenSize = hiddenItems.size();
        for (int i = 0; i < hiddenSize; i++) {
            hiddenCopy.add(RuleItem.copyOf((RuleItem) hiddenItems.get(i)));
        }

        return new UndoState(visibleCopy, hiddenCopy, this.splitIndex);
    }

    /**
     * Moves one item from the visible list to the top of hiddenItems and offers undo. The snapshot
     * is taken before any change, so it holds the previous state. The visible match is by
     * componentName, and if the item is not in visibleItems it is still added to hiddenItems.
     */
    public final void hideApp(RuleItem item) {
        UndoState undoState = this.takeSnapshot();
        ArrayList visibleItems = this.visibleItems;

        int visibleIndex = -1;
        int size = visibleItems.size();
        for (int i = 0; i < size; i++) {
            if (((RuleItem) visibleItems.get(i)).componentName.equals(item.componentName)) {
                visibleIndex = i;
                break;
            }
        }

        if (visibleIndex >= 0) {
            visibleItems.remove(visibleIndex);
            // Only removal from the pinned prefix shrinks it. Example: splitIndex 3, removing
            // index 1 gives 2; removing index 3, a flowing item, leaves it at 3.
            if (this.supportsSplit()) {
                int split = this.splitIndex;
                if (visibleIndex < split) {
                    split--;
                    this.splitIndex = split < 0 ? 0 : split;
                }
            }
        }

        SameKeyPredicate predicate = new SameKeyPredicate(item, 0);
        ArrayList hiddenItems = this.hiddenItems;
        // Entries that SameKeyPredicate matches for this item are removed before the item is
        // inserted at index 0.
        ListFilter.removeMatching(hiddenItems, predicate);
        item.enabled = false;
        hiddenItems.add(0, item);

        // The subclass hook sees the updated lists, saveRules persists them, and refreshList
        // redraws before the undo bar appears.
        this.onItemHidden(item);
        this.saveRules();
        this.refreshList();
        String undoMsg = this.getString(R.string.undo_hidden, item.label);
        this.showUndoBar(undoMsg, undoState);
    }

    /**
     * Background resource 0 clears the selected background from an unselected tab.
     */
    public final void styleTab(TextView tab, boolean selected) {
        tab.setBackgroundResource(selected ? R.drawable.bg_tab_selected : 0);
        tab.setTextColor(this.getColor(selected ? R.color.md_theme_textPrimary : R.color.md_theme_textSecondary));
        tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Binds all views first, because the click, tab and list setup below dereference them. It then
     * wires the list with its swipe and drag handling, gives the subclass its extra container, and
     * starts loading with showLoading last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_rule_list);

        View content = findViewById(android.R.id.content);  // 找到主内容视图
        SystemBarInsetsListener insetsListener = new SystemBarInsetsListener(11);  // 创建内边距监听器

        ViewCompat.setOnApplyWindowInsetsListener(content, insetsListener);  // 设置视图的窗口内边距监听器

        // The swipe label size is 13dp converted to pixels with the display density, for example
        // 26 px at density 2.0.
        float density = this.getResources().getDisplayMetrics().density;
        Paint labelPaint = this.textPaint;
        labelPaint.setTextSize(density * 13.0F);
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));  // 设置文字字体为加粗

        this.headerBar = this.findViewById(R.id.headerBar);
        this.searchBox = this.findViewById(R.id.searchBox);
        this.etSearch = this.findViewById(R.id.etSearch);
        this.layoutExtra = this.findViewById(R.id.layoutExtra);
        this.segment = this.findViewById(R.id.segment);
        this.tvTabVisible = this.findViewById(R.id.tvTabVisible);
        this.tvTabHidden = this.findViewById(R.id.tvTabHidden);
        this.tvHint = this.findViewById(R.id.tvHint);
        this.recyclerView = this.findViewById(R.id.recyclerView);
        this.progressBar = this.findViewById(R.id.progressBar);
        this.tvEmpty = this.findViewById(R.id.tvEmpty);
        this.undoBar = this.findViewById(R.id.undoBar);
        this.tvUndoMsg = this.findViewById(R.id.tvUndoMsg);

        ((TextView) this.findViewById(R.id.tvTitle)).setText(this.titleText());

        this.findViewById(R.id.btnBack).setOnClickListener(new ClickAction(this, 0));
        this.findViewById(R.id.btnSearch).setOnClickListener(new ClickAction(this, 1));
        this.findViewById(R.id.btnClose).setOnClickListener(new ClickAction(this, 2));
        this.findViewById(R.id.btnMore).setOnClickListener(new ClickAction(this, 3));
        this.findViewById(R.id.btnUndo).setOnClickListener(new ClickAction(this, 4));

        if (this.tvTabVisible == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTabVisible");
            throw null;
        }
        this.tvTabVisible.setOnClickListener(new ClickAction(this, 5));
        if (this.tvTabHidden == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTabHidden");
            throw null;
        }
        this.tvTabHidden.setOnClickListener(new ClickAction(this, 6));

        this.styleTab(this.tvTabVisible, this.tabMode == TAB_VISIBLE);
        this.styleTab(this.tvTabHidden, this.tabMode == TAB_HIDDEN);

        // The callback is tied to this activity's lifecycle; closeSearch disables it when search
        // ends.
        this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);

        if (this.etSearch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etSearch");
            throw null;
        }
        this.etSearch.addTextChangedListener(new SearchTextWatcher(this));

        RecyclerView list = this.recyclerView;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(this.adapter());
        // Change animations are off, so an item changed in place is rebound without a cross-fade;
        // remove, move and add run in 100 to 150 ms.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        itemAnimator.setRemoveDuration(100L);
        itemAnimator.setMoveDuration(150L);
        itemAnimator.setAddDuration(100L);
        list.setItemAnimator(itemAnimator);
        list.addOnScrollListener(new ScrollListenerAdapter(1, this));
        list.addItemDecoration(new HidePillDecoration(this));
        SwipeHintTouchListener childListener = new SwipeHintTouchListener(1, this);
        list.addOnItemTouchListener(childListener);

        ItemTouchHelper helper = new ItemTouchHelper(new RowTouchCallback(this));
        this.itemTouchHelper = helper;

        helper.attachToRecyclerView(list);

        if (this.layoutExtra == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutExtra");
            throw null;
        }
        this.onExtraLayoutReady(this.layoutExtra);
        // Loading starts last, after the subclass has set up layoutExtra.
        this.showLoading();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // maybeShowSwipeHint returns at once while active is false, so nothing is shown until
        // active is true.
        this.maybeShowSwipeHint();
    }

    /**
     * Draws the action_hide pill behind a row being swiped left. dX is negative for a leftward
     * swipe, so absDx is the pull distance. Nothing is drawn for pulls of 20dp or less, and over
     * the next 36dp the fill and text alpha ramp up from 0. Example at density 2: a 60 px pull
     * gives (60 - 40) / 72 = 0.28 and an alpha of 70.
     */
    public final void drawSwipeAction(Canvas canvas, View itemView, float dX, boolean armed, float scale) {
        // 计算动画进度
        float density = this.getResources().getDisplayMetrics().density;
        float pillWidth = 56f * density;
        float pillHeight = 32f * density;
        float halfWidth = pillWidth / 2f;
        float halfHeight = pillHeight / 2f;

        float absDx = -dX;
        if (absDx < 0f) absDx = 0f;

        float startThreshold = 20f * density;

        if (absDx <= startThreshold) {
            return;
        }

        float pullRange = 36f * density;

        float progress = AppUtils.clampToUnit((absDx - startThreshold) / pullRange);

        // 设置颜色
        int bgRes = armed ? R.color.swipe_hide_armed : R.color.swipe_hide_idle;
        int bgColor = this.getColor(bgRes);
        Paint fillPaint = this.fillPaint;

        fillPaint.setColor(bgColor);

        int alpha = (int) (progress * 255);
        fillPaint.setAlpha(alpha);

        // -1 is opaque white as an ARGB int; the text paint then takes the same alpha as the pill
        // fill.
        int iconColor = armed ? -1 : this.getColor(R.color.md_theme_textSecondary);
        Paint textPaint = this.textPaint;
        textPaint.setColor(iconColor);
        textPaint.setAlpha(alpha);

        // 计算圆圈位置
        float right = itemView.getRight();
        float margin = 16f * density;
        // Once the pull passes the pill width plus the margin (72dp), the pill drifts left by 15%
        // of the excess. Example at density 1 with right 1080 and a 100 px pull: overshoot 28, so
        // centre x = 1080 - 16 - 36 - 4.2 = 1023.8.
        float overshoot = absDx - (pillWidth + margin);
        if (overshoot < 0f) overshoot = 0f;
        float pillCenterX = right - margin - (density * 8f + halfWidth) - overshoot * 0.15f;
        float pillCenterY = (itemView.getBottom() + itemView.getTop()) / 2f;

        RectF rect = this.swipeRect;
        // The rect is 56dp wide and 32dp tall with a 16dp corner radius, which makes a pill
        // centred on (pillCenterX, pillCenterY).
        rect.set(
                pillCenterX - halfWidth,
                pillCenterY - halfHeight,
                pillCenterX + halfWidth,
                pillCenterY + halfHeight
        );

        int saveCount = canvas.save();
        // Clipping to the strip the row has uncovered, from right + dX to right, keeps the pill
        // from painting over the row itself; restoreToCount later undoes both the clip and the
        // scale.
        canvas.clipRect(
                itemView.getRight() + dX,
                itemView.getTop(),
                itemView.getRight(),
                itemView.getBottom()
        );

        // Scaling about the pill centre zooms the pill and its label while leaving the centre in
        // place.
        canvas.scale(scale, scale, pillCenterX, pillCenterY);

        canvas.drawRoundRect(rect, halfHeight, halfHeight, fillPaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent+descent centres the text vertically on pillCenterY.
        float baselineY = pillCenterY - (fm.ascent + fm.descent) / 2f;
        String label = this.getString(R.string.action_hide);
        canvas.drawText(label, pillCenterX, baselineY, textPaint);

        canvas.restoreToCount(saveCount);
    }

    /**
     * Shows or hides many items at once with a single undo step. In search, the targets are the
     * matching items whose enabled flag differs from the requested state; otherwise enabling takes
     * every hidden item and disabling takes every visible item. An empty target list only shows a
     * toast and changes nothing.
     */
    public final void applyBatch(boolean enable) {
        ArrayList hiddenItems = this.hiddenItems;
        ArrayList visibleItems = this.visibleItems;
        ArrayList targets;
        if (this.searchMode) {
            List allItems = CollectionsKt.plus(visibleItems, hiddenItems);
            targets = new ArrayList();
            int size = allItems.size();
            for (int i = 0; i < size; i++) {
                Object candidate = allItems.get(i);
                RuleItem item = (RuleItem) candidate;
                if (this.matchesQuery(item) && item.enabled != enable) {
                    targets.add(candidate);
                }
            }
        } else if (enable) {
            targets = new ArrayList(hiddenItems);
        } else {
            targets = new ArrayList(visibleItems);
        }

        if (targets.isEmpty()) {
            Toast.makeText(this, this.getString(enable ? R.string.toast_nothing_to_show : R.string.toast_nothing_to_hide), Toast.LENGTH_SHORT).show();
            return;
        }

        UndoState undoState = this.takeSnapshot();
        // walk the targets from last to first
        ListIterator iterator = targets.listIterator(targets.size());
        while (true) {
            if (!iterator.hasPrevious()) {
                break;
            }
            RuleItem item = (RuleItem) iterator.previous();
            if (enable) {
                ListFilter.removeMatching(hiddenItems, new SameKeyPredicate(item, 1));
                item.enabled = true;
                if (this.supportsSplit()) {
                    // Enabled items go to the start of the flowing section, just after the pinned
                    // prefix, or to the end when splitIndex is past it. splitIndex is not changed,
                    // so they are not pinned.
                    visibleItems.add(Math.min(this.splitIndex, visibleItems.size()), item);
                    continue;
                }
                visibleItems.add(0, item);
                continue;
            }

            // Disabling repeats hideApp's removal: find the item by componentName, remove it, and
            // lower splitIndex by one if it was in the pinned prefix.
            int visibleIndex = -1;
            int size = visibleItems.size();
            for (int i = 0; i < size; i++) {
                if (((RuleItem) visibleItems.get(i)).componentName.equals(item.componentName)) {
                    visibleIndex = i;
                    break;
                }
            }
            if (visibleIndex >= 0) {
                visibleItems.remove(visibleIndex);
                if (this.supportsSplit()) {
                    int split = this.splitIndex;
                    if (visibleIndex < split) {
                        if (--split < 0) {
                            split = 0;
                        }
                        this.splitIndex = split;
                    }
                }
            }
            item.enabled = false;
            hiddenItems.add(0, item);
        }

        // After a batch hide the pinned prefix is reset to empty, even in search mode where some
        // visible items may remain.
        if (!enable && this.supportsSplit()) {
            this.splitIndex = 0;
        }

        this.saveRules();
        this.refreshList();
        String msg;
        if (enable) {
            // The count in the message is the number of targets, not the size of either list.
            msg = this.getString(R.string.undo_shown_count, Integer.valueOf(targets.size()));
        } else {
            msg = this.getString(R.string.undo_hidden_count, Integer.valueOf(targets.size()));
        }
        this.showUndoBar(msg, undoState);
    }

    /**
     * Records, for each keyed row on screen, its key and its on-screen y position, for
     * scrollToMatch to replay later. Returns an empty list when no positions are laid out. Example
     * of the skip below: a 100 px row whose bottom is 40 px below listTop is 40% visible, so it is
     * skipped and the next keyed row is tried as the first anchor.
     */
    public final List visibleAnchors() {
        RecyclerView list = this.recyclerView;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;

        int first = manager.findFirstVisibleItemPosition();
        // last comes from the view actually found at findLastVisibleItemPosition, and is
        // NO_POSITION when that view is not attached.
        View lastView = manager.findViewByPosition(manager.findLastVisibleItemPosition());
        int last;
        if (lastView == null) {
            last = RecyclerView.NO_POSITION;
        } else {
            last = manager.getPosition(lastView);
        }

        if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
            int[] location = new int[2];
            ArrayList anchors = new ArrayList();
            int listTop = list.getTop() + list.getPaddingTop();

            // Walks positions first to last inclusive; the labelled block lets a row be skipped
            // while still reaching the end check and the increment.
            if (first <= last) {
                while (true) {
                    String key = keyOf(this.adapter().getItem(first));
                    skipRow: {
                        if (key != null) {
                            View child = manager.findViewByPosition(first);
                            if (child != null) {
                                // skip a first row that is mostly scrolled out of view
                                if (anchors.isEmpty()) {
                                    int visibleHeight = child.getBottom() - listTop;
                                    int childHeight = child.getHeight();
                                    if (childHeight > 0 && visibleHeight < childHeight * 0.5F) {
                                        break skipRow;
                                    }
                                }
                                child.getLocationOnScreen(location);
                                anchors.add(new VisibleAnchor(key, location[1]));
                            }
                        }
                    }
                    if (first == last) {
                        return anchors;
                    }
                    first++;
                }
            }
            return anchors;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Does nothing unless searching. Anchors are captured before searchMode is cleared and
     * refreshList runs, because visibleAnchors reads the rows currently in the adapter, which at
     * this point are the search results.
     */
    public final void closeSearch() {
        if (!this.searchMode) {
            return;
        }

        List anchors = this.useVisibleSnapshot ? this.visibleAnchors() : this.searchStartAnchors;
        this.searchMode = false;
        this.backCallback.setEnabled(false);

        if (this.etSearch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etSearch");
            throw null;
        }
        this.etSearch.setText("");
        InputMethodManager imm = this.getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.etSearch.getWindowToken(), 0);
        }

        if (this.searchBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchBox");
            throw null;
        }
        this.searchBox.setVisibility(View.GONE);
        if (this.headerBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerBar");
            throw null;
        }
        this.headerBar.setVisibility(View.VISIBLE);

        this.refreshList();

        // pendingScrollTop is cleared only on this path, so a fresh snapshot always takes
        // precedence over a pending jump to the top.
        if (this.useVisibleSnapshot) {
            this.pendingScrollTop = false;
            this.scrollToMatch(anchors);
            return;
        }
        // With no snapshot, searchStartAnchors is used. When it is empty, no anchor matches and the list
        // goes to position 0.
        this.scrollToMatch(this.searchStartAnchors);
    }

    /**
     * The first call builds the adapter through lazyAdapter; onCreate and refreshList then share
     * that same instance.
     */
    public final RuleAdapter adapter() {
        return (RuleAdapter) this.lazyAdapter.getValue();
    }

    /**
     * Cancels the hint animation and the pending undo auto-hide, then shuts down the executor,
     * which refuses new tasks but lets a running task finish.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        ValueAnimator animator = this.hintAnimator;
        if (animator != null) {
            animator.cancel();
        }
        this.hintAnimator = null;

        if (this.undoBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("undoBar");
            throw null;
        }
        this.undoBar.removeCallbacks(this.hideUndoRunnable);
        this.executor.shutdown();
    }
}
