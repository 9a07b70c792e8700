/*
 * Bridges the platform View.AccessibilityDelegate to an AccessibilityDelegateCompat by forwarding
 * each platform callback to the held compat delegate and converting types where needed. Node
 * providers are unwrapped from their compat wrapper. Node info is wrapped, pre-filled from the
 * view's ViewCompat accessibility properties and handed to the delegate. After that it gets the
 * custom actions stored on the view under R.id.tag_accessibility_actions.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.R;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public final class AccessibilityDelegateAdapter
    extends View.AccessibilityDelegate {
  /**
   * Receives every callback this adapter overrides; most overrides pass their arguments through
   * unchanged and return its result.
   */
  public final AccessibilityDelegateCompat delegate;

  public AccessibilityDelegateAdapter(
      AccessibilityDelegateCompat delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean dispatchPopulateAccessibilityEvent(
      View view, AccessibilityEvent event) {
    return this.delegate.dispatchPopulateAccessibilityEvent(
        view, event);
  }

  @Override
  public final AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
    AccessibilityNodeProviderCompat providerCompat =
        this.delegate.getAccessibilityNodeProvider(view);
    // A null compat provider maps to null; otherwise the platform provider held inside the compat
    // wrapper is returned.
    return (providerCompat != null) ? (AccessibilityNodeProvider)providerCompat.getProvider() : null;
  }

  @Override
  public final void onInitializeAccessibilityEvent(View view,
                                             AccessibilityEvent event) {
    this.delegate.onInitializeAccessibilityEvent(view,
                                                 event);
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(
      View view, AccessibilityNodeInfo info) {
    // The compat object wraps this same info instance, so writes through either nodeInfo or info
    // land on one node.
    AccessibilityNodeInfoCompat nodeInfo = AccessibilityNodeInfoCompat.wrap(info);
    // These four ViewCompat properties are set before the delegate runs, so the delegate sees them
    // and may overwrite them.
    info.setScreenReaderFocusable(ViewCompat.isScreenReaderFocusable(view));
    info.setHeading(ViewCompat.isAccessibilityHeading(view));
    info.setPaneTitle(ViewCompat.getAccessibilityPaneTitle(view));
    info.setStateDescription(ViewCompat.getStateDescription(view));
    this.delegate.onInitializeAccessibilityNodeInfo(view,
                                                    nodeInfo);
    info.getText();
    // The tag holds the view's custom actions; with no tag the empty list is used and no actions
    // are added.
    List actions = (List)view.getTag(R.id.tag_accessibility_actions);
    if (actions == null)
      actions = Collections.EMPTY_LIST;
    int index = 0;

    while (index < actions.size()) {
        // Each element is cast to AccessibilityActionCompat and its platformAction to the platform
        // action type; an element of another type throws ClassCastException.
        AccessibilityActionCompat actionCompat = (AccessibilityActionCompat)actions.get(index);
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction = (AccessibilityNodeInfo.AccessibilityAction)actionCompat.platformAction;
        // Actions are added after the delegate has run, so they come on top of whatever the
        // delegate put on the node.
        nodeInfo.unwrap().addAction(accessibilityAction);
        index++;
    }
  }

  @Override
  public final void onPopulateAccessibilityEvent(View view,
                                           AccessibilityEvent event) {
    this.delegate.onPopulateAccessibilityEvent(view, event);
  }

  @Override
  public final boolean onRequestSendAccessibilityEvent(ViewGroup group, View view,
                                                 AccessibilityEvent event) {
    return this.delegate.onRequestSendAccessibilityEvent(
        group, view, event);
  }

  @Override
  public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
    return this.delegate.performAccessibilityAction(view, action, arguments);
  }

  @Override
  public final void sendAccessibilityEvent(View view, int eventType) {
    this.delegate.sendAccessibilityEvent(view, eventType);
  }

  @Override
  public final void sendAccessibilityEventUnchecked(View view,
                                              AccessibilityEvent event) {
    this.delegate.sendAccessibilityEventUnchecked(view, event);
  }
}
