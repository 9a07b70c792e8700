package unnamed;

import kotlin.Unit;

/** Shared values of the screens' callbacks. */
public final class ActivityUtils {
    /** What a finished callback returns. */
    public static final Unit UNIT = Unit.INSTANCE;

    private ActivityUtils() {
    }
}
