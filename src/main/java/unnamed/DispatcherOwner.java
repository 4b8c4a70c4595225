package unnamed;

/**
 * Owns the navigation event dispatcher (kind 10 ViewItemRepository) that it created.
 */
public interface DispatcherOwner {
}
