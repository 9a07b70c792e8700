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

/**
 * Runs one list action picked by kind: 0 and 1 enable an item and move it up, 2 moves it below the
 * split, 3 hides it, 4 starts a drag, 5 reports an update, and any other value reports an
 * addition.
 */
public final class ItemActionHandler implements Function1 {
    public final int kind;
    public final RuleListActivity host;

    public ItemActionHandler(RuleListActivity ruleListActivity, int i) {
        this.kind = i;
        this.host = ruleListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String string;
        int i = this.kind;
        int i2 = -1;
        RuleListActivity ruleListActivity = this.host;
        switch (i) {
            case 0:
                TextActionItem textActionItem = (TextActionItem) obj;
                textActionItem.getClass();
                // The snapshot is taken before any list changes so the undo message can restore
                // the earlier state.
                UndoState snapshot = ruleListActivity.takeSnapshot();
                // Removing the item by key from both lists first keeps it from appearing twice
                // after the insert.
                ListFilter.removeMatching(ruleListActivity.hiddenItems, new SameKeyPredicate(textActionItem, 2));
                ArrayList arrayList = ruleListActivity.visibleItems;
                ListFilter.removeMatching(arrayList, new SameKeyPredicate(textActionItem, 3));
                textActionItem.enabled = true;
                if (ruleListActivity.supportsSplit()) {
                    // splitIndex is not advanced here, so the item becomes the first entry after
                    // the split (the last entry when splitIndex is past the list).
                    arrayList.add(Math.min(ruleListActivity.splitIndex, arrayList.size()), textActionItem);
                } else {
                    arrayList.add(0, textActionItem);
                }
                ruleListActivity.saveRules();
                ruleListActivity.refreshList();
                string = ruleListActivity.getString(R.string.undo_shown, textActionItem.label);
                string.getClass();
                ruleListActivity.showUndoBar(string, snapshot);
                return Unit.INSTANCE;
            case 1:
                TextActionItem textActionItem2 = (TextActionItem) obj;
                textActionItem2.getClass();
                ArrayList arrayList2 = ruleListActivity.hiddenItems;
                UndoState snapshot2 = ruleListActivity.takeSnapshot();
                if (ruleListActivity.supportsSplit()) {
                    ArrayList list = ruleListActivity.visibleItems;
                    int i3 = 0;
                    for (Object obj2 : list) {
                        if (((TextActionItem) obj2).componentName.equals(textActionItem2.componentName)) {
                            i2 = i3;
                            break;
                        }
                        i3++;
                    }
                    if (i2 >= 0) {
                        // Only an item at or after the split moves. Example: splitIndex 3, item at
                        // 5: it is removed, reinserted at 3, and splitIndex becomes 4, making it
                        // the last entry above the split. An item already above the split stays
                        // put, but rules are still saved and an undo message shown.
                        if (i2 >= ruleListActivity.splitIndex) {
                            ArrayList arrayList3 = ruleListActivity.visibleItems;
                            Object remove = arrayList3.remove(i2);
                            remove.getClass();
                            TextActionItem textActionItem3 = (TextActionItem) remove;
                            arrayList3.add(ruleListActivity.splitIndex, textActionItem3);
                            ruleListActivity.splitIndex++;
                        }
                    } else {
                        // An item that is not visible yet leaves the hidden list and is enabled
                        // before it joins the upper section.
                        ListFilter.removeMatching(arrayList2, new SameKeyPredicate(textActionItem2, 4));
                        textActionItem2.enabled = true;
                        ruleListActivity.visibleItems.add(Math.min(ruleListActivity.splitIndex, ruleListActivity.visibleItems.size()), textActionItem2);
                        ruleListActivity.splitIndex++;
                    }
                } else {
                    ArrayList arrayList4 = ruleListActivity.visibleItems;
                    ListFilter.removeMatching(arrayList4, new SameKeyPredicate(textActionItem2, 5));
                    ListFilter.removeMatching(arrayList2, new SameKeyPredicate(textActionItem2, 6));
                    textActionItem2.enabled = true;
                    arrayList4.add(0, textActionItem2);
                }
                ruleListActivity.saveRules();
                ruleListActivity.refreshList();
                String string2 = ruleListActivity.getString(R.string.undo_pinned, textActionItem2.label);
                string2.getClass();
                ruleListActivity.showUndoBar(string2, snapshot2);
                // The list jumps to its first position so the changed top section is in view;
                // search results and other tabs keep their scroll.
                if (!ruleListActivity.searchMode && ruleListActivity.tabMode == 0) {
                    RecyclerView recyclerView = ruleListActivity.recyclerView;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    recyclerView.scrollToPosition(0);
                }
                return Unit.INSTANCE;
            case 2:
                TextActionItem textActionItem4 = (TextActionItem) obj;
                textActionItem4.getClass();
                ArrayList list2 = ruleListActivity.visibleItems;
                UndoState snapshot3 = ruleListActivity.takeSnapshot();
                // Without split support this action changes nothing and shows no message.
                if (ruleListActivity.supportsSplit()) {
                    int i5 = 0;
                    for (Object obj3 : list2) {
                        if (((TextActionItem) obj3).componentName.equals(textActionItem4.componentName)) {
                            i2 = i5;
                            break;
                        }
                        i5++;
                    }
                    if (i2 >= 0) {
                        // Only an item above the split moves. Example: splitIndex 3, item at 0:
                        // after removal the list shifts, the item is inserted at 2 and splitIndex
                        // becomes 2, so it is the first entry below the split. Nothing is saved or
                        // announced when the item is missing or already below.
                        if (i2 < ruleListActivity.splitIndex) {
                            Object remove2 = list2.remove(i2);
                            remove2.getClass();
                            TextActionItem textActionItem5 = (TextActionItem) remove2;
                            list2.add(ruleListActivity.splitIndex - 1, textActionItem5);
                            ruleListActivity.splitIndex--;
                            ruleListActivity.saveRules();
                            ruleListActivity.refreshList();
                            string = ruleListActivity.getString(R.string.undo_unpinned, textActionItem4.label);
                            string.getClass();
                            ruleListActivity.showUndoBar(string, snapshot3);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                TextActionItem textActionItem6 = (TextActionItem) obj;
                textActionItem6.getClass();
                ruleListActivity.hideApp(textActionItem6);
                return Unit.INSTANCE;
            case 4:
                RecyclerView.ViewHolder itemViewHolder = (RecyclerView.ViewHolder) obj;
                itemViewHolder.getClass();
                ItemTouchHelper itemTouchHelper = ruleListActivity.itemTouchHelper;
                if (itemTouchHelper != null) {
                    itemTouchHelper.startDrag(itemViewHolder);
                    return Unit.INSTANCE;
                }
                // Reached only when itemTouchHelper was never set; this call throws.
                Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelper");
                throw null;
            case 5:
                TextActionItem textActionItem7 = (TextActionItem) obj;
                textActionItem7.getClass();
                ruleListActivity.onItemUpdated(textActionItem7);
                return Unit.INSTANCE;
            default:
                TextActionItem textActionItem8 = (TextActionItem) obj;
                textActionItem8.getClass();
                ruleListActivity.onItemAdded(textActionItem8);
                return Unit.INSTANCE;
        }
    }
}
