/*
 * Models accessibility actions as wrappers that pair an action id with a platform
 * AccessibilityNodeInfo.AccessibilityAction, an optional command handler and an optional argument
 * class. A static initializer builds one wrapper per standard action, and four of them (scroll
 * forward, backward, up and down) are kept in static fields. Actions added in later API levels are
 * looked up only when the running SDK has them; otherwise the constructor builds a plain action
 * from the id. Equality and hashing depend only on the platform action. toString borrows the
 * androidx library's symbolic names.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Instances are immutable; all four fields are final and set once by the constructor.
 */
public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat scrollForward;
    public static final AccessibilityActionCompat scrollBackward;
    public static final AccessibilityActionCompat scrollUp;
    public static final AccessibilityActionCompat scrollDown;
    /**
     * Plain ids come from the compat class constants for the older actions and from android.R.id
     * for the newer ones.
     */
    public final int actionId;
    public final AccessibilityViewCommand actionHandler;
    public final Class handlerClass;
    /**
     * Typed as Object. The constructor never leaves it null: a null argument is replaced with an
     * action built from actionId.
     */
    public final Object platformAction;

    static {
        // Passing a null platform action makes the constructor create one from the compat id with
        // no label.
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_FOCUS, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_CLEAR_FOCUS, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_SELECT, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_CLEAR_SELECTION, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_CLICK, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_LONG_CLICK, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null, null);
        // Actions that take arguments record the matching argument class. Those that take none
        // pass null.
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_NEXT_AT_MOVEMENT_GRANULARITY, null, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY, null, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_NEXT_HTML_ELEMENT, null, AccessibilityViewCommand.MoveHtmlArguments.class);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_PREVIOUS_HTML_ELEMENT, null, AccessibilityViewCommand.MoveHtmlArguments.class);
        scrollForward = new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD, null, null);
        scrollBackward = new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_COPY, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_PASTE, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_CUT, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_SET_SELECTION, null, AccessibilityViewCommand.SetSelectionArguments.class);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_EXPAND, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_COLLAPSE, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_DISMISS, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfoCompat.ACTION_SET_TEXT, null, AccessibilityViewCommand.SetTextArguments.class);
        // From here on, the platform's own action constants are passed in, paired with their
        // android.R.id ids.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, AccessibilityViewCommand.ScrollToPositionArguments.class);
        scrollUp = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null);
        scrollDown = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP, android.R.id.accessibilityActionPageUp, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN, android.R.id.accessibilityActionPageDown, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT, android.R.id.accessibilityActionPageLeft, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT, android.R.id.accessibilityActionPageRight, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, AccessibilityViewCommand.SetProgressArguments.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW, android.R.id.accessibilityActionMoveWindow, null, AccessibilityViewCommand.MoveWindowArguments.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP, android.R.id.accessibilityActionShowTooltip, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP, android.R.id.accessibilityActionHideTooltip, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD, android.R.id.accessibilityActionPressAndHold, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER, android.R.id.accessibilityActionImeEnter, null, null);
        // The SDK level is read once and reused by each version check below.
        final int sdkInt = Build.VERSION.SDK_INT;
        AccessibilityNodeInfo.AccessibilityAction dragStartAction;
        // ACTION_DRAG_START is referenced only on S_V2 or newer. Older systems pass null, so the
        // constructor builds an unlabeled action from the id.
        if (sdkInt >= Build.VERSION_CODES.S_V2) {
            dragStartAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START;
        }
        else {
            dragStartAction = null;
        }
        new AccessibilityActionCompat(dragStartAction, android.R.id.accessibilityActionDragStart, null, null);
        AccessibilityNodeInfo.AccessibilityAction dragDropAction;
        if (sdkInt >= Build.VERSION_CODES.S_V2) {
            dragDropAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP;
        }
        else {
            dragDropAction = null;
        }
        new AccessibilityActionCompat(dragDropAction, android.R.id.accessibilityActionDragDrop, null, null);
        AccessibilityNodeInfo.AccessibilityAction dragCancelAction;
        if (sdkInt >= Build.VERSION_CODES.S_V2) {
            dragCancelAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL;
        }
        else {
            dragCancelAction = null;
        }
        new AccessibilityActionCompat(dragCancelAction, android.R.id.accessibilityActionDragCancel, null, null);
        AccessibilityNodeInfo.AccessibilityAction textSuggestionsAction;
        // ACTION_SHOW_TEXT_SUGGESTIONS is used only from TIRAMISU on, and the same null fallback
        // applies below it.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            textSuggestionsAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
        }
        else {
            textSuggestionsAction = null;
        }
        new AccessibilityActionCompat(textSuggestionsAction, android.R.id.accessibilityActionShowTextSuggestions, null, null);
        AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction;
        // The API 34 action is used only at that level or higher.
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            scrollInDirectionAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
        }
        else {
            scrollInDirectionAction = null;
        }
        new AccessibilityActionCompat(scrollInDirectionAction, android.R.id.accessibilityActionScrollInDirection, null, null);
    }

    /**
     * When platformAction is null, the wrapper builds a new action with the id and no label.
     * Otherwise it keeps the given object as is.
     */
    public AccessibilityActionCompat(final Object platformAction, final int actionId, final AccessibilityViewCommand actionHandler, final Class handlerClass) {
        this.actionId = actionId;
        this.actionHandler = actionHandler;
        if (platformAction == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, null);
        }
        else {
            this.platformAction = platformAction;
        }
        this.handlerClass = handlerClass;
    }

    /**
     * Only the platform actions are compared. Two wrappers with equal platform actions are equal
     * even if their ids, handlers or argument classes differ.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof AccessibilityActionCompat)) {
            return false;
        }
        final Object otherAction = ((AccessibilityActionCompat)o).platformAction;
        final Object ownAction = this.platformAction;
        // This handles a null action on both sides. The constructor never produces one, so the
        // path is not reached by instances built here.
        if (ownAction == null) {
            if (otherAction != null) {
                return false;
            }
        }
        else if (!ownAction.equals(otherAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final Object platformAction = this.platformAction;
        int hashCode;
        if (platformAction != null) {
            hashCode = platformAction.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        // The prefix length, 27 characters, later serves as the cut point for the library's
        // string.
        final StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        // The library's symbolic name for the id, as its public action class prints it after this prefix.
        final String actionName = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(this.actionId, null).toString().substring(sb.length());
        String label;
        // For an id the library doesn't know, the platform action's own label is used if it has
        // one. The cast holds for every instance built with a null platform action or with one of
        // the constants above.
        if ((label = actionName).equals("ACTION_UNKNOWN")) {
            label = actionName;
            // When the library only reports ACTION_UNKNOWN and the platform action has no label,
            // "ACTION_UNKNOWN" is printed as is.
            if (((AccessibilityNodeInfo.AccessibilityAction)this.platformAction).getLabel() != null) {
                label = ((AccessibilityNodeInfo.AccessibilityAction)this.platformAction).getLabel().toString();
            }
        }
        // The result is the prefix followed by either a symbolic name or a label. For example, a
        // scroll-forward wrapper prints its prefix plus ACTION_SCROLL_FORWARD.
        return sb.append(label).toString();
    }
}
