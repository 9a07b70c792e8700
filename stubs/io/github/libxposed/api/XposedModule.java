// Stand-in, not the real library: the base class of a libxposed module entry (named in META-INF/xposed/java_init.list).
package io.github.libxposed.api;

public abstract class XposedModule extends XposedInterfaceWrapper implements XposedModuleInterface {
    public XposedModule() {
    }
}
