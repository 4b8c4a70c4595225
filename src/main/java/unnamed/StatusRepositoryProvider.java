package unnamed;

/**
 * Gives the StatusRepository to use.
 */
public interface StatusRepositoryProvider {
    Object get();
}
