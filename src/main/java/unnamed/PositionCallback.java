package unnamed;

/**
 * Receives where a view placed next to an anchor should go, in the overlay's coordinates.
 */
public interface PositionCallback {
    void onPosition(int x, int y);
}
