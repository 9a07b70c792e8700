/*
 * Routes every button on the rule screen to RuleListActivity by an index chosen at construction,
 * changing the host's fields directly. The undo branch restores the lists held in pendingUndo,
 * then saves, redraws and hides the bar, in that order.
 */
package unnamed;

import android.view.View;

import io.github.caldefen.hyperselect.R;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The rule screen's buttons by kind: 0 back, 1 open search, 2 close search, 3 more menu, 4 undo,
 * 5 visible tab, 6 hidden tab.
 */
public final class ClickAction implements View.OnClickListener {
    public final RuleListActivity host;
    public final int kind;

    public ClickAction(RuleListActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RuleListActivity host = this.host;
        switch (this.kind) {
            case 0:
                host.finish();
                return;
            case 1:
                // The rows on screen now are where closing the search returns to.
                host.searchStartAnchors = host.visibleAnchors();
                // A new search starts from the live list rather than an earlier snapshot.
                host.useVisibleSnapshot = false;
                host.searchMode = true;
                // Enabled here and cleared by closeSearch, so back leaves the search before it
                // leaves the screen.
                host.backCallback.setEnabled(true);
                host.headerBar.setVisibility(View.GONE);
                host.searchBox.setVisibility(View.VISIBLE);
                host.refreshList();
                host.etSearch.requestFocus();
                // Posted, so that it runs after the focus request has been handled.
                host.etSearch.post(new ActivityTask(host, 4));
                return;
            case 2:
                host.closeSearch();
                return;
            case 3: {
                // The menu always shows show-all and hide-all first, then whatever rows the screen
                // adds.
                ArrayList rows = new ArrayList();
                rows.add(new Pair(host.getString(R.string.menu_show_all), (Function0) () -> {
                    host.applyBatch(true);
                    return Unit.INSTANCE;
                }));
                rows.add(new Pair(host.getString(R.string.menu_hide_all), (Function0) () -> {
                    host.applyBatch(false);
                    return Unit.INSTANCE;
                }));
                rows.addAll(host.extraMenuItems());
                AppUtils.showPopupMenu(host, view, rows);
                return;
            }
            case 4: {
                // Read before hideUndoBar, which clears it.
                UndoState state = host.pendingUndo;
                if (state == null) {
                    return;
                }
                host.visibleItems.clear();
                host.visibleItems.addAll(state.visible);
                host.hiddenItems.clear();
                host.hiddenItems.addAll(state.hidden);
                host.splitIndex = state.split;
                // The restored lists are saved before the redraw, so the stored rules match what
                // is shown.
                host.saveRules();
                host.refreshList();
                host.hideUndoBar();
                return;
            }
            default:
                // Kind 5 selects the visible tab; every other kind reaching this branch selects
                // the hidden tab. The list then scrolls back to the top.
                host.tabMode = this.kind == 5 ? RuleListActivity.TAB_VISIBLE : RuleListActivity.TAB_HIDDEN;
                host.refreshList();
                host.recyclerView.scrollToPosition(0);
        }
    }
}
