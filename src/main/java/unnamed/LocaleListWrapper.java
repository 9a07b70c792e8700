/*
 * Wraps a LocaleList and delegates equality, hashing and text to it. equals casts its argument to
 * LocaleListWrapper before comparing the wrapped lists.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper {
    public final LocaleList locales;

    public LocaleListWrapper(LocaleList localeList) {
        this.locales = localeList;
    }

    public final boolean equals(Object obj) {
        return this.locales.equals(((LocaleListWrapper) obj).locales);
    }

    public final int hashCode() {
        return this.locales.hashCode();
    }

    public final String toString() {
        return this.locales.toString();
    }
}
