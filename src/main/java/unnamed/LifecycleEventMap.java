package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    public static final int[] caseByEventOrdinal;

    static {
        // Maps each Lifecycle.Event ordinal to 1..7 for switch statements; ordinals not listed stay
        // 0. Each NoSuchFieldError catch skips only the constant that is absent at run time.
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        caseByEventOrdinal = map;
    }
}
