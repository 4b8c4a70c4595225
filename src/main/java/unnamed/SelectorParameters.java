package unnamed;

/**
 * Constraints for choosing among video tracks: the viewport size (Integer.MAX_VALUE for
 * unbounded) and whether the viewport may be rotated.
 */
public final class SelectorParameters {
    public final int viewportWidth;
    public final int viewportHeight;
    public final boolean viewportOrientationMayChange;

    public SelectorParameters(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.viewportOrientationMayChange = viewportOrientationMayChange;
    }
}
