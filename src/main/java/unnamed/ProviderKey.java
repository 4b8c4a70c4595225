package unnamed;

/** The key under which a ValueProvider provides its value. */
public final class ProviderKey {
    public static final ProviderKey INSTANCE = new ProviderKey();

    private ProviderKey() {
    }
}
