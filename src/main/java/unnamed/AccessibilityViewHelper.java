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
    public static final AttachStateListener attachListener = new AttachStateListener();

    /**
     * Created lazily by getViewInfo. Weak keys let views be garbage collected.
     */
    public static WeakHashMap viewInfoMap;

    public static ViewPropertyAnimatorCompat getViewInfo(View view) {
        WeakHashMap weakHashMap = viewInfoMap;
        if (weakHashMap == null) {
            weakHashMap = new WeakHashMap();
            viewInfoMap = weakHashMap;
        }

        // Each view gets one ViewPropertyAnimatorCompat, created on first request and reused.
        ViewPropertyAnimatorCompat info = (ViewPropertyAnimatorCompat) weakHashMap.get(view);
        if (info == null) {
            info = ViewCompat.animate(view);
            viewInfoMap.put(view, info);
        }
        return info;
    }

    public static void sendAccessibilityChange(View view, int i) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) view.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            // True when the view has a pane title and is shown in a window whose visibility is 0,
            // View.VISIBLE.
            boolean z = ViewCompat.getAccessibilityPaneTitle(view) != null && view.isShown() && view.getWindowVisibility() == 0;
            if (view.getAccessibilityLiveRegion() != 0 || z) {
                AccessibilityEvent obtain = AccessibilityEvent.obtain();
                // 32 is TYPE_WINDOW_STATE_CHANGED, for a visible pane. 2048 is
                // TYPE_WINDOW_CONTENT_CHANGED, for a live region.
                int i2 = 32;
                if (!z) {
                    i2 = 2048;
                }
                obtain.setEventType(i2);
                obtain.setContentChangeTypes(i);
                if (z) {
                    obtain.getText().add(ViewCompat.getAccessibilityPaneTitle(view));
                    // A visible pane must be important for accessibility. Only the auto value 0 is
                    // raised to yes.
                    if (view.getImportantForAccessibility() == 0) {
                        view.setImportantForAccessibility(1);
                    }
                }
                view.sendAccessibilityEventUnchecked(obtain);
                return;
            }
            // With no live region or visible pane, change type 32, pane disappeared, goes straight
            // to the manager with the title attached.
            if (i == 32) {
                AccessibilityEvent obtain2 = AccessibilityEvent.obtain();
                view.onInitializeAccessibilityEvent(obtain2);
                obtain2.setEventType(32);
                obtain2.setContentChangeTypes(i);
                obtain2.setSource(view);
                view.onPopulateAccessibilityEvent(obtain2);
                obtain2.getText().add(ViewCompat.getAccessibilityPaneTitle(view));
                accessibilityManager.sendAccessibilityEvent(obtain2);
                return;
            }
            // Otherwise the parent is notified. A parent without that method is logged instead of
            // crashing.
            if (view.getParent() != null) {
                ViewParent parent = view.getParent();
                try {
                    parent.notifySubtreeAccessibilityStateChanged(view, view, i);
                } catch (AbstractMethodError e) {
                    Log.e("ViewCompat",
                            view.getParent().getClass().getSimpleName().concat(" does not fully implement ViewParent"), e);
                }
            }
        }
    }

    public static void removeAccessibilityAction(View view, int i) {
        List arrayList;
        arrayList = (ArrayList) view.getTag(R.id.tag_accessibility_actions);
        if (arrayList == null) {
            arrayList = new ArrayList();
            view.setTag(R.id.tag_accessibility_actions, arrayList);
        }
        // Removes only the first action with the matching id.
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            if (((AccessibilityNodeInfo.AccessibilityAction) ((AccessibilityActionCompat) arrayList.get(i2)).platformAction)
                    .getId() == i) {
                arrayList.remove(i2);
                return;
            }
        }
    }

    public static void addAccessibilityAction(View view, AccessibilityActionCompat accessibilityActionCompat,
                                              AccessibilityViewCommand actionHandler) {
        AccessibilityDelegateCompat delegateCompat = null;
        AccessibilityActionCompat replacementAction = new AccessibilityActionCompat(null, accessibilityActionCompat.actionId,
                actionHandler, accessibilityActionCompat.handlerClass);

        View.AccessibilityDelegate delegate = view.getAccessibilityDelegate();

        if (delegate != null) {
            if (delegate instanceof AccessibilityDelegateAdapter) {
                delegateCompat = ((AccessibilityDelegateAdapter) delegate).delegate;
            } else {
                delegateCompat = new AccessibilityDelegateCompat(delegate);
            }
        }

        // Ensures a delegate is installed, reusing a compat one already present, so the tagged
        // actions are exposed.
        setAccessibilityDelegateCompat(view,
                delegateCompat == null ? new AccessibilityDelegateCompat() : delegateCompat);
        // Drops any action with the same id first, so each id appears at most once.
        removeAccessibilityAction(view,
                ((AccessibilityNodeInfo.AccessibilityAction) replacementAction.platformAction).getId());
        List arrayList = (ArrayList) view.getTag(R.id.tag_accessibility_actions);

        if (arrayList == null) {
            arrayList = new ArrayList();
            view.setTag(R.id.tag_accessibility_actions, arrayList);
        }

        arrayList.add(replacementAction);
        // Announces the change with content change type 0, undefined.
        sendAccessibilityChange(view, 0);
    }

    public static void setPaneTitle(View view, CharSequence paneTitle) {
        view.setAccessibilityPaneTitle(paneTitle);
        AttachStateListener attachStateListener = attachListener;
        // A non-null title starts visibility tracking. The global layout listener is registered
        // here only when the view is already attached.
        if (paneTitle != null) {
            attachStateListener.visibilityByView.put(view, view.isShown() && view.getWindowVisibility() == View.VISIBLE);
            view.addOnAttachStateChangeListener(attachStateListener);
            if (view.isAttachedToWindow()) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(attachStateListener);
                return;
            }
            return;
        }
        // A null title stops tracking and removes both listeners.
        attachStateListener.visibilityByView.remove(view);
        view.removeOnAttachStateChangeListener(attachStateListener);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(attachStateListener);
    }

    public static void setAccessibilityDelegateCompat(View view, AccessibilityDelegateCompat accessibilityDelegateCompat) {
        AccessibilityDelegateAdapter accessibilityDelegateAdapter = null;
        // When an adapter-installed delegate is being cleared, a fresh empty compat delegate is
        // installed instead of null.
        if (accessibilityDelegateCompat == null && (view.getAccessibilityDelegate() instanceof AccessibilityDelegateAdapter)) {
            accessibilityDelegateCompat = new AccessibilityDelegateCompat();
        }

        // Installing any delegate also raises importance from auto (0) to yes (1).
        if (view.getImportantForAccessibility() == 0) {
            view.setImportantForAccessibility(1);
        }

        if (accessibilityDelegateCompat != null) {
            accessibilityDelegateAdapter = new AccessibilityDelegateAdapter(accessibilityDelegateCompat);
        }

        view.setAccessibilityDelegate(accessibilityDelegateAdapter);
    }
}
