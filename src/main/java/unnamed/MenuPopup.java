/*
 * Shows a MenuBuilder as a dropdown list under an anchor view through an appcompat
 * MenuPopupWindow. The constructor builds the window and registers this object for item clicks and
 * dismissal. Most setters only store values that show reads later, so the menu, anchor, gravity,
 * icon and title settings must be set before show. The offset and epicenter setters go straight to
 * the window. show builds a fresh MenuAdapter, sizes the window to its widest row, then adds the
 * layout and detach listeners. onDismiss closes the menu, removes those listeners, and tells the
 * callback and the dismiss listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

/**
 * A menu popup shown below its anchor. While it shows, a global layout listener on the anchor's
 * view tree observer follows the anchor, and a detach listener removes it again.
 */
public abstract class MenuPopup implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {
    /**
     * The observer the layout listener was added to, kept so onDismiss removes it from the same
     * tree. It is null whenever no listener is registered.
     */
    public ViewTreeObserver observer;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public final Context context;
    public final boolean overflowOnly;
    /**
     * Added to the anchor in show and removed in onDismiss. Its kind value comes from the
     * constructor's detachKind.
     */
    public final ViewDetachListener detachListener;
    public final MenuPopupWindow popup;
    /**
     * Null until addMenu runs. show, item clicks and onDismiss all dereference it.
     */
    public MenuBuilder menu;
    public View anchor;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuPresenterCallback callback;
    public boolean forceShowIcon;
    /**
     * Drop-down gravity. If it is never set, 0 is passed to the window.
     */
    public int gravity;
    public boolean showTitle;

    /**
     * The anchor can be replaced later through setAnchorView. show and onDismiss use whatever
     * anchor is current at the time they run.
     */
    public MenuPopup(Context context, View anchor, int popupStyle, boolean overflowOnly, int detachKind) {
        this.context = context;
        this.anchor = anchor;
        this.overflowOnly = overflowOnly;
        this.detachListener = new ViewDetachListener(this, detachKind);
        this.popup = new MenuPopupWindow(context, null, popupStyle, 0);
        // A modal popup receives all touch and key input while it is open.
        this.popup.setModal(true);
        // Dismissal for any reason, such as an outside touch or the back key, reaches onDismiss.
        this.popup.setOnDismissListener(this);
        this.popup.setOnItemClickListener(this);
    }

    public void addMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    public void setCallback(MenuPresenterCallback callback) {
        this.callback = callback;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setHorizontalOffset(int x) {
        this.popup.setHorizontalOffset(x);
    }

    public void setVerticalOffset(int y) {
        this.popup.setVerticalOffset(y);
    }

    public void setEpicenterBounds(Rect bounds) {
        this.popup.setEpicenterBounds(bounds);
    }

    public boolean isShowing() {
        return this.popup.isShowing();
    }

    public void show() {
        // A second call while the popup is open returns early, so the listeners are never
        // registered twice.
        if (isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // A new adapter on each show picks up the menu's current items and the current
        // overflowOnly setting.
        MenuAdapter adapter = new MenuAdapter(this.menu, inflater, this.overflowOnly, R.layout.abc_popup_menu_item_layout);
        adapter.setForceShowIcon(this.forceShowIcon);
        this.popup.setAdapter(adapter);
        this.popup.setAnchorView(this.anchor);
        this.popup.setDropDownGravity(this.gravity);
        // The width is measured before show, so the window opens at its final width.
        this.popup.setContentWidth(measureContentWidth(adapter));
        this.popup.show();
        // The menu's header title, when asked for, heads the list as a disabled row.
        ListView listView = this.popup.getListView();
        if (this.showTitle && this.menu.getHeaderTitle() != null && listView != null) {
            View titleRow = inflater.inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
            TextView titleView = titleRow.findViewById(android.R.id.title);
            if (titleView != null) {
                titleView.setText(this.menu.getHeaderTitle());
            }
            titleRow.setEnabled(false);
            listView.addHeaderView(titleRow, null, false);
            // Calling show on the already open window updates it to take in the newly added header
            // row.
            this.popup.show();
        }
        // A non-modal popup follows its anchor: it is shown again after each layout, or dismissed
        // once the anchor is gone.
        this.globalLayoutListener = () -> {
            if (isShowing() && !this.popup.isModal()) {
                if (this.anchor == null || !this.anchor.isShown()) {
                    this.popup.dismiss();
                } else {
                    this.popup.show();
                }
            }
        };
        // The observer is read from the anchor at this point. It may be dead by the time of
        // dismissal, and onDismiss checks for that.
        this.observer = this.anchor.getViewTreeObserver();
        this.observer.addOnGlobalLayoutListener(this.globalLayoutListener);
        this.anchor.addOnAttachStateChangeListener(this.detachListener);
    }

    /**
     * Width of the widest item row, capped at half the screen width or the dialog width,
     * whichever is larger.
     */
    public int measureContentWidth(MenuAdapter adapter) {
        // Example: a screen 1080 pixels wide gives a cap of 540, unless the dialog-width dimension
        // is larger, in which case that dimension is the cap.
        int maxWidth = Math.max(this.context.getResources().getDisplayMetrics().widthPixels / 2,
                this.context.getResources().getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // A throwaway parent lets getView inflate rows with proper layout params without attaching
        // them anywhere.
        FrameLayout parent = new FrameLayout(this.context);
        View itemView = null;
        int itemType = 0;
        int width = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            int type = adapter.getItemViewType(i);
            // A row view can be reused only for the same view type, so a type change drops the
            // cached view and getView inflates a new one.
            if (type != itemType) {
                itemType = type;
                itemView = null;
            }
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(unspecified, unspecified);
            width = Math.max(width, itemView.getMeasuredWidth());
            // Stops at the cap, since any wider row would be clamped to the same value.
            if (width >= maxWidth) {
                return maxWidth;
            }
        }
        // Returns 0 for an empty menu.
        return width;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses parent.getItemAtPosition instead of the adapter, so positions stay correct when a
        // title header row sits above the items. That header was added as not selectable.
        this.menu.performItemAction((MenuItem) parent.getItemAtPosition(position), 0);
    }

    @Override
    public void onDismiss() {
        // The menu closes first. Then the listeners come off, and only after that are the callback
        // and the dismiss listener told.
        this.menu.close();
        if (this.observer != null) {
            // A dead ViewTreeObserver throws on removal, so the anchor's current observer is
            // fetched instead.
            if (!this.observer.isAlive()) {
                this.observer = this.anchor.getViewTreeObserver();
            }
            this.observer.removeGlobalOnLayoutListener(this.globalLayoutListener);
            this.observer = null;
        }
        this.anchor.removeOnAttachStateChangeListener(this.detachListener);
        if (this.callback != null) {
            // True tells the callback that all menus are closing.
            this.callback.onCloseMenu(this.menu, true);
        }
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }
}
