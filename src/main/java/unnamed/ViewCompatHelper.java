/*
 * Thin wrappers over View APIs: one turns the view's root window insets into an InsetsWrapper, the
 * other sets scroll indicators.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewCompatHelper {
  public static InsetsWrapper getRootInsets(View view) {
    // Null while the view is not attached to a window.
    WindowInsets windowInsets = view.getRootWindowInsets();
    if (windowInsets == null) {
      return null;
    }
    InsetsWrapper insets = InsetsWrapper.toInsetsWrapper(null, windowInsets);
    // The wrapper keeps itself as its root insets and copies the root view's bounds.
    insets.impl.setRootWindowInsets(insets);
    insets.impl.copyRootViewBounds(view.getRootView());
    return insets;
  }
  public static void setScrollIndicators(View view, int indicators, int mask) {view.setScrollIndicators(indicators, mask);}
}
