/*
 * Wraps a ConfigMessage by passing it straight to the ProtoBase constructor.
 */
package unnamed;

public final class ConfigWrapper extends ProtoBase {
    public ConfigWrapper(ConfigMessage message) {
        super(message);
    }
}
