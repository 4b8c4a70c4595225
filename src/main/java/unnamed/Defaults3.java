package unnamed;

public abstract class Defaults3 {
    /**
     * Refers to the same object as ConfigValue.DEFAULT.
     */
    public static final ConfigValue DEFAULT = ConfigValue.DEFAULT;

    static {
        // reading the field makes sure SettingsRegistry is initialized
        int count = SettingsRegistry.count;
    }
}
