package unnamed;

/**
 * Common parent type of the provider, mapper and callback-registry interfaces; it adds no members.
 */
public interface ProviderBase {
}
