package unnamed;

/**
 * Holds the status values that the notification coordinator shows.
 */
public interface StatusRepository {
}
