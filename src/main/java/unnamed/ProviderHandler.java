package unnamed;

/** Told when a deferred provider's real provider arrives. */
public interface ProviderHandler {
    void handle(ValueProvider provider);
}
