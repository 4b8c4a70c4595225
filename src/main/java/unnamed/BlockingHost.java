package unnamed;

/**
 * The owner of a blocking counter (kind 3 ViewItemRepository), whose acquires are paired with unblock calls.
 */
public interface BlockingHost {
}
