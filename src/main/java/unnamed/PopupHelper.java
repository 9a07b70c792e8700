package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The popup is built lazily on the first show and kept until onDismiss() drops it. Settings are
 * copied into it only when it is built.
 */
public class PopupHelper {
  public final boolean overflowOnly;
  public final int popupStyle;

  public final MenuBuilder menu;
  public View anchor;
  public MenuPresenterCallback presenterCallback;
  public PopupWindow.OnDismissListener dismissListener;
  public MenuPopup popup;
  public boolean forceShowIcon;
  public final Context context;
  public int gravity = Gravity.START;
  public final PopupWindow.OnDismissListener internalDismissListener = this::onDismiss;

  public final MenuPopup createPopup() {
    MenuPopup popup = this.popup;
    if (popup == null) {
      Display display = ((WindowManager)this.context
                              .getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay();
      Point point = new Point();
      display.getRealSize(point);
      // The shorter side of the real display size is used, so rotating the screen does not change
      // which popup kind is picked.
      int minSide = Math.min(point.x, point.y);
      // Wide screens get the cascading popup, narrow ones the standard popup
      if (minSide >= this.context.getResources().getDimensionPixelSize(
                   R.dimen.abc_cascading_menus_min_smallest_width)) {
        popup = new CascadingMenuPopup(
            this.context, this.anchor, this.popupStyle, this.overflowOnly);
      } else {
        popup =
            new StandardMenuPopup(this.context, this.menu, this.anchor,
                                     this.popupStyle, this.overflowOnly);
      }
      // Copies the helper's current settings into the new popup. Field changes made after this are
      // not pushed by this method.
      popup.addMenu(this.menu);
      popup.setOnDismissListener(this.internalDismissListener);
      popup.setAnchorView(this.anchor);
      popup.setCallback(this.presenterCallback);
      popup.setForceShowIcon(this.forceShowIcon);
      popup.setGravity(this.gravity);
      this.popup = popup;
    }
    return popup;
  }

  /**
   * False before the first show and after onDismiss(), since both leave popup null.
   */
  public final boolean isShowing() {
    MenuPopup popup = this.popup;
    return (popup != null && popup.isShowing());
  }

  /**
   * Dropping the popup makes the next createPopup() build a fresh one from the current fields.
   */
  public void onDismiss() {
    this.popup = null;
    PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
    if (onDismissListener != null) {
      onDismissListener.onDismiss();
    }
  }

  public final void showAtPoint(int x, int y, boolean useOffsets,
                                boolean showTitle) {
    MenuPopup popup = createPopup();
    popup.setShowTitle(showTitle);
    if (useOffsets) {
      boolean alignRight = false;
      // An absolute horizontal gravity of RIGHT shifts x left by the anchor width, so the
      // popup's right edge lines up with the point.
      if ((Gravity.getAbsoluteGravity(this.gravity, this.anchor.getLayoutDirection()) &
           Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
        alignRight = true;
      if (alignRight)
        x -= this.anchor.getWidth();
      popup.setHorizontalOffset(x);
      popup.setVerticalOffset(y);
      // Half of a 48dp touch area centred on the given point
      int halfSize = (int)(this.context.getResources().getDisplayMetrics().density *
                           48.0F / 2.0F);
      // At density 2.0, halfSize is 48, giving a 96 by 96 px rect around (x, y).
      popup.setEpicenterBounds(new Rect(
          x - halfSize, y - halfSize,
          x + halfSize, y + halfSize));
    }
    popup.show();
  }
  /**
   * The last argument is not read.
   */
  public PopupHelper(Context context, MenuBuilder menu,
                     View anchor, boolean overflowOnly, int popupStyle,
                     int unused) {
    this.context = context;
    this.menu = menu;
    this.anchor = anchor;
    this.overflowOnly = overflowOnly;
    this.popupStyle = popupStyle;
  }
}
