/*
 * Forwards each intercepted hook chain call to MainHook.interceptGetApplicationInfo and returns
 * its result.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;
import io.github.caldefen.hyperselect.MainHook;

public final class HyperSelectHooker implements XposedInterface.Hooker {
    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        return MainHook.interceptGetApplicationInfo(chain);
    }
}
