package unnamed;

/**
 * A value provided for a composition local (key provides value). canOverride is false for
 * providesDefault: the value is then used only where no parent provides the key.
 */
public final class ProvidedEntry {
    public final CompositionKey key;
    public final Object value;
    public final boolean canOverride;

    public ProvidedEntry(CompositionKey key, Object value, boolean canOverride) {
        this.key = key;
        this.value = value;
        this.canOverride = canOverride;
    }
}
