package unnamed;

/**
 * Base of the lite message builders: it works on a fresh mutable instance made by the default
 * instance, as SettingsBuilder does.
 */
public abstract class ProtoBase {
    public final LiteMessage defaultInstance;
    public final LiteMessage instance;

    public ProtoBase(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Method code 4 makes a new mutable instance of the message type.
        this.instance = (LiteMessage) defaultInstance.dynamicMethod(4, null);
    }
}
