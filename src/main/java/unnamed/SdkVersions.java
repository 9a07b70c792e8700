package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.Locale;

public abstract class SdkVersions {
    public static final int baseVersion;

    /**
     * True only on a prerelease build, where the codename is not "REL", whose codename sorts at or
     * after str. Comparison is case-insensitive through Locale.ROOT uppercasing.
     */
    public static final boolean isPreviewAtLeast(String str) {
        String str2 = Build.VERSION.CODENAME;
        if (!"REL".equals(str2)) {
            Locale locale = Locale.ROOT;
            String upperCase = str2.toUpperCase(locale);
            // getClass here only forces a null check.
            upperCase.getClass();
            String upperCase2 = str.toUpperCase(locale);
            upperCase2.getClass();
            if (upperCase.compareTo(upperCase2) >= 0) {
                return true;
            }
        }
        return false;
    }

    static {
        baseVersion = 0;
        SdkExtensions.getExtensionVersion(30);
        SdkExtensions.getExtensionVersion(31);
        SdkExtensions.getExtensionVersion(33);
        SdkExtensions.getExtensionVersion(1000000);
    }
}
