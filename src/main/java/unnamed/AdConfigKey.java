package unnamed;

/** Names one value in the ads configuration. */
public final class AdConfigKey {
    public final String name;
    public final Object defaultValue;

    public AdConfigKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
