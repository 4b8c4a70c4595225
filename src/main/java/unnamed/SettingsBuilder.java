package unnamed;

/**
 * Builder of a lite message: it works on a fresh mutable instance made by the default instance.
 */
public final class SettingsBuilder {
    public final LiteMessage defaultInstance;
    public final LiteMessage instance;

    public SettingsBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Method code 4 makes a new mutable instance of the message type.
        this.instance = (LiteMessage) defaultInstance.dynamicMethod(4, null);
    }
}
