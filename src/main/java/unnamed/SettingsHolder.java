package unnamed;

/**
 * Holds one Settings2 reference; it stays null until something assigns it.
 */
public final class SettingsHolder {
    public Settings2 settings;
}
