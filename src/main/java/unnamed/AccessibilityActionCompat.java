package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Wraps a platform AccessibilityAction with its numeric id, an optional handler and an optional
 * handler class. Equality and hashing go by the platform action alone.
 */
public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat scrollForward;
    public static final AccessibilityActionCompat scrollBackward;
    public static final AccessibilityActionCompat scrollUp;
    public static final AccessibilityActionCompat scrollDown;
    public final int actionId;
    public final AccessibilityViewCommand actionHandler;
    public final Class handlerClass;
    public final Object platformAction;

    static {
        // The first 22 entries use ids 1 through 2097152 (2^0 to 2^21) and no platform action, so
        // the constructor builds each one from its id.
        new AccessibilityActionCompat(null, 1, null, null);
        new AccessibilityActionCompat(null, 2, null, null);
        new AccessibilityActionCompat(null, 4, null, null);
        new AccessibilityActionCompat(null, 8, null, null);
        new AccessibilityActionCompat(null, 16, null, null);
        new AccessibilityActionCompat(null, 32, null, null);
        new AccessibilityActionCompat(null, 64, null, null);
        new AccessibilityActionCompat(null, 128, null, null);
        new AccessibilityActionCompat(null, 256, null, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(null, 512, null, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(null, 1024, null, AccessibilityViewCommand.MoveHtmlArguments.class);
        new AccessibilityActionCompat(null, 2048, null, AccessibilityViewCommand.MoveHtmlArguments.class);
        scrollForward = new AccessibilityActionCompat(null, 4096, null, null);
        scrollBackward = new AccessibilityActionCompat(null, 8192, null, null);
        new AccessibilityActionCompat(null, 16384, null, null);
        new AccessibilityActionCompat(null, 32768, null, null);
        new AccessibilityActionCompat(null, 65536, null, null);
        new AccessibilityActionCompat(null, 131072, null, AccessibilityViewCommand.SetSelectionArguments.class);
        new AccessibilityActionCompat(null, 262144, null, null);
        new AccessibilityActionCompat(null, 524288, null, null);
        new AccessibilityActionCompat(null, 1048576, null, null);
        new AccessibilityActionCompat(null, 2097152, null, AccessibilityViewCommand.SetTextArguments.class);
        // From here on the platform constant is passed in directly, paired with its android.R.id
        // id.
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
        // The drag actions need API 32 and text suggestions API 33; on older levels null is passed
        // and the constructor builds an action from the id.
        final int sdkInt = Build.VERSION.SDK_INT;
        AccessibilityNodeInfo.AccessibilityAction dragStartAction;
        if (sdkInt >= 32) {
            dragStartAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START;
        }
        else {
            dragStartAction = null;
        }
        new AccessibilityActionCompat(dragStartAction, android.R.id.accessibilityActionDragStart, null, null);
        AccessibilityNodeInfo.AccessibilityAction dragDropAction;
        if (sdkInt >= 32) {
            dragDropAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP;
        }
        else {
            dragDropAction = null;
        }
        new AccessibilityActionCompat(dragDropAction, android.R.id.accessibilityActionDragDrop, null, null);
        AccessibilityNodeInfo.AccessibilityAction dragCancelAction;
        if (sdkInt >= 32) {
            dragCancelAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL;
        }
        else {
            dragCancelAction = null;
        }
        new AccessibilityActionCompat(dragCancelAction, android.R.id.accessibilityActionDragCancel, null, null);
        AccessibilityNodeInfo.AccessibilityAction textSuggestionsAction;
        if (sdkInt >= 33) {
            textSuggestionsAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
        }
        else {
            textSuggestionsAction = null;
        }
        new AccessibilityActionCompat(textSuggestionsAction, android.R.id.accessibilityActionShowTextSuggestions, null, null);
        AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction;
        // The API 34 action is used only at that level or higher.
        if (sdkInt >= 34) {
            scrollInDirectionAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
        }
        else {
            scrollInDirectionAction = null;
        }
        new AccessibilityActionCompat(scrollInDirectionAction, android.R.id.accessibilityActionScrollInDirection, null, null);
    }

    /**
     * After construction platformAction is never null: a null argument is replaced by an action
     * built from actionId with no label.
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

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof AccessibilityActionCompat)) {
            return false;
        }
        final Object platformAction = ((AccessibilityActionCompat)o).platformAction;
        final Object platformAction2 = this.platformAction;
        // actionId, handler and handler class take no part in equality: two wrappers with equal
        // platform actions are equal.
        if (platformAction2 == null) {
            if (platformAction != null) {
                return false;
            }
        }
        else if (!platformAction2.equals(platformAction)) {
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
        final StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        // The library's symbolic name for the id, as its public action class prints it after this prefix.
        final String b = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(this.actionId, null).toString().substring(sb.length());
        String label;
        // For an id the library doesn't know, the platform action's own label is used if it has
        // one. The cast holds for every instance built with a null platform action or with one of
        // the constants above.
        if ((label = b).equals("ACTION_UNKNOWN")) {
            label = b;
            if (((AccessibilityNodeInfo.AccessibilityAction)this.platformAction).getLabel() != null) {
                label = ((AccessibilityNodeInfo.AccessibilityAction)this.platformAction).getLabel().toString();
            }
        }
        return sb.append(label).toString();
    }
}
