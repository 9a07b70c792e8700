package unnamed;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Action bar backed by a Toolbar. Titles and display options go through ToolbarWrapper.
 */
public final class ToolbarActionBar extends ActionBarBase {
  public final ToolbarWrapper toolbarWrapper;
  public final Window.Callback windowCallback;
  public boolean menuCreated;
  public boolean prepareMenu;
  public final ToolbarMenuListener menuCallback;
  public final ArrayList pendingActions = new ArrayList();
  public boolean focusChanged;
  public final TitleUpdateRunnable titleUpdater = new TitleUpdateRunnable(10, this);

  @Override
  public final void setDefaultDisplayHomeAsUpEnabled(boolean enabled) {}

  @Override
  public final void onConfigurationChanged() {}

  @Override
  public final void setDisplayHomeAsUpEnabled(boolean enabled) {

    // Bit 0x4 is cleared and then set, so it ends up set whatever the argument.
    this.toolbarWrapper.setDisplayOptions(this.toolbarWrapper.displayOptions & 0xFFFFFFFB | 0x4);
  }

  @Override
  public final void setWindowTitle(CharSequence title) {

    ToolbarWrapper wrapper = this.toolbarWrapper;
    // Once setTitle has marked the title as set, window titles are ignored.
    if (!wrapper.titleSet) {
      Toolbar toolbar = wrapper.toolbar;
      wrapper.title = title;
      // The title is stored either way, but the toolbar shows it only while display option 0x8 is
      // set.
      if ((wrapper.displayOptions & 0x8) != 0) {
        toolbar.setTitle(title);
        if (wrapper.titleSet)
          aq.f(toolbar.getRootView(), title);
      }
    }
  }
  @Override
  public final void onDestroy() { this.toolbarWrapper.toolbar.removeCallbacks(this.titleUpdater); }

  @Override
  public final boolean onKeyShortcut(int keyCode, KeyEvent event) {

    Menu menu = getMenu();
    if (menu != null) {
      boolean qwertyMode;
      int deviceId = event.getDeviceId();
      KeyCharacterMap keyCharacterMap = KeyCharacterMap.load(deviceId);
      // Keyboard type 1 is KeyCharacterMap.NUMERIC; every other type uses qwerty shortcuts.
      if (keyCharacterMap.getKeyboardType() != 1) {
        qwertyMode = true;
      } else {
        qwertyMode = false;
      }
      menu.setQwertyMode(qwertyMode);
      return menu.performShortcut(keyCode, event, 0);
    }
    return false;
  }

  @Override
  public final boolean openOptionsMenu() {

    return this.toolbarWrapper.toolbar.u();
  }

  @Override
  public final int getDisplayOptions() { return this.toolbarWrapper.displayOptions; }

  @Override
  public final Context getThemedContext() {

    return this.toolbarWrapper.toolbar.getContext();
  }

  @Override
  public final boolean onMenuKeyEvent(KeyEvent event) {

    // Key up opens the overflow menu
    if (event.getAction() == 1)
    openOptionsMenu();
    // The menu key is consumed on both down and up, though only up opens the menu.
    return true;
  }

  @Override
  public final boolean closeOptionsMenu() {

    boolean closed = false;
    Toolbar toolbar = this.toolbarWrapper.toolbar;
    ActionMenuView actionMenuView = toolbar.a;
    if (actionMenuView != null) {
      a1 presenter = actionMenuView.t;
      if (presenter != null && presenter.f())
      closed = true;
    }
    return closed;
  }

  @Override
  public final void setTitle(String title) {

    ToolbarWrapper wrapper = this.toolbarWrapper;
    // Marks the title as explicit, so later setWindowTitle calls leave it alone.
    wrapper.titleSet = true;
    Toolbar toolbar = wrapper.toolbar;
    wrapper.title = title;
    if ((wrapper.displayOptions & 0x8) != 0) {
      toolbar.setTitle(title);
      if (wrapper.titleSet)
        aq.f(toolbar.getRootView(), title);
    }
  }

  @Override
  public final void setShowHideAnimationEnabled(boolean enabled) {}

  @Override
  public final boolean invalidateOptionsMenu() {


    // Removing before posting keeps at most one pending update when invalidation repeats.
    this.toolbarWrapper.toolbar.removeCallbacks(this.titleUpdater);
    Toolbar toolbar = this.toolbarWrapper.toolbar;
    Runnable runnable = this.titleUpdater;
    WeakHashMap weakHashMap = aq.a;

    toolbar.postOnAnimation(runnable);
    return true;
  }

  public final Menu getMenu() {

    boolean preparedMenu = this.prepareMenu;
    // The menu callbacks are installed only on the first call; prepareMenu stays true afterwards.
    if (!preparedMenu) {
      ToolbarMenuBuilderCallback toolbarMenuBuilderCallback= new ToolbarMenuBuilderCallback(this);
      ToolbarMenuListener toolbarMenuListener = new ToolbarMenuListener(this);
      Toolbar toolbar = this.toolbarWrapper.toolbar;
      toolbar.N = toolbarMenuBuilderCallback;
      toolbar.O = toolbarMenuListener;
      ActionMenuView actionMenuView = toolbar.a;
      if (actionMenuView != null) {
        // If the menu view already exists, it gets the same callbacks directly.
        actionMenuView.u = toolbarMenuBuilderCallback;
        actionMenuView.v = toolbarMenuListener;
      }
      this.prepareMenu = true;
    }
    return this.toolbarWrapper.toolbar.getMenu();
  }

  @Override
  public final boolean collapseActionView() {

    boolean collapsed = false;
    ExpandedItemHolder expandedItemHolder = this.toolbarWrapper.toolbar.M;
    if (expandedItemHolder != null) {
      og item = expandedItemHolder.item;
      if (item != null) {
        if (expandedItemHolder == null)
        item = null;
        if (item != null)
        item.collapseActionView();
        collapsed = true;
      }
    }
    return collapsed;
  }

  @Override
  public final void dispatchMenuVisibilityChanged(boolean visible) {

    // Acts only when the menu visibility actually changes.
    if (visible != this.focusChanged) {
      this.focusChanged = visible;
      ArrayList arrayList = this.pendingActions;
      if (arrayList.size() > 0) {
        arrayList.get(0).getClass();
        TileBackupDetailActionHandler.throwClassCast();
        return;
      }
    }
  }

  public ToolbarActionBar(Toolbar toolbar, CharSequence title,
                          v2 callback) {
    ToolbarMenuListener toolbarMenuListener = new ToolbarMenuListener(this);

    this.toolbarWrapper = new ToolbarWrapper(toolbar, false);
    // Throws at once if the window callback is null.
    callback.getClass();
    this.windowCallback = callback;
    this.toolbarWrapper.windowCallback = callback;
    toolbar.setOnMenuItemClickListener(toolbarMenuListener);
    ToolbarWrapper wrapper = this.toolbarWrapper;
    // The initial title follows the same rules as setWindowTitle.
    if (!wrapper.titleSet) {
      wrapper.title = title;
      if ((wrapper.displayOptions & 0x8) != 0) {
        toolbar.setTitle(title);
        if (wrapper.titleSet)
          aq.f(toolbar.getRootView(), title);
      }
    }
    this.menuCallback = new ToolbarMenuListener(this);
  }
}
