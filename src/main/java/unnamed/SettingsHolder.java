package unnamed;

import androidx.lifecycle.ViewModelStore;

/**
 * Holds one Settings2 reference; it stays null until something assigns it.
 */
public final class SettingsHolder {
    public ViewModelStore settings;
}
