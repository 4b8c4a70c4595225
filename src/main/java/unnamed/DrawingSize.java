package unnamed;

/**
 * A parsed vector animation: its frame range and frame rate, from which its length follows.
 */
public final class DrawingSize {
    public float startFrame;
    public float endFrame;
    public float frameRate;

    /** The length of the animation in milliseconds. */
    public float getSize() {
        return (endFrame - startFrame) / frameRate * 1000.0f;
    }
}
