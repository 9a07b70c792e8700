/*
 * Runs list actions for a rule list screen, where kind picks the action applied to the invoke
 * argument. The actions share the host activity's visibleItems, hiddenItems and splitIndex. Show,
 * pin and unpin take a snapshot, change the lists, then save, refresh and show an undo bar holding
 * that snapshot. The other kinds forward to host methods or start a drag. With split support the
 * visible list is treated as entries before splitIndex and entries after it, and pin and unpin
 * move items across that boundary while adjusting splitIndex.
 */
package unnamed;

import android.util.Log;
import android.view.VelocityTracker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.github.caldefen.hyperselect.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemActionHandler implements Function1 {
    /**
     * Fixed at construction: 0 show, 1 pin, 2 unpin, 3 hide, 4 start drag, 5 tile toggle, any
     * other value item tap.
     */
    public final int kind;
    public final RuleListActivity host;

    public ItemActionHandler(RuleListActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        String message;
        // -1 means not found; the pin and unpin searches overwrite it only on a componentName
        // match.
        int index = -1;
        RuleListActivity host = this.host;
        switch (this.kind) {
            case 0:
                RuleItem itemToShow = (RuleItem) obj;
                // getClass() throws NullPointerException on a null argument before any state is
                // touched; the other kinds use the same check.
                itemToShow.getClass();
                // The snapshot is taken before any mutation so the undo bar can restore the
                // earlier lists.
                UndoState beforeShow = host.takeSnapshot();
                // Matching entries are cleared from both lists before the item is re-added.
                ListFilter.removeMatching(host.hiddenItems, new SameKeyPredicate(itemToShow, 2));
                ArrayList visible = host.visibleItems;
                ListFilter.removeMatching(visible, new SameKeyPredicate(itemToShow, 3));
                itemToShow.enabled = true;
                if (host.supportsSplit()) {
                    // splitIndex is not advanced here, so the item becomes the first entry after
                    // the split (the last entry when splitIndex is past the list).
                    visible.add(Math.min(host.splitIndex, visible.size()), itemToShow);
                } else {
                    visible.add(0, itemToShow);
                }
                host.saveRules();
                host.refreshList();
                message = host.getString(R.string.undo_shown, itemToShow.label);
                host.showUndoBar(message, beforeShow);
                return Unit.INSTANCE;
            case 1:
                RuleItem itemToPin = (RuleItem) obj;
                itemToPin.getClass();
                ArrayList hidden = host.hiddenItems;
                UndoState beforePin = host.takeSnapshot();
                // The search compares componentName, not object identity, so a different RuleItem
                // object for the same component is found.
                if (host.supportsSplit()) {
                    int position = 0;
                    for (Object element : host.visibleItems) {
                        if (((RuleItem) element).componentName.equals(itemToPin.componentName)) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                    if (index >= 0) {
                        // Items already before splitIndex stay where they are. Otherwise the item
                        // moves to the end of that leading block: with splitIndex 2 and index 5 it
                        // is removed, inserted at 2, and splitIndex becomes 3.
                        if (index >= host.splitIndex) {
                            Object removed = host.visibleItems.remove(index);
                            host.visibleItems.add(host.splitIndex, removed);
                            host.splitIndex++;
                        }
                    } else {
                        // The item is not in the visible list, so it is taken from hidden,
                        // enabled, and inserted at splitIndex, clamped to the list size.
                        ListFilter.removeMatching(hidden, new SameKeyPredicate(itemToPin, 4));
                        itemToPin.enabled = true;
                        host.visibleItems.add(Math.min(host.splitIndex, host.visibleItems.size()), itemToPin);
                        host.splitIndex++;
                    }
                } else {
                    // Without split support, pinning removes the item from both lists and puts it
                    // at the top.
                    ListFilter.removeMatching(host.visibleItems, new SameKeyPredicate(itemToPin, 5));
                    ListFilter.removeMatching(hidden, new SameKeyPredicate(itemToPin, 6));
                    itemToPin.enabled = true;
                    host.visibleItems.add(0, itemToPin);
                }
                host.saveRules();
                host.refreshList();
                message = host.getString(R.string.undo_pinned, itemToPin.label);
                host.showUndoBar(message, beforePin);
                // Scrolling happens only on the visible tab outside search mode.
                if (!host.searchMode && host.tabMode == RuleListActivity.TAB_VISIBLE) {
                    RecyclerView recyclerView = host.recyclerView;
                    if (recyclerView == null) {
                        // throwUninitializedPropertyAccessException always throws; the throw null
                        // after it only satisfies flow analysis.
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    recyclerView.scrollToPosition(0);
                }
                return Unit.INSTANCE;
            case 2:
                RuleItem itemToUnpin = (RuleItem) obj;
                itemToUnpin.getClass();
                ArrayList visibleList = host.visibleItems;
                UndoState beforeUnpin = host.takeSnapshot();
                if (host.supportsSplit()) {
                    int position = 0;
                    for (Object element : visibleList) {
                        if (((RuleItem) element).componentName.equals(itemToUnpin.componentName)) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                    if (index >= 0) {
                        // Only items before splitIndex move. Inserting at splitIndex - 1 after the
                        // removal makes the item the first one past the boundary: with [a,b,c,d],
                        // splitIndex 3 and index 0, the list becomes [b,c,a,d] and splitIndex
                        // becomes 2.
                        if (index < host.splitIndex) {
                            Object removed = visibleList.remove(index);
                            visibleList.add(host.splitIndex - 1, removed);
                            host.splitIndex--;
                            // Save, refresh and the undo bar run only when an item moved. A
                            // missing item, one already past the boundary, or no split support
                            // changes nothing and shows no undo bar.
                            host.saveRules();
                            host.refreshList();
                            message = host.getString(R.string.undo_unpinned, itemToUnpin.label);
                            host.showUndoBar(message, beforeUnpin);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                RuleItem itemToHide = (RuleItem) obj;
                itemToHide.getClass();
                host.hideApp(itemToHide);
                return Unit.INSTANCE;
            case 4:
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) obj;
                holder.getClass();
                ItemTouchHelper itemTouchHelper = host.itemTouchHelper;
                // Dragging needs itemTouchHelper to be assigned; otherwise the lateinit error is
                // thrown.
                if (itemTouchHelper != null) {
                    itemTouchHelper.startDrag(holder);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelper");
                throw null;
            case 5:
                RuleItem tileItem = (RuleItem) obj;
                tileItem.getClass();
                host.onTileToggled(tileItem);
                return Unit.INSTANCE;
            default:
                RuleItem tappedItem = (RuleItem) obj;
                tappedItem.getClass();
                host.onItemClicked(tappedItem);
                return Unit.INSTANCE;
        }
    }
}
