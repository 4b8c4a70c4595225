package unnamed;

/**
 * Signals gathered from the view that shows an ad, sent along with its clicks.
 */
public interface ViewSignals {
}
