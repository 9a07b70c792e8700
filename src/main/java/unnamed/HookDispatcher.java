/*
 * Routes Xposed hook interceptions to MainHook. Each dispatcher is built with an index that
 * selects one static intercept method, which receives the hook instance and the call chain.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;
import io.github.caldefen.hyperselect.MainHook;

public final class HookDispatcher implements XposedInterface.Hooker {
  public final int index;
  public final MainHook hook;

  public HookDispatcher(MainHook hook, int index) {
    this.index = index;
    this.hook = hook;
  }

  @Override
  public final Object intercept(XposedInterface.Chain chain) throws Throwable {
    switch (this.index) {
    case 0:
      return MainHook.interceptStartBootPhase(hook, chain);
    case 1:
      return MainHook.interceptResolveIntent(hook, chain);
    case 2:
      return MainHook.interceptGetPackageInfo(hook, chain);
    case 3:
      return MainHook.interceptGetPackageInfoVersioned(hook, chain);
    case 4:
      return MainHook.interceptMiuiGridOnPostExecute(hook, chain);
    // Any index other than 0 to 4, negatives included, falls through to the chooser-list handler.
    default:
      return MainHook.interceptChooserListOnPostExecute(hook, chain);
    }
  }
}
