/*
 * Holds DEFAULT, fixed at 0; the static initializer also builds two Locale objects and keeps
 * neither.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleConstants {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
