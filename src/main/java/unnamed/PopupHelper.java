package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The popup is built lazily on the first show and kept until dismiss() drops it. Settings are
 * copied into it only when it is built.
 */
public class PopupHelper {
  public final boolean hasOverflow;
  public final int popupStyle;

  public final ListItem menu;
  public View anchor;
  public CheckableItem adapter;
  public PopupWindow.OnDismissListener dismissListener;
  public tg popup;
  public boolean modal;
  public final Context context;
  /**
   * 8388611 is Gravity.START.
   */
  public int gravity = 8388611;
  public final PopupTouchListener touchListener = new PopupTouchListener(this);

  public final tg createPopup() {
    tg popup = this.popup;
    if (popup == null) {
      Display display = ((WindowManager)this.context
                              .getSystemService("window"))
                            .getDefaultDisplay();
      Point point = new Point();
      display.getRealSize(point);
      // The shorter side of the real display size is used, so rotating the screen does not change
      // which popup kind is picked.
      int minSide = Math.min(point.x, point.y);
      // Wide screens get the cascading popup, narrow ones the standard popup
      if (minSide >= this.context.getResources().getDimensionPixelSize(
                   2131099670)) {
        popup = new LayoutObserverTarget(
            this.context, this.anchor, this.popupStyle, this.hasOverflow);
      } else {
        popup =
            new LayoutObserverHolder(this.context, this.menu, this.anchor,
                                     this.popupStyle, this.hasOverflow);
      }
      // Copies the helper's current settings into the new popup. Field changes made after this are
      // not pushed by this method.
      popup.l(this.menu);
      popup.r(this.touchListener);
      popup.n(this.anchor);
      popup.e(this.adapter);
      popup.o(this.modal);
      popup.p(this.gravity);
      this.popup = popup;
    }
    return popup;
  }

  /**
   * False before the first show and after dismiss(), since both leave popup null.
   */
  public final boolean isShowing() {
    tg popup = this.popup;
    return (popup != null && popup.b());
  }

  /**
   * Dropping the popup makes the next createPopup() build a fresh one from the current fields.
   */
  public void dismiss() {
    this.popup = null;
    PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
    if (onDismissListener != null) {
      onDismissListener.onDismiss();
    }
  }

  public final void showAtPoint(int x, int y, boolean forceVisible,
                                boolean hiddenItems) {
    tg popup = createPopup();
    popup.s(hiddenItems);
    if (forceVisible) {
      boolean alignRight = false;
      // An absolute horizontal gravity of RIGHT (5) shifts x left by the anchor width, so the
      // popup's right edge lines up with the point.
      if ((Gravity.getAbsoluteGravity(this.gravity, this.anchor.getLayoutDirection()) &
           0x7) == 5)
        alignRight = true;
      if (alignRight)
        x -= this.anchor.getWidth();
      popup.q(x);
      popup.t(y);
      // Half of a 48dp touch area centred on the given point
      int halfSize = (int)(this.context.getResources().getDisplayMetrics().density *
                           48.0F / 2.0F);
      // At density 2.0, halfSize is 48, giving a 96 by 96 px rect around (x, y).
      popup.a_2 = new Rect(
          x - halfSize, y - halfSize,
          x + halfSize, y + halfSize);
    }
    popup.f();
  }
  /**
   * The last argument is not read.
   */
  public PopupHelper(Context context, ListItem menu,
                     View anchor, boolean hasOverflow, int popupStyle,
                     int unused) {
    this.context = context;
    this.menu = menu;
    this.anchor = anchor;
    this.hasOverflow = hasOverflow;
    this.popupStyle = popupStyle;
  }
}
