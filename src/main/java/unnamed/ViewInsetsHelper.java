/*
 * Lets a view split a rectangle of system window insets. The rect goes in as insets, and
 * outLocalInsets receives the part the view keeps.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsetsHelper {
  public static void computeSystemInsets(View view, Rect insetsRect, Rect outLocalInsets) {
    WindowInsets windowInsets = view.computeSystemWindowInsets((new WindowInsets.Builder()).setSystemWindowInsets(Insets.of(insetsRect)).build(), outLocalInsets);
    Insets insets = windowInsets.getSystemWindowInsets();
    // The rect is overwritten in place with the insets left to propagate.
    insetsRect.set(insets.left, insets.top, insets.right, insets.bottom);
  }
  
}
