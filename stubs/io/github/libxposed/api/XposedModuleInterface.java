// Stand-in, not the real library: the libxposed callbacks a module receives, with the param members this module reads.
package io.github.libxposed.api;

public interface XposedModuleInterface {
    interface SystemServerStartingParam {
        ClassLoader getClassLoader();
    }

    interface PackageLoadedParam {
        String getPackageName();

        ClassLoader getDefaultClassLoader();
    }

    default void onSystemServerStarting(SystemServerStartingParam param) {
    }

    default void onPackageLoaded(PackageLoadedParam param) {
    }
}
