package unnamed;

/**
 * Tracks the events of a view that shows an ad.
 */
public interface ViewEventTracker {
}
