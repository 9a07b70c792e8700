// Stand-in, not the real library: libxposed's wrapper that forwards to the framework it is attached to.
package io.github.libxposed.api;

import java.lang.reflect.Executable;

public class XposedInterfaceWrapper implements XposedInterface {
    private XposedInterface mBase;

    public final void attachFramework(XposedInterface base) {
        mBase = base;
    }

    @Override
    public HookBuilder hook(Executable origin) {
        return mBase.hook(origin);
    }

    @Override
    public void log(int priority, String tag, String msg) {
        mBase.log(priority, tag, msg);
    }
}
