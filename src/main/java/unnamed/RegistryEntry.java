package unnamed;

/**
 * What a ResultRegistry keeps per key: the callback that the key's result goes to.
 */
public final class RegistryEntry {
    public final ResultReceiver callback;

    public RegistryEntry(ResultReceiver callback) {
        this.callback = callback;
    }
}
