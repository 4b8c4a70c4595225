package unnamed;

/**
 * A listener handed to a CallbackRegistry; the registry decides what it is told.
 */
public interface RegistryListener {
}
