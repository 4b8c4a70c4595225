package unnamed;

/**
 * Gives the ViewItemRepository to use.
 */
public interface ViewItemRepositoryProvider {
    Object get();
}
