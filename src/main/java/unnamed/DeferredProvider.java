package unnamed;

/** A provider whose delegate arrives later (once); pendingHandler is told when it does. */
public final class DeferredProvider {
    /** The delegate until the real provider is set. */
    public static final ValueProvider EMPTY_PROVIDER = new ValueProvider();

    public ValueProvider delegate = EMPTY_PROVIDER;
    public ProviderHandler pendingHandler;

    public DeferredProvider(ProviderHandler pendingHandler) {
        this.pendingHandler = pendingHandler;
    }
}
