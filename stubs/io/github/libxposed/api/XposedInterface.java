// Stand-in, not the real library: the part of the libxposed API (101) that LSPosed provides at run
// time and this module calls. A Chain proceeds by invoking the hooked method.
package io.github.libxposed.api;

import java.lang.reflect.Executable;
import java.util.List;

public interface XposedInterface {
    interface Hooker {
        Object intercept(Chain chain) throws Throwable;
    }

    interface Chain {
        Executable getExecutable();

        Object getThisObject();

        List<Object> getArgs();

        Object getArg(int index);

        Object proceed() throws Throwable;

        Object proceed(Object[] args) throws Throwable;
    }

    interface HookBuilder {
        HookBuilder setExceptionMode(ExceptionMode mode);

        HookHandle intercept(Hooker hooker);
    }

    interface HookHandle {
        Executable getExecutable();
    }

    enum ExceptionMode { DEFAULT, PROTECTIVE, PASSTHROUGH }

    HookBuilder hook(Executable origin);

    void log(int priority, String tag, String msg);
}
