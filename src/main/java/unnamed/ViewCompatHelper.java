package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public abstract class ViewCompatHelper {
  /**
   * Returns null when the view has no root insets, for example when it is not attached. The
   * wrapper is given the root view before it is returned.
   */
  public static WindowInsetsCompat getRootInsets(View view) {
    WindowInsets windowInsets = view.getRootWindowInsets();
    if (windowInsets == null) {
      return null;
    }
    WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view);
    return insets;
  }
  public static void setScrollIndicators(View view, int indicators, int mask) {view.setScrollIndicators(indicators, mask);}
}
