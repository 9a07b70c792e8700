package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.Locale;

public abstract class SdkVersions {
    public static final int baseVersion;

    /**
     * True only on a prerelease build, where the codename is not "REL", whose codename sorts at or
     * after minCodename. Comparison is case-insensitive through Locale.ROOT uppercasing.
     */
    public static final boolean isPreviewAtLeast(String minCodename) {
        String buildCodename = Build.VERSION.CODENAME;
        if (!"REL".equals(buildCodename)) {
            Locale locale = Locale.ROOT;
            String buildUpper = buildCodename.toUpperCase(locale);
            String minCodenameUpper = minCodename.toUpperCase(locale);
            if (buildUpper.compareTo(minCodenameUpper) >= 0) {
                return true;
            }
        }
        return false;
    }

    static {
        baseVersion = 0;
        SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
        SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
        SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
        SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }
}
