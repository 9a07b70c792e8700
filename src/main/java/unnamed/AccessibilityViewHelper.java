/*
 * Static accessibility helpers for Android views: a per-view animator cache, event dispatch for
 * content and pane changes, a custom action list per view, pane titles and delegate installation.
 * Custom actions are kept in a list stored as the view tag R.id.tag_accessibility_actions.
 * addAccessibilityAction installs a delegate, replaces any action with the same id in that list,
 * then calls sendAccessibilityChange. setPaneTitle registers the shared paneVisibilityTracker as a
 * listener on the view and records the view's current visibility in the tracker's visibilityByView
 * map.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.R;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class AccessibilityViewHelper {
    /**
     * A single listener instance shared by every view given a pane title; its visibilityByView map
     * is keyed by view.
     */
    public static final PaneVisibilityTracker paneVisibilityTracker = new PaneVisibilityTracker();

    /**
     * Created lazily by getAnimator. Weak keys let views be garbage collected.
     */
    public static WeakHashMap animatorByView;

    public static ViewPropertyAnimatorCompat getAnimator(View view) {
        WeakHashMap animators = animatorByView;
        if (animators == null) {
            animators = new WeakHashMap();
            animatorByView = animators;
        }

        // Each view gets one ViewPropertyAnimatorCompat, created on first request and reused.
        ViewPropertyAnimatorCompat animator = (ViewPropertyAnimatorCompat) animators.get(view);
        if (animator == null) {
            animator = ViewCompat.animate(view);
            animatorByView.put(view, animator);
        }
        return animator;
    }

    /**
     * Does nothing while accessibility is disabled. Otherwise it takes one of three paths. A live
     * region or visible pane sends an event from the view itself. A pane disappearing on a view
     * with neither goes through the manager. Any other change is reported to the parent. Example:
     * a view with live region none, no pane title and changeType CONTENT_CHANGE_TYPE_SUBTREE
     * reaches the parent branch.
     */
    public static void sendAccessibilityChange(View view, int changeType) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) view.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            // True when the view has a pane title and is shown in a visible window.
            boolean paneVisible = ViewCompat.getAccessibilityPaneTitle(view) != null && view.isShown() && view.getWindowVisibility() == View.VISIBLE;
            if (view.getAccessibilityLiveRegion() != View.ACCESSIBILITY_LIVE_REGION_NONE || paneVisible) {
                AccessibilityEvent event = AccessibilityEvent.obtain();
                // A window state change for a visible pane, a window content change for a live
                // region.
                int eventType = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
                // Example: a polite live region with no pane title sends
                // TYPE_WINDOW_CONTENT_CHANGED.
                if (!paneVisible) {
                    eventType = AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;
                }
                event.setEventType(eventType);
                event.setContentChangeTypes(changeType);
                if (paneVisible) {
                    event.getText().add(ViewCompat.getAccessibilityPaneTitle(view));
                    // A visible pane must be important for accessibility. Only the auto value is
                    // raised to yes.
                    if (view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
                        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    }
                }
                // The unchecked send skips the enabled check, which was already made above.
                view.sendAccessibilityEventUnchecked(event);
                return;
            }
            // With no live region or visible pane, a pane disappearing goes straight
            // to the manager with the title attached.
            if (changeType == AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED) {
                AccessibilityEvent event = AccessibilityEvent.obtain();
                // The view's own init and populate hooks fill the event before the title is
                // appended, so the title follows any text the view adds.
                view.onInitializeAccessibilityEvent(event);
                event.setEventType(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                event.setContentChangeTypes(changeType);
                event.setSource(view);
                view.onPopulateAccessibilityEvent(event);
                event.getText().add(ViewCompat.getAccessibilityPaneTitle(view));
                // Sent directly through the manager rather than up the view hierarchy.
                accessibilityManager.sendAccessibilityEvent(event);
                return;
            }
            if (view.getParent() != null) {
                ViewParent parent = view.getParent();
                try {
                    // A ViewParent class that lacks this method throws AbstractMethodError at call
                    // time; the error is logged and the change is dropped instead of crashing.
                    parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
                } catch (AbstractMethodError e) {
                    Log.e("ViewCompat",
                            view.getParent().getClass().getSimpleName().concat(" does not fully implement ViewParent"), e);
                }
            }
        }
    }

    /**
     * Removes only the first action whose platform id equals actionId and then returns, so any
     * later duplicates stay in the list. When no tag list exists yet, an empty one is created and
     * stored first.
     */
    public static void removeAccessibilityAction(View view, int actionId) {
        List actions;
        actions = (ArrayList) view.getTag(R.id.tag_accessibility_actions);
        if (actions == null) {
            actions = new ArrayList();
            view.setTag(R.id.tag_accessibility_actions, actions);
        }
        for (int index = 0; index < actions.size(); index++) {
            // Assumes every element is an AccessibilityActionCompat whose platformAction is an
            // AccessibilityNodeInfo.AccessibilityAction; anything else throws ClassCastException.
            if (((AccessibilityNodeInfo.AccessibilityAction) ((AccessibilityActionCompat) actions.get(index)).platformAction)
                    .getId() == actionId) {
                actions.remove(index);
                return;
            }
        }
    }

    public static void addAccessibilityAction(View view, AccessibilityActionCompat accessibilityActionCompat,
                                              AccessibilityViewCommand actionHandler) {
        AccessibilityDelegateCompat delegateCompat = null;
        // The list stores this copy, which carries actionHandler, not the passed-in action object.
        AccessibilityActionCompat replacementAction = new AccessibilityActionCompat(null, accessibilityActionCompat.actionId,
                actionHandler, accessibilityActionCompat.handlerClass);

        View.AccessibilityDelegate delegate = view.getAccessibilityDelegate();

        if (delegate != null) {
            // An existing adapter is unwrapped to its compat delegate so that the new adapter
            // wraps the same compat and adapters do not nest. A plain platform delegate is wrapped
            // in a new compat.
            if (delegate instanceof AccessibilityDelegateAdapter) {
                delegateCompat = ((AccessibilityDelegateAdapter) delegate).delegate;
            } else {
                delegateCompat = new AccessibilityDelegateCompat(delegate);
            }
        }

        // Reinstalling also raises importance from auto to yes, inside
        // setAccessibilityDelegateCompat.
        setAccessibilityDelegateCompat(view,
                delegateCompat == null ? new AccessibilityDelegateCompat() : delegateCompat);
        // Removing any entry with the same id first means a second add for one id replaces the
        // handler instead of listing the action twice.
        removeAccessibilityAction(view,
                ((AccessibilityNodeInfo.AccessibilityAction) replacementAction.platformAction).getId());
        List actions = (ArrayList) view.getTag(R.id.tag_accessibility_actions);

        if (actions == null) {
            actions = new ArrayList();
            view.setTag(R.id.tag_accessibility_actions, actions);
        }

        actions.add(replacementAction);
        // Announces the change with content change type undefined.
        sendAccessibilityChange(view, AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED);
    }

    /**
     * A non-null title starts tracking the view, and a null title stops it and removes both
     * listeners. The global layout listener is added here only when the view is already attached;
     * a detached view gets only the attach listener here.
     */
    public static void setPaneTitle(View view, CharSequence paneTitle) {
        view.setAccessibilityPaneTitle(paneTitle);
        PaneVisibilityTracker tracker = paneVisibilityTracker;
        if (paneTitle != null) {
            // Stores the starting visibility, using the same shown-and-window-visible test as
            // paneVisible in sendAccessibilityChange.
            tracker.visibilityByView.put(view, view.isShown() && view.getWindowVisibility() == View.VISIBLE);
            view.addOnAttachStateChangeListener(tracker);
            if (view.isAttachedToWindow()) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(tracker);
                return;
            }
            return;
        }
        tracker.visibilityByView.remove(view);
        view.removeOnAttachStateChangeListener(tracker);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(tracker);
    }

    /**
     * Wraps the compat delegate in an AccessibilityDelegateAdapter and installs it. A null
     * argument clears the platform delegate, except when an adapter is already installed: then a
     * fresh AccessibilityDelegateCompat takes its place, so the view keeps an adapter.
     */
    public static void setAccessibilityDelegateCompat(View view, AccessibilityDelegateCompat accessibilityDelegateCompat) {
        AccessibilityDelegateAdapter accessibilityDelegateAdapter = null;
        if (accessibilityDelegateCompat == null && (view.getAccessibilityDelegate() instanceof AccessibilityDelegateAdapter)) {
            accessibilityDelegateCompat = new AccessibilityDelegateCompat();
        }

        // Installing any delegate also raises importance from auto to yes.
        if (view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        // Null reaches this point only when no adapter was installed.
        // setAccessibilityDelegate(null) below then clears the delegate, after importance has
        // already been raised.
        if (accessibilityDelegateCompat != null) {
            accessibilityDelegateAdapter = new AccessibilityDelegateAdapter(accessibilityDelegateCompat);
        }

        view.setAccessibilityDelegate(accessibilityDelegateAdapter);
    }
}
