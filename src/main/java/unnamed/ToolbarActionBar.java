package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Action bar backed by a Toolbar. Titles and display options go through ToolbarWidgetWrapper.
 */
public abstract class ToolbarActionBar extends ActionBar {
  public final ToolbarWidgetWrapper toolbarWrapper;
  public final Window.Callback windowCallback;
  public boolean menuCreated;
  public boolean menuCallbackSet;
  public final ToolbarMenuListener menuCallback;
  public final ArrayList menuVisibilityListeners = new ArrayList();
  public boolean lastMenuVisibility;
  public final Runnable menuInvalidator = this::populateOptionsMenu;

  @Override
  public final void setDefaultDisplayHomeAsUpEnabled(boolean enabled) {}

  @Override
  public final void onConfigurationChanged(Configuration config) {}

  @Override
  public final void setDisplayHomeAsUpEnabled(boolean enabled) {

    // The home-as-up bit is cleared and then set only when enabled.
    this.toolbarWrapper.setDisplayOptions(this.toolbarWrapper.getDisplayOptions() & ~ActionBar.DISPLAY_HOME_AS_UP | (enabled ? ActionBar.DISPLAY_HOME_AS_UP : 0));
  }

  @Override
  public final void setWindowTitle(CharSequence title) {

    // ToolbarWidgetWrapper ignores window titles once setTitle has marked the title as set.
    // Otherwise it stores the title, but the toolbar shows it only while display option 0x8 is
    // set.
    this.toolbarWrapper.setWindowTitle(title);
  }
  public final void onDestroy() { this.toolbarWrapper.getViewGroup().removeCallbacks(this.menuInvalidator); }

  @Override
  public final boolean onKeyShortcut(int keyCode, KeyEvent event) {

    Menu menu = getMenu();
    if (menu != null) {
      boolean qwertyMode;
      KeyCharacterMap keyCharacterMap = KeyCharacterMap.load(event.getDeviceId());
      // A numeric keyboard uses numeric shortcuts; every other type uses qwerty shortcuts.
      if (keyCharacterMap.getKeyboardType() != KeyCharacterMap.NUMERIC) {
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

    return this.toolbarWrapper.showOverflowMenu();
  }

  @Override
  public final int getDisplayOptions() { return this.toolbarWrapper.getDisplayOptions(); }

  @Override
  public final Context getThemedContext() {

    return this.toolbarWrapper.getContext();
  }

  @Override
  public final boolean onMenuKeyEvent(KeyEvent event) {

    // Key up opens the overflow menu
    if (event.getAction() == KeyEvent.ACTION_UP)
    openOptionsMenu();
    // The menu key is consumed on both down and up, though only up opens the menu.
    return true;
  }

  @Override
  public final boolean closeOptionsMenu() {

    boolean closed = false;
    if (this.toolbarWrapper.hideOverflowMenu())
      closed = true;
    return closed;
  }

  @Override
  public final void setTitle(CharSequence title) {

    // Marks the title as explicit, so later setWindowTitle calls leave it alone.
    this.toolbarWrapper.setTitle(title);
  }

  @Override
  public final void setShowHideAnimationEnabled(boolean enabled) {}

  @Override
  public final boolean invalidateOptionsMenu() {


    // Removing before posting keeps at most one pending update when invalidation repeats.
    this.toolbarWrapper.getViewGroup().removeCallbacks(this.menuInvalidator);
    ViewGroup toolbar = this.toolbarWrapper.getViewGroup();

    toolbar.postOnAnimation(this.menuInvalidator);
    return true;
  }

  public final Menu getMenu() {

    // The menu callbacks are installed only on the first call; menuCallbackSet stays true afterwards.
    if (!this.menuCallbackSet) {
      ToolbarMenuPresenterCallback toolbarMenuBuilderCallback= new ToolbarMenuPresenterCallback(this);
      ToolbarMenuListener toolbarMenuListener = new ToolbarMenuListener(this);
      Toolbar toolbar = (Toolbar) this.toolbarWrapper.getViewGroup();
      toolbar.setMenuCallbacks(toolbarMenuBuilderCallback, toolbarMenuListener);
      this.menuCallbackSet = true;
    }
    return this.toolbarWrapper.getMenu();
  }

  @Override
  public final boolean collapseActionView() {

    boolean collapsed = false;
    if (this.toolbarWrapper.hasExpandedActionView()) {
      this.toolbarWrapper.collapseActionView();
      collapsed = true;
    }
    return collapsed;
  }

  @Override
  public final void dispatchMenuVisibilityChanged(boolean visible) {

    // Acts only when the menu visibility actually changes.
    if (visible != this.lastMenuVisibility) {
      this.lastMenuVisibility = visible;
      ArrayList listeners = this.menuVisibilityListeners;
      if (listeners.size() > 0) {
        listeners.get(0).getClass();
        SystemBarInsetsListener.throwClassCast();
        return;
      }
    }
  }

  public ToolbarActionBar(Toolbar toolbar, CharSequence title,
                          Window.Callback callback) {
    ToolbarMenuListener toolbarMenuListener = new ToolbarMenuListener(this);

    this.toolbarWrapper = new ToolbarWidgetWrapper(toolbar, false);
    // Throws at once if the window callback is null.
    callback.getClass();
    this.windowCallback = callback;
    this.toolbarWrapper.setWindowCallback(callback);
    toolbar.setOnMenuItemClickListener(toolbarMenuListener);
    // The initial title follows the same rules as setWindowTitle.
    this.toolbarWrapper.setWindowTitle(title);
    this.menuCallback = new ToolbarMenuListener(this);
  }

  /**
   * Refills the options menu from the window callback; a callback that declines to create or
   * prepare the panel leaves it empty. Change notices are held back while the menu is rebuilt.
   */
  public final void populateOptionsMenu() {
    Menu menu = getMenu();
    MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
    if (menuBuilder != null)
      menuBuilder.stopDispatchingItemsChanged();
    try {
      menu.clear();
      if (!this.windowCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
          || !this.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu))
        menu.clear();
    } finally {
      if (menuBuilder != null)
        menuBuilder.startDispatchingItemsChanged();
    }
  }
}
