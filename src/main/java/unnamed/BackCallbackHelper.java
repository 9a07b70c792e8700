package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.functions.Function0;

/**
 * Parameters are typed Object and cast to the platform back types. The getClass() calls throw at
 * once on a null callback; a null dispatcher throws on its first use.
 */
public final class BackCallbackHelper {
  public static final BackCallbackHelper INSTANCE =
      new BackCallbackHelper();
  public final void registerBackCallback(Object dispatcher,
                                         int priority, Object callback) {
    callback.getClass();
    ((OnBackInvokedDispatcher)(dispatcher))
        .registerOnBackInvokedCallback(
            priority, (OnBackInvokedCallback)(callback));
  }

  public final void unregisterBackCallback(Object dispatcher,
                                           Object callback) {
    callback.getClass();
    ((OnBackInvokedDispatcher)(dispatcher))
        .unregisterOnBackInvokedCallback(
            (OnBackInvokedCallback)(callback));
  }
    public final OnBackInvokedCallback createBackCallback(
        Function0 onBackInvoked) {
    onBackInvoked.getClass();
    return () -> onBackInvoked.invoke();
  }
}
