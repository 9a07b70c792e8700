package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Forwards each platform accessibility callback to the delegate, wrapping node info on the way in
 * and unwrapping the provider on the way out.
 */
public final class AccessibilityDelegateAdapter
    extends View.AccessibilityDelegate {
  public final x delegate;

  public AccessibilityDelegateAdapter(
      x delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean dispatchPopulateAccessibilityEvent(
      View view, AccessibilityEvent event) {
    return this.delegate.a(
        view, event);
  }

  @Override
  public final AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
    ProviderCompat providerCompat =
        this.delegate.b(view);
    // A null provider leaves the view on the platform's default provider.
    return (providerCompat != null) ? (AccessibilityNodeProvider)providerCompat.platformProvider : null;
  }

  @Override
  public final void onInitializeAccessibilityEvent(View view,
                                             AccessibilityEvent event) {
    this.delegate.c(view,
                                                 event);
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(
      View view, AccessibilityNodeInfo info) {
    d0 nodeInfo = new d0(info);
    WeakHashMap weakHashMap = aq.a;
    // Properties stored on the view are copied to the node before the delegate runs, so the
    // delegate's changes win.
    info.setScreenReaderFocusable(ViewTextHelper.isScreenReaderFocusable(view));
    info.setHeading(ViewTextHelper.isHeading(view));
    info.setPaneTitle(ViewTextHelper.getPaneTitle(view));
    info.setStateDescription(ViewStateHelper.getStateDescription(view));
    this.delegate.d(view,
                                                    nodeInfo);
    info.getText();
    int i = 2131230925;
    // Actions kept in a view tag are added after the delegate has run. A missing tag adds none.
    List list = (List)view.getTag(i);
    if (list == null)
      list = Collections.EMPTY_LIST;
    int j = 0;

    while (j < list.size()) {
        a0 actionCompat = (a0)list.get(j);
        // Each entry wraps a platform action object, which is added to the wrapped node info.
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction = (AccessibilityNodeInfo.AccessibilityAction)actionCompat.a;
        nodeInfo.a.addAction(accessibilityAction);
        j++;
    }
  }

  @Override
  public final void onPopulateAccessibilityEvent(View view,
                                           AccessibilityEvent event) {
    this.delegate.e(view, event);
  }

  @Override
  public final boolean onRequestSendAccessibilityEvent(ViewGroup group, View view,
                                                 AccessibilityEvent event) {
    return this.delegate.f(
        group, view, event);
  }

  @Override
  public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
    return this.delegate.g(view, action, arguments);
  }

  @Override
  public final void sendAccessibilityEvent(View view, int eventType) {
    this.delegate.h(view, eventType);
  }

  @Override
  public final void sendAccessibilityEventUnchecked(View view,
                                              AccessibilityEvent event) {
    this.delegate.i(view, event);
  }
}
