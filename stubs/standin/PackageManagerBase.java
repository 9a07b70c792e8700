// Stand-in, not the real thing: system_server's com.android.server.pm.IPackageManagerBase, the
// package manager's binder side, with the calls MainHook hooks. It answers from the package
// manager of the context it is given (Robolectric's in runs and tests).
package standin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.ResolveInfo;
import android.content.pm.VersionedPackage;

public class PackageManagerBase {
    private final PackageManager pm;

    public PackageManagerBase(Context context) {
        pm = context.getPackageManager();
    }

    /**
     * In this stub, userId and resolvedType are ignored and the long flags are cut to int, while
     * system_server's package manager answers for the given user.
     */
    public final ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, long flags, int userId) {
        return new ParceledListSlice<>(pm.queryIntentActivities(intent, (int) flags));
    }

    public final PackageInfo getPackageInfo(String packageName, long flags, int userId) {
        try {
            return pm.getPackageInfo(packageName, (int) flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public final PackageInfo getPackageInfoVersioned(VersionedPackage versionedPackage, long flags, int userId) {
        return getPackageInfo(versionedPackage.getPackageName(), flags, userId);
    }

    public final ApplicationInfo getApplicationInfo(String packageName, long flags, int userId) {
        try {
            return pm.getApplicationInfo(packageName, (int) flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
